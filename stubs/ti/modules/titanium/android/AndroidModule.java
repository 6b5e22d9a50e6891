// Stand-in for Titanium Mobile's Ti.Android module: the scripts call none of its members, so it holds
// only what every proxy has (events).
package ti.modules.titanium.android;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiProxy;

/**
 * Titanium's Ti.Android members, such as createIntent, are not defined here.
 */
public class AndroidModule extends TiProxy {
	public AndroidModule(TiContext tiContext) {
		super(tiContext);
	}
}
