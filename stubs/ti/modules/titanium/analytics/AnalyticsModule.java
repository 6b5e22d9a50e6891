// Stand-in for Titanium Mobile's Ti.Analytics module: the scripts call none of its members, so it holds
// only what every proxy has (events).
package ti.modules.titanium.analytics;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiProxy;

/**
 * Titanium's Ti.Analytics methods are not defined here, so a script calling one gets a TypeError.
 */
public class AnalyticsModule extends TiProxy {
	public AnalyticsModule(TiContext tiContext) {
		super(tiContext);
	}
}
