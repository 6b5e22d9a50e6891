// Stand-in for Titanium Mobile's script context: the Rhino scope of one activity, with Ti and
// Titanium bound to the booted modules, Ti.include, and the setInterval/clearInterval timers.
package org.appcelerator.titanium;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.ContextAction;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

public class TiContext {
	private final Activity activity;
	private final TiApplication app;
	private final ScriptableObject scope;
	private TiProxy ti;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<Integer, Runnable> timers = new HashMap<>();
	private int lastTimer;

	public TiContext(Activity activity, TiApplication app) {
		this.activity = activity;
		this.app = app;
		this.scope = call(cx -> cx.initStandardObjects());
	}

	public Activity getActivity() {
		return activity;
	}

	public TiApplication getTiApp() {
		return app;
	}

	public Scriptable getScope() {
		return scope;
	}

	/** Runs the action with a Rhino context entered on this thread. */
	public <T> T call(ContextAction<T> action) {
		return ContextFactory.getGlobal().call(action);
	}

	/** Binds Ti and Titanium to the modules, each under its class name less "Module", then runs the app script. */
	void start(List<TiProxy> modules) {
		ti = new TiProxy(this) {
			{
				methods("include");
			}

			@Override
			protected Object invoke(String name, Object[] args) {
				if (!name.equals("include")) {
					return super.invoke(name, args);
				}
				for (Object path : args) {
					// Ti.include runs a precompiled class named after the path rather than reading
					// the file as Titanium does, so "/ui/main.js" becomes the class
					// "<id>.js.ui_main".
					String script = path.toString().replaceAll("^/|\\.js$", "").replace('/', '_');
					runScript(app.getAppInfo().getId() + ".js." + script);
				}
				return Undefined.instance;
			}
		};
		for (TiProxy module : modules) {
			ti.put(module.getClass().getSimpleName().replaceAll("Module$", ""), ti, module);
		}
		ScriptableObject.putProperty(scope, "Ti", ti);
		ScriptableObject.putProperty(scope, "Titanium", ti);
		// Only setInterval and clearInterval are bound here, while Titanium also provides
		// setTimeout and clearTimeout, so a script calling setTimeout fails here.
		ScriptableObject.putProperty(scope, "setInterval", function((Object[] args) -> {
			Callable fn = (Callable) args[0];
			long delay = (long) ScriptRuntime.toNumber(args, 1);
			int id = ++lastTimer;
			Runnable tick = new Runnable() {
				@Override
				public void run() {
					handler.postDelayed(this, delay);
					call(cx -> fn.call(cx, scope, scope, new Object[0]));
				}
			};
			timers.put(id, tick);
			handler.postDelayed(tick, delay);
			return id;
		}));
		ScriptableObject.putProperty(scope, "clearInterval", function((Object[] args) -> {
			Runnable tick = timers.remove((int) ScriptRuntime.toNumber(args, 0));
			if (tick != null) {
				handler.removeCallbacks(tick);
			}
			return Undefined.instance;
		}));
		runScript(app.getAppInfo().getId() + ".js.app");
	}

	public TiProxy module(String name) {
		return (TiProxy) ti.get(name, ti);
	}

	private void runScript(String className) {
		Script script;
		try {
			script = (Script) Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("no script class " + className, e);
		}
		call(cx -> script.exec(cx, scope));
	}

	private interface Body {
		Object run(Object[] args);
	}

	private BaseFunction function(Body body) {
		BaseFunction fn = new BaseFunction() {
			@Override
			public Object call(org.mozilla.javascript.Context cx, Scriptable s, Scriptable thisObj, Object[] args) {
				return body.run(args);
			}
		};
		ScriptRuntime.setFunctionProtoAndParent(fn, scope);
		return fn;
	}
}
