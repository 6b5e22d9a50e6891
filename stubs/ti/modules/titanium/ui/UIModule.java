// Stand-in for Titanium Mobile's Ti.UI module. Plain: each create* call makes a ViewProxy that
// holds the creation dictionary as its properties, its children and its listeners; no Android
// view is drawn. Open windows are kept in a list. The constants hold stand-in numbers.
package ti.modules.titanium.ui;

import java.util.ArrayList;
import java.util.List;
import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiProxy;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class UIModule extends TiProxy {
	final List<ViewProxy> openWindows = new ArrayList<>();

	public UIModule(TiContext tiContext) {
		super(tiContext);
		// Only these factories exist here, while Titanium's Ti.UI also has createTextField,
		// createAlertDialog, createTabGroup and others that a script cannot call here.
		methods("setBackgroundColor", "createWindow", "createView", "createScrollView", "createLabel",
			"createButton", "createImageView", "createTableView", "createTableViewRow", "createWebView",
			"createProgressBar", "createAnimation");
		put("Android", this, constants("SOFT_INPUT_ADJUST_RESIZE", 16));
		put("INPUT_BORDERSTYLE_ROUNDED", this, 3);
		Scriptable iPhone = constants("ProgressBarStyle", constants("PLAIN", 0));
		iPhone.put("SystemButtonStyle", iPhone, constants("BAR", 2));
		iPhone.put("RowAnimationStyle", iPhone, constants("LEFT", 3));
		put("iPhone", this, iPhone);
	}

	private Scriptable constants(String name, Object value) {
		Scriptable object = tiContext.call(cx -> cx.newObject(getParentScope()));
		object.put(name, object, value);
		return object;
	}

	public List<ViewProxy> getOpenWindows() {
		return openWindows;
	}

	@Override
	protected Object invoke(String name, Object[] args) {
		if (name.equals("setBackgroundColor")) {
			put("backgroundColor", this, args[0]);
			return Undefined.instance;
		}
		if (name.startsWith("create")) {
			return new ViewProxy(tiContext, this, name.substring("create".length()), args.length > 0 ? args[0] : null);
		}
		return super.invoke(name, args);
	}
}
