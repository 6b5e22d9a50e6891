/*
 * Builds the app's launcher activity through Robolectric's full lifecycle and keeps its Titanium
 * context, so tests can run script in the app's global scope, walk the views of open windows, fire
 * clicks and row taps, and move the main looper's clock forward. window() always reads the last
 * entry of the UI module's open-window list, so after a click that opens a window it returns the
 * new one. find, table and describe are static tree walks that start from any view, not only from
 * a window.
 */
package com.torvafen.abelquiz.uktheoryfree;

import android.os.Looper;
import java.time.Duration;
import java.util.List;
import org.appcelerator.titanium.TiContext;
import org.mozilla.javascript.ScriptRuntime;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import ti.modules.titanium.ui.UIModule;
import ti.modules.titanium.ui.ViewProxy;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as Android does and lets a test look at and tap what its windows show. */
final class AppHarness {
	final ActivityController<TheoryFreeActivity> controller;
	final TiContext tiContext;

	private AppHarness(ActivityController<TheoryFreeActivity> controller) {
		this.controller = controller;
		this.tiContext = controller.get().getTiContext();
	}

	static AppHarness start() {
		// setup() takes the activity through create, start, post-create and resume and makes it
		// visible, so the constructor reads a context from an activity that is already showing.
		return new AppHarness(Robolectric.buildActivity(TheoryFreeActivity.class).setup());
	}

	TheoryFreeActivity activity() {
		return controller.get();
	}

	/** Evaluates a script in the app's global scope. */
	Object eval(String js) {
		// Script numbers come back as Double, which is why the tests compare against values such
		// as 2.0.
		return tiContext.call(cx -> cx.evaluateString(tiContext.getScope(), js, "test", 1, null));
	}

	List<ViewProxy> windows() {
		return ((UIModule) tiContext.module("UI")).getOpenWindows();
	}

	ViewProxy window() {
		List<ViewProxy> open = windows();
		// Throws IndexOutOfBoundsException when no window is open.
		return open.get(open.size() - 1);
	}

	/** The first view below root, depth first, whose property reads as value. */
	static ViewProxy find(ViewProxy root, String prop, String value) {
		for (ViewProxy child : root.getChildren()) {
			Object own = child.prop(prop);
			// Values are compared as script strings, so a numeric property 0 matches "0", as the
			// footer lookup relies on; root itself is never tested, and each child is checked
			// before its subtree.
			if (own != null && value.equals(ScriptRuntime.toString(own))) {
				return child;
			}
			ViewProxy below = find(child, prop, value);
			if (below != null) {
				return below;
			}
		}
		return null;
	}

	/** The first table view below root, depth first. */
	static ViewProxy table(ViewProxy root) {
		for (ViewProxy child : root.getChildren()) {
			// Like find, this never tests root itself, so a table passed as root is not returned.
			ViewProxy below = child.getKind().equals("TableView") ? child : table(child);
			if (below != null) {
				return below;
			}
		}
		return null;
	}

	void click(ViewProxy view) {
		view.fireEvent("click", null);
	}

	void tap(ViewProxy table, int index) {
		table.tapRow(index);
	}

	void idle(long ms) {
		// Runs every main-looper task that falls due within ms of simulated time, which is what
		// drives the app's timers.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Each label's text and each button's title, nested by view. */
	static String describe(ViewProxy view) {
		StringBuilder out = new StringBuilder();
		describe(view, "", out);
		return out.toString();
	}

	private static void describe(ViewProxy view, String indent, StringBuilder out) {
		// Buttons show their title and all other views their text; when that property is null,
		// only the kind is printed.
		Object shown = view.prop(view.getKind().equals("Button") ? "title" : "text");
		out.append(indent).append(view.getKind());
		if (shown != null) {
			out.append(": ").append(ScriptRuntime.toString(shown));
		}
		out.append('\n');
		for (ViewProxy child : view.getChildren()) {
			describe(child, indent + "  ", out);
		}
	}
}
