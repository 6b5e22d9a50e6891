// Stand-in for Titanium Mobile's Ti.API module: the scripts call none of its members, so it holds
// only what every proxy has (events).
package ti.modules.titanium.api;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiProxy;

/**
 * Ti.API.info and the other Titanium log methods are not defined here.
 */
public class APIModule extends TiProxy {
	public APIModule(TiContext tiContext) {
		super(tiContext);
	}
}
