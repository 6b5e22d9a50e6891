// Stand-in for Titanium Mobile's Ti.Facebook module. Facebook sign-in is not rebuilt here: this
// plain stand-in never signs in; authorize() answers with a "login" event whose success is false.
// appid and permissions are plain properties that the scripts set.
package ti.modules.titanium.facebook;

import java.util.Collections;
import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiProxy;
import org.mozilla.javascript.Undefined;

public class FacebookModule extends TiProxy {
	public FacebookModule(TiContext tiContext) {
		super(tiContext);
		methods("authorize");
	}

	@Override
	protected Object invoke(String name, Object[] args) {
		if (!name.equals("authorize")) {
			return super.invoke(name, args);
		}
		fireEvent("login", Collections.singletonMap("success", false));
		return Undefined.instance;
	}
}
