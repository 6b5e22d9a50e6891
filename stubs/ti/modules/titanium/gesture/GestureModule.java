// Stand-in for Titanium Mobile's Ti.Gesture module: scripts listen for "orientationchange" on it,
// which TiRootActivity fires when the configuration changes.
package ti.modules.titanium.gesture;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiProxy;

/**
 * Titanium's Ti.Gesture.orientation property is never set here; only the event is fired.
 */
public class GestureModule extends TiProxy {
	public GestureModule(TiContext tiContext) {
		super(tiContext);
	}
}
