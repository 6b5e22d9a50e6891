// Stand-in for Titanium Mobile's Ti.XML module: the scripts call none of its members, so it holds
// only what every proxy has (events).
package ti.modules.titanium.xml;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiProxy;

/**
 * Titanium's Ti.XML.parseString is not defined here.
 */
public class XMLModule extends TiProxy {
	public XMLModule(TiContext tiContext) {
		super(tiContext);
	}
}
