// Stand-in for Titanium Mobile's Ti.App module: app-wide events, Ti.App.Properties on the app's
// TiProperties, and the app info that the scripts read (name, url).
package ti.modules.titanium.app;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiProperties;
import org.appcelerator.titanium.TiProxy;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Undefined;

public class AppModule extends TiProxy {
	public AppModule(TiContext tiContext) {
		super(tiContext);
		ITiAppInfo info = tiContext.getTiApp().getAppInfo();
		put("name", this, info.getName());
		put("url", this, info.getUrl());
		TiProperties properties = tiContext.getTiApp().getAppProperties();
		put("Properties", this, new TiProxy(tiContext) {
			{
				// Only hasProperty, getBool and setBool exist here, while Titanium's
				// Ti.App.Properties also has getString, setString, getInt and more.
				methods("hasProperty", "getBool", "setBool");
			}

			@Override
			protected Object invoke(String name, Object[] args) {
				String key = ScriptRuntime.toString(args, 0);
				switch (name) {
					case "hasProperty":
						return properties.hasProperty(key);
					case "getBool":
						return properties.getBool(key, args.length > 1 && ScriptRuntime.toBoolean(args[1]));
					case "setBool":
						properties.setBool(key, ScriptRuntime.toBoolean(args[1]));
						return Undefined.instance;
					default:
						return super.invoke(name, args);
				}
			}
		});
	}
}
