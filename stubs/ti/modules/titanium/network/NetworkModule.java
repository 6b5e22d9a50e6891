// Stand-in for Titanium Mobile's Ti.Network module: the scripts call none of its members, so it holds
// only what every proxy has (events).
package ti.modules.titanium.network;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiProxy;

/**
 * Titanium's Ti.Network.createHTTPClient is not defined here.
 */
public class NetworkModule extends TiProxy {
	public NetworkModule(TiContext tiContext) {
		super(tiContext);
	}
}
