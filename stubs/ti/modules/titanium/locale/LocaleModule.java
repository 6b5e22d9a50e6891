// Stand-in for Titanium Mobile's Ti.Locale module: the scripts call none of its members, so it holds
// only what every proxy has (events).
package ti.modules.titanium.locale;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiProxy;

/**
 * Titanium's Ti.Locale.getString is not defined here.
 */
public class LocaleModule extends TiProxy {
	public LocaleModule(TiContext tiContext) {
		super(tiContext);
	}
}
