// Stand-in for Titanium Mobile's Ti.JSON module: the scripts call none of its members, so it holds
// only what every proxy has (events).
package ti.modules.titanium.json;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiProxy;

/**
 * Titanium's Ti.JSON.stringify and parse are not defined here.
 */
public class JSONModule extends TiProxy {
	public JSONModule(TiContext tiContext) {
		super(tiContext);
	}
}
