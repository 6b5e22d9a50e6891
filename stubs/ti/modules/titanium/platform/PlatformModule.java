// Stand-in for Titanium Mobile's Ti.Platform module: osname, the display size and density read
// from the activity's display metrics when a script asks, and openURL as an Android ACTION_VIEW
// intent.
package ti.modules.titanium.platform;

import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiProxy;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class PlatformModule extends TiProxy {
	public PlatformModule(TiContext tiContext) {
		super(tiContext);
		methods("openURL");
		put("osname", this, "android");
		put("displayCaps", this, new TiProxy(tiContext) {
			@Override
			public Object get(String name, Scriptable start) {
				DisplayMetrics metrics = tiContext.getActivity().getResources().getDisplayMetrics();
				switch (name) {
					case "platformWidth":
						return (double) metrics.widthPixels;
					case "platformHeight":
						return (double) metrics.heightPixels;
					case "density":
						// Every density of DENSITY_HIGH or above reads as "high" here, while
						// Titanium also reports "xhigh" and higher.
						return metrics.densityDpi < DisplayMetrics.DENSITY_MEDIUM ? "low"
							: metrics.densityDpi < DisplayMetrics.DENSITY_HIGH ? "medium" : "high";
					default:
						return super.get(name, start);
				}
			}
		});
	}

	@Override
	protected Object invoke(String name, Object[] args) {
		if (!name.equals("openURL")) {
			return super.invoke(name, args);
		}
		tiContext.getActivity().startActivity(
			new Intent(Intent.ACTION_VIEW, Uri.parse(ScriptRuntime.toString(args, 0))));
		return Undefined.instance;
	}
}
