// Stand-in for Titanium Mobile's proxies: the base of every module and UI object the scripts see.
// Properties set from a script are kept as they are; methods are script-callable names that run
// invoke; listeners are script functions called with an event object. As in Titanium, each
// listener runs on its own: a script error it throws is logged, and the other listeners still run.
package org.appcelerator.titanium;

import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

public class TiProxy extends ScriptableObject {
	protected final TiContext tiContext;
	private final Map<String, List<Callable>> listeners = new HashMap<>();

	public TiProxy(TiContext tiContext) {
		this.tiContext = tiContext;
		Scriptable scope = tiContext.getScope();
		setParentScope(scope);
		setPrototype(getObjectPrototype(scope));
		methods("addEventListener", "removeEventListener", "fireEvent");
	}

	@Override
	public String getClassName() {
		return "Object";
	}

	/** Makes each name a script-callable method that runs {@link #invoke}. */
	protected final void methods(String... names) {
		for (String name : names) {
			BaseFunction method = new BaseFunction() {
				@Override
				public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
					return invoke(name, args);
				}
			};
			ScriptRuntime.setFunctionProtoAndParent(method, getParentScope());
			defineProperty(name, method, DONTENUM);
		}
	}

	protected Object invoke(String name, Object[] args) {
		String type = ScriptRuntime.toString(args, 0);
		switch (name) {
			case "addEventListener":
				listeners.computeIfAbsent(type, k -> new ArrayList<>()).add((Callable) args[1]);
				break;
			case "removeEventListener":
				listeners.getOrDefault(type, new ArrayList<>()).remove(args[1]);
				break;
			case "fireEvent":
				fireEvent(type, args.length > 1 ? args[1] : null);
				break;
		}
		return Undefined.instance;
	}

	/** The property as a script sees it, or null when it was never set. */
	public Object prop(String name) {
		Object value = getProperty(this, name);
		return value == NOT_FOUND ? null : value;
	}

	/**
	 * Calls each listener of the type with an event object holding type, source and the keys of
	 * data (a script object or a Java map, or null). A script error in one listener is logged.
	 */
	public void fireEvent(String type, Object data) {
		List<Callable> called = new ArrayList<>(listeners.getOrDefault(type, new ArrayList<>()));
		tiContext.call(cx -> {
			Scriptable event = cx.newObject(getParentScope());
			if (data instanceof Scriptable) {
				for (Object id : ((Scriptable) data).getIds()) {
					event.put(id.toString(), event, getProperty((Scriptable) data, id.toString()));
				}
			} else if (data instanceof Map) {
				for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
					event.put(entry.getKey().toString(), event,
						Context.javaToJS(entry.getValue(), getParentScope()));
				}
			}
			event.put("type", event, type);
			event.put("source", event, this);
			for (Callable listener : called) {
				try {
					listener.call(cx, getParentScope(), this, new Object[] { event });
				} catch (RhinoException e) {
					Log.e("TiProxy", "Error in a '" + type + "' listener: " + e.getMessage());
				}
			}
			return null;
		});
	}
}
