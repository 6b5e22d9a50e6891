// Stand-in for Titanium Mobile's Ti.Media module: the scripts call none of its members, so it holds
// only what every proxy has (events).
package ti.modules.titanium.media;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiProxy;

/**
 * Titanium's Ti.Media methods, such as createSound, are not defined here.
 */
public class MediaModule extends TiProxy {
	public MediaModule(TiContext tiContext) {
		super(tiContext);
	}
}
