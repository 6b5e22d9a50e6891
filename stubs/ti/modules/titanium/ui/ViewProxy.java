// Stand-in for Titanium Mobile's view proxies (windows, views, labels, buttons, tables and their
// rows, web views, animations...): properties, children and listeners only; nothing is drawn.
// animate applies the values at once, then fires "complete" and calls the callback.
package ti.modules.titanium.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiProxy;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class ViewProxy extends TiProxy {
	private final UIModule ui;
	private final String kind;
	private final List<ViewProxy> children = new ArrayList<>();

	ViewProxy(TiContext tiContext, UIModule ui, String kind, Object properties) {
		super(tiContext);
		this.ui = ui;
		this.kind = kind;
		methods("add", "remove", "show", "hide", "animate", "open", "close", "appendRow", "updateRow");
		if (properties instanceof Scriptable) {
			copy((Scriptable) properties);
		}
	}

	private void copy(Scriptable from) {
		for (Object id : from.getIds()) {
			// duration is dropped and nothing is timed, unlike Titanium, which animates over the
			// duration before firing "complete".
			if (!id.equals("duration")) {
				put(id.toString(), this, getProperty(from, id.toString()));
			}
		}
	}

	public String getKind() {
		return kind;
	}

	/** The added views; for a table view, its rows. */
	public List<ViewProxy> getChildren() {
		return children;
	}

	/** Taps the row at index of this table view. */
	public void tapRow(int index) {
		ViewProxy row = children.get(index);
		fireEvent("click", Map.of("index", index, "row", row, "rowData", row));
	}

	@Override
	protected Object invoke(String name, Object[] args) {
		switch (name) {
			case "add":
			case "appendRow":
				if (!children.contains(args[0])) {
					children.add((ViewProxy) args[0]);
				}
				break;
			case "remove":
				children.remove(args[0]);
				break;
			case "updateRow":
				children.set((int) ScriptRuntime.toNumber(args[0]), (ViewProxy) args[1]);
				break;
			case "show":
			case "hide":
				put("visible", this, name.equals("show"));
				break;
			case "animate":
				copy((Scriptable) args[0]);
				if (args[0] instanceof ViewProxy) {
					((ViewProxy) args[0]).fireEvent("complete", null);
				}
				if (args.length > 1 && args[1] instanceof Callable) {
					tiContext.call(cx -> ((Callable) args[1]).call(cx, getParentScope(), this, new Object[0]));
				}
				break;
			case "open":
				ui.openWindows.add(this);
				fireEvent("open", null);
				break;
			case "close":
				ui.openWindows.remove(this);
				fireEvent("close", null);
				break;
			default:
				return super.invoke(name, args);
		}
		return Undefined.instance;
	}
}
