/*
 * Builds the app's header bar for a Titanium UI through Rhino script functions: a centred title
 * label plus rows of icon buttons on the left and right, each with an optional caption under it.
 * One class stands for all of these functions, and each instance picks its body from functionId.
 * Running the script (id 0) calls the setup function (id 1), which installs
 * tt.ui.view.createHeader (id 2) and the helpers createHeaderButton (id 5) and createTitle (id 7)
 * in its own activation scope, so later calls resolve those helpers by name. Each createHeader
 * call keeps its own headerButtons and headerLabels arrays and registers a handler (id 3) that
 * reads them to show or hide captions when app:toggleNavLabels fires.
 */
package com.torvafen.abelquiz.uktheoryfree.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

public class TheoryTest_ui_view_header extends NativeFunction implements Script
{
	
	/**
	 * Added to a header height whenever icon captions are shown; createHeader and the show branch
	 * of the toggle handler both add it, so a height of 44 becomes 54.
	 */
	private static Integer EXTRA_HEIGHT = new Integer(10);
	
	// Marker for "no position set" on button data
	private static Integer UNSET = new Integer(-100);
	/**
	 * Top offset for buttons while captions are visible, used by createHeader and by the animated
	 * show branch of the toggle handler.
	 */
	private static Integer BUTTON_TOP = new Integer(3);
	/**
	 * Caption bottom offset set just before a caption is re-added to the header in the show
	 * branches of the toggle handler.
	 */
	private static Integer LABEL_BOTTOM_NEG = new Integer(-15);
	/**
	 * Serves two uses: the animated caption bottom on iphone/ipad, and the right inset for a
	 * caption whose buttonVals.alignRight is true.
	 */
	private static Integer SMALL_OFFSET = new Integer(5);
	/**
	 * Caption bottom after the immediate (non-iOS) show step.
	 */
	private static Integer LABEL_BOTTOM_SMALL = new Integer(6);
	/**
	 * Button top once captions are hidden, both immediate and animated.
	 */
	private static Integer BUTTON_TOP_SHIFT = new Integer(8);
	/**
	 * Caption bottom once captions are hidden.
	 */
	private static Integer LABEL_BOTTOM_SHIFT = new Integer(-25);
	/**
	 * Width given to a right-aligned caption, replacing the button-derived width set when the
	 * label was created.
	 */
	private static Integer ICON_TITLE_WIDTH = new Integer(200);
	/**
	 * Set to the running script instance by runScript, and each nested function is given the same
	 * value from the function that created it.
	 */
	private TheoryTest_ui_view_header outer;
	private Object[] regExpLiterals;
	/**
	 * Chooses which body call() runs and which answers the parameter and variable metadata methods
	 * give; 0 means the top-level script.
	 */
	private int functionId;

	// Registers tt.ui.view.createHeader and the local createHeaderButton / createTitle helpers
	private static Object setupViewHooks(TheoryTest_ui_view_header fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// The activation holds this function's declared names (createHeaderButton, createTitle),
		// and the functions created below use it as their parent scope; that is how createHeader
		// later finds the helpers.
		Scriptable jsFunctionscope = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
		// Entering and, in the finally block, exiting the activation keeps the context's
		// activation stack balanced even when a script call throws.
		ScriptRuntime.enterActivationFunction(cx, jsFunctionscope);
		try
		{
			// tt.ui.view must already exist; reading ui or view from undefined throws a script
			// error before anything is installed.
			Object view = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "tt"), "ui", cx, jsFunctionscope), "view", cx, jsFunctionscope);
			// Parenting createHeader on this activation lets its body resolve createHeaderButton
			// and createTitle through the scope chain rather than as globals.
			TheoryTest_ui_view_header creator = new TheoryTest_ui_view_header(jsFunctionscope, cx, 2);
			creator.outer = fn.outer;
			ScriptRuntime.setObjectProp(view, "createHeader", creator, cx);

			// bind finds the activation because createHeaderButton is one of this function's
			// declared names, so the assignment fills that local slot.
			Scriptable buttonTarget = ScriptRuntime.bind(cx, jsFunctionscope, "createHeaderButton");
			creator = new TheoryTest_ui_view_header(jsFunctionscope, cx, 5);
			creator.outer = fn.outer;
			ScriptRuntime.setName(buttonTarget, creator, cx, jsFunctionscope, "createHeaderButton");

			// Same pattern as above for createTitle, the second declared name of this function.
			Scriptable titleTarget = ScriptRuntime.bind(cx, jsFunctionscope, "createTitle");
			creator = new TheoryTest_ui_view_header(jsFunctionscope, cx, 7);
			creator.outer = fn.outer;
			ScriptRuntime.setName(titleTarget, creator, cx, jsFunctionscope, "createTitle");
			return Undefined.instance;
		}
		finally
		{
			ScriptRuntime.exitActivationFunction(cx);
		}
	}

	// createHeader(title, leftViews, rightViews)
	private static Object buildHeader(TheoryTest_ui_view_header fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Arguments title, leftViews and rightViews, then the locals, live in this activation; the
		// toggle handler made at the end keeps it as parent scope, so the arrays built here stay
		// reachable after the call returns.
		Scriptable jsFunctionscope = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
		ScriptRuntime.enterActivationFunction(cx, jsFunctionscope);
		try
		{
			// Icon titles default to shown
			if (!ScriptRuntime.toBoolean(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "Ti"), "App", cx, jsFunctionscope), "Properties", cx, jsFunctionscope), "hasProperty", cx, jsFunctionscope),
					ScriptRuntime.lastStoredScriptable(cx), "showHeaderIconTitles", cx, jsFunctionscope)))
			{
				// Runs only when the property has never been stored, so an explicitly saved false
				// is kept while a first launch defaults to true.
				OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "Ti"), "App", cx, jsFunctionscope), "Properties", cx, jsFunctionscope), "setBool", cx, jsFunctionscope),
						ScriptRuntime.lastStoredScriptable(cx), "showHeaderIconTitles", Boolean.TRUE, cx, jsFunctionscope);
			}

			// A new pair of arrays per header; each loop pass below pushes one caption and one
			// button, so index i in one array always matches index i in the other, which the
			// toggle handler relies on.
			ScriptRuntime.setName(ScriptRuntime.bind(cx, jsFunctionscope, "headerButtons"), OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, jsFunctionscope), cx, jsFunctionscope, "headerButtons");
			ScriptRuntime.setName(ScriptRuntime.bind(cx, jsFunctionscope, "headerLabels"), OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, jsFunctionscope), cx, jsFunctionscope, "headerLabels");

			// The container view takes its whole initial style from $$.Header.
			ScriptRuntime.setName(ScriptRuntime.bind(cx, jsFunctionscope, "mainView"),
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "Ti"), "UI", cx, jsFunctionscope), "createView", cx, jsFunctionscope),
							ScriptRuntime.lastStoredScriptable(cx),
							ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "$$"), "Header", cx, jsFunctionscope), cx, jsFunctionscope),
					cx, jsFunctionscope, "mainView");

			// tt.combine merges the generic label style, the header label style and the title
			// text, in that order, into the options for createLabel.
			ScriptRuntime.setName(ScriptRuntime.bind(cx, jsFunctionscope, "titleLbl"),
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "Ti"), "UI", cx, jsFunctionscope), "createLabel", cx, jsFunctionscope),
							ScriptRuntime.lastStoredScriptable(cx),
							OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, jsFunctionscope, "tt"), "combine", cx, jsFunctionscope),
									ScriptRuntime.lastStoredScriptable(cx),
									new Object[] {
										ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "$$"), "Label", cx, jsFunctionscope),
										ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "$$"), "HeaderLabel", cx, jsFunctionscope),
										ScriptRuntime.newObjectLiteral(new Object[] {"text"}, new Object[] {ScriptRuntime.name(cx, jsFunctionscope, "title")}, new int[] {0}, cx, jsFunctionscope)},
									cx, jsFunctionscope),
							cx, jsFunctionscope),
					cx, jsFunctionscope, "titleLbl");

			// Read again here, after the default was written above, so a first run also gets the
			// taller header.
			if (ScriptRuntime.toBoolean(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "Ti"), "App", cx, jsFunctionscope), "Properties", cx, jsFunctionscope), "getBool", cx, jsFunctionscope),
					ScriptRuntime.lastStoredScriptable(cx), "showHeaderIconTitles", cx, jsFunctionscope)))
			{
				Object mainView = ScriptRuntime.name(cx, jsFunctionscope, "mainView");
				// ScriptRuntime.add follows JavaScript +, so a numeric height of 44 becomes 54.
				ScriptRuntime.setObjectProp(mainView, "height", ScriptRuntime.add(ScriptRuntime.getObjectProp(mainView, "height", cx), EXTRA_HEIGHT, cx), cx);
			}

			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, jsFunctionscope, "mainView"), "add", cx, jsFunctionscope),
					ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, jsFunctionscope, "titleLbl"), cx, jsFunctionscope);

			// Null or undefined skips the left row entirely; a value with no numeric length also
			// runs no passes, since i < undefined is false.
			Object leftViews = ScriptRuntime.name(cx, jsFunctionscope, "leftViews");
			if (leftViews != null && leftViews != Undefined.instance)
			{
				// i is a declared local of createHeader, so both loops reuse one slot and each
				// restarts it at 0.
				ScriptRuntime.setName(ScriptRuntime.bind(cx, jsFunctionscope, "i"), OptRuntime.zeroObj, cx, jsFunctionscope, "i");
				while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, jsFunctionscope, "i"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "leftViews"), "length", cx, jsFunctionscope)))
				{
					// The caller's entry object is changed in place, since left and right are
					// written onto it.
					ScriptRuntime.setName(ScriptRuntime.bind(cx, jsFunctionscope, "lbData"), ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, jsFunctionscope, "leftViews"), ScriptRuntime.name(cx, jsFunctionscope, "i"), cx, jsFunctionscope), cx, jsFunctionscope, "lbData");
					// Buttons go left to right at multiples of the button style width: if
					// $$.Header_button.width were 40, i = 0, 1, 2 give left 0, 40 and 80.
					ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "lbData"), "left",
							OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, jsFunctionscope, "i"))
									* ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "$$"), "Header_button", cx, jsFunctionscope), "width", cx, jsFunctionscope))),
							cx);
					// Marking right as unset makes createHeaderButton and createTitle keep only
					// the left position for this entry.
					ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "lbData"), "right", UNSET, cx);
					// Resolved by name through the setup activation; mainView is passed as
					// headerView, the target for the button's non-global click events.
					ScriptRuntime.setName(ScriptRuntime.bind(cx, jsFunctionscope, "btn"), OptRuntime.callName(new Object[] {ScriptRuntime.name(cx, jsFunctionscope, "lbData"), ScriptRuntime.name(cx, jsFunctionscope, "mainView")}, "createHeaderButton", cx, jsFunctionscope), cx, jsFunctionscope, "btn");
					// The caption takes its width from the button just created, so the button must
					// exist first.
					ScriptRuntime.setName(ScriptRuntime.bind(cx, jsFunctionscope, "btnLbl"), OptRuntime.callName(new Object[] {ScriptRuntime.name(cx, jsFunctionscope, "lbData"), ScriptRuntime.name(cx, jsFunctionscope, "btn")}, "createTitle", cx, jsFunctionscope), cx, jsFunctionscope, "btnLbl");
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, jsFunctionscope, "headerLabels"), "push", cx, jsFunctionscope),
							ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, jsFunctionscope, "btnLbl"), cx, jsFunctionscope);
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, jsFunctionscope, "headerButtons"), "push", cx, jsFunctionscope),
							ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, jsFunctionscope, "btn"), cx, jsFunctionscope);
					// The property is read afresh on each pass; only in captions mode is the
					// button moved to top 3 and its caption added to the view.
					if (ScriptRuntime.toBoolean(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "Ti"), "App", cx, jsFunctionscope), "Properties", cx, jsFunctionscope), "getBool", cx, jsFunctionscope),
							ScriptRuntime.lastStoredScriptable(cx), "showHeaderIconTitles", cx, jsFunctionscope)))
					{
						ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "btn"), "top", BUTTON_TOP, cx);
						OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, jsFunctionscope, "mainView"), "add", cx, jsFunctionscope),
								ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, jsFunctionscope, "btnLbl"), cx, jsFunctionscope);
					}
					// The button is always added, even when its caption stays detached from the
					// view.
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, jsFunctionscope, "mainView"), "add", cx, jsFunctionscope),
							ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, jsFunctionscope, "btn"), cx, jsFunctionscope);
					// Type 2 is the postfix increment, the i++ of the loop.
					ScriptRuntime.nameIncrDecr(jsFunctionscope, "i", cx, 2);
				}
			}

			// Mirror of the left loop: same checks, with the two sides swapped.
			Object rightViews = ScriptRuntime.name(cx, jsFunctionscope, "rightViews");
			if (rightViews != null && rightViews != Undefined.instance)
			{
				ScriptRuntime.setName(ScriptRuntime.bind(cx, jsFunctionscope, "i"), OptRuntime.zeroObj, cx, jsFunctionscope, "i");
				while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, jsFunctionscope, "i"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "rightViews"), "length", cx, jsFunctionscope)))
				{
					ScriptRuntime.setName(ScriptRuntime.bind(cx, jsFunctionscope, "rbData"), ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, jsFunctionscope, "rightViews"), ScriptRuntime.name(cx, jsFunctionscope, "i"), cx, jsFunctionscope), cx, jsFunctionscope, "rbData");
					// Right offsets count from the right edge, so i = 0 sits flush right and i = 1
					// sits one button width in.
					ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "rbData"), "right",
							OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, jsFunctionscope, "i"))
									* ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "$$"), "Header_button", cx, jsFunctionscope), "width", cx, jsFunctionscope))),
							cx);
					// Left is marked unset so only the right offset is applied to the button and
					// its caption.
					ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "rbData"), "left", UNSET, cx);
					ScriptRuntime.setName(ScriptRuntime.bind(cx, jsFunctionscope, "btn"), OptRuntime.callName(new Object[] {ScriptRuntime.name(cx, jsFunctionscope, "rbData"), ScriptRuntime.name(cx, jsFunctionscope, "mainView")}, "createHeaderButton", cx, jsFunctionscope), cx, jsFunctionscope, "btn");
					ScriptRuntime.setName(ScriptRuntime.bind(cx, jsFunctionscope, "btnLbl"), OptRuntime.callName(new Object[] {ScriptRuntime.name(cx, jsFunctionscope, "rbData"), ScriptRuntime.name(cx, jsFunctionscope, "btn")}, "createTitle", cx, jsFunctionscope), cx, jsFunctionscope, "btnLbl");
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, jsFunctionscope, "headerLabels"), "push", cx, jsFunctionscope),
							ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, jsFunctionscope, "btnLbl"), cx, jsFunctionscope);
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, jsFunctionscope, "headerButtons"), "push", cx, jsFunctionscope),
							ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, jsFunctionscope, "btn"), cx, jsFunctionscope);
					if (ScriptRuntime.toBoolean(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "Ti"), "App", cx, jsFunctionscope), "Properties", cx, jsFunctionscope), "getBool", cx, jsFunctionscope),
							ScriptRuntime.lastStoredScriptable(cx), "showHeaderIconTitles", cx, jsFunctionscope)))
					{
						ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "btn"), "top", BUTTON_TOP, cx);
						OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, jsFunctionscope, "mainView"), "add", cx, jsFunctionscope),
								ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, jsFunctionscope, "btnLbl"), cx, jsFunctionscope);
					}
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, jsFunctionscope, "mainView"), "add", cx, jsFunctionscope),
							ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, jsFunctionscope, "btn"), cx, jsFunctionscope);
					ScriptRuntime.nameIncrDecr(jsFunctionscope, "i", cx, 2);
				}
			}

			// Every createHeader call adds another listener, each bound to its own activation, so
			// every header built responds to the event.
			Callable addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "Ti"), "App", cx, jsFunctionscope), "addEventListener", cx, jsFunctionscope);
			Scriptable listenerThis = ScriptRuntime.lastStoredScriptable(cx);
			// Id 3 is the toggle body; its parent scope is this activation, which is where it
			// finds mainView, headerButtons and headerLabels.
			TheoryTest_ui_view_header toggleHandler = new TheoryTest_ui_view_header(jsFunctionscope, cx, 3);
			toggleHandler.outer = fn.outer;
			OptRuntime.call2(addListener, listenerThis, "app:toggleNavLabels", toggleHandler, cx, jsFunctionscope);
			// The caller gets the container; the button and caption arrays stay reachable only
			// through the registered handler.
			return ScriptRuntime.name(cx, jsFunctionscope, "mainView");
		}
		finally
		{
			ScriptRuntime.exitActivationFunction(cx);
		}
	}

	// Shows or hides the icon titles; animated on iphone/ipad, immediate elsewhere
	private static Object toggleNavLabels(TheoryTest_ui_view_header fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Runs as the app:toggleNavLabels listener, with the createHeader activation as parent, so
		// the names below resolve to that header's views and arrays.
		Scriptable jsFunctionscope = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
		ScriptRuntime.enterActivationFunction(cx, jsFunctionscope);
		try
		{
			// The handler reads the property but never writes it, so whoever fires the event must
			// store the new showHeaderIconTitles value first; false here means captions get
			// hidden.
			if (!ScriptRuntime.toBoolean(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "Ti"), "App", cx, jsFunctionscope), "Properties", cx, jsFunctionscope), "getBool", cx, jsFunctionscope),
					ScriptRuntime.lastStoredScriptable(cx), "showHeaderIconTitles", cx, jsFunctionscope)))
			{
				// Loose equality against the platform name; any value other than iphone or ipad
				// takes the immediate path.
				if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "tt"), "ui", cx, jsFunctionscope), "properties", cx, jsFunctionscope), "os", cx, jsFunctionscope), "iphone")
						&& !ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "tt"), "ui", cx, jsFunctionscope), "properties", cx, jsFunctionscope), "os", cx, jsFunctionscope), "ipad"))
				{
					// Immediate hide: the header returns to the theme height with no extra room
					// for captions.
					ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "mainView"), "height",
							ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "tt"), "ui", cx, jsFunctionscope), "theme", cx, jsFunctionscope), "headerHeight", cx, jsFunctionscope), cx);
					ScriptRuntime.setName(ScriptRuntime.bind(cx, jsFunctionscope, "i"), OptRuntime.zeroObj, cx, jsFunctionscope, "i");
					// j is read once, before the loop; headerLabels is indexed with the same i and
					// is assumed to be at least as long.
					ScriptRuntime.setName(ScriptRuntime.bind(cx, jsFunctionscope, "j"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "headerButtons"), "length", cx, jsFunctionscope), cx, jsFunctionscope, "j");
					while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, jsFunctionscope, "i"), ScriptRuntime.name(cx, jsFunctionscope, "j")))
					{
						// Buttons drop to top 8 and captions move to bottom -25.
						ScriptRuntime.setObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, jsFunctionscope, "headerButtons"), ScriptRuntime.name(cx, jsFunctionscope, "i"), cx, jsFunctionscope), "top", BUTTON_TOP_SHIFT, cx);
						ScriptRuntime.setObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, jsFunctionscope, "headerLabels"), ScriptRuntime.name(cx, jsFunctionscope, "i"), cx, jsFunctionscope), "bottom", LABEL_BOTTOM_SHIFT, cx);
						ScriptRuntime.nameIncrDecr(jsFunctionscope, "i", cx, 2);
					}
				}
				else
				{
					// iphone/ipad hide: the header height is animated to the theme height rather
					// than set.
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, jsFunctionscope, "mainView"), "animate", cx, jsFunctionscope),
							ScriptRuntime.lastStoredScriptable(cx),
							OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, jsFunctionscope, "tt"), "combine", cx, jsFunctionscope),
									ScriptRuntime.lastStoredScriptable(cx),
									ScriptRuntime.newObjectLiteral(new Object[] {"height"},
											new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "tt"), "ui", cx, jsFunctionscope), "theme", cx, jsFunctionscope), "headerHeight", cx, jsFunctionscope)},
											new int[] {0}, cx, jsFunctionscope),
									cx, jsFunctionscope),
							cx, jsFunctionscope);
					ScriptRuntime.setName(ScriptRuntime.bind(cx, jsFunctionscope, "i"), OptRuntime.zeroObj, cx, jsFunctionscope, "i");
					ScriptRuntime.setName(ScriptRuntime.bind(cx, jsFunctionscope, "j"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "headerButtons"), "length", cx, jsFunctionscope), cx, jsFunctionscope, "j");
					while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, jsFunctionscope, "i"), ScriptRuntime.name(cx, jsFunctionscope, "j")))
					{
						OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, jsFunctionscope, "headerButtons"), ScriptRuntime.name(cx, jsFunctionscope, "i"), cx, jsFunctionscope), "animate", cx, jsFunctionscope),
								ScriptRuntime.lastStoredScriptable(cx),
								ScriptRuntime.newObjectLiteral(new Object[] {"top"}, new Object[] {BUTTON_TOP_SHIFT}, new int[] {0}, cx, jsFunctionscope), cx, jsFunctionscope);
						// One animation object per caption, each with its own complete listener
						// (id 4), passed to that caption's animate call.
						ScriptRuntime.setName(ScriptRuntime.bind(cx, jsFunctionscope, "animateLabel"),
								OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "Ti"), "UI", cx, jsFunctionscope), "createAnimation", cx, jsFunctionscope),
										ScriptRuntime.lastStoredScriptable(cx),
										ScriptRuntime.newObjectLiteral(new Object[] {"bottom"}, new Object[] {LABEL_BOTTOM_SHIFT}, new int[] {0}, cx, jsFunctionscope), cx, jsFunctionscope),
								cx, jsFunctionscope, "animateLabel");
						Callable addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, jsFunctionscope, "animateLabel"), "addEventListener", cx, jsFunctionscope);
						Scriptable listenerThis = ScriptRuntime.lastStoredScriptable(cx);
						TheoryTest_ui_view_header completeHandler = new TheoryTest_ui_view_header(jsFunctionscope, cx, 4);
						completeHandler.outer = fn.outer;
						OptRuntime.call2(addListener, listenerThis, "complete", completeHandler, cx, jsFunctionscope);
						OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, jsFunctionscope, "headerLabels"), ScriptRuntime.name(cx, jsFunctionscope, "i"), cx, jsFunctionscope), "animate", cx, jsFunctionscope),
								ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, jsFunctionscope, "animateLabel"), cx, jsFunctionscope);
						ScriptRuntime.nameIncrDecr(jsFunctionscope, "i", cx, 2);
					}
				}
			}
			else if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "tt"), "ui", cx, jsFunctionscope), "properties", cx, jsFunctionscope), "os", cx, jsFunctionscope), "iphone")
					&& !ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "tt"), "ui", cx, jsFunctionscope), "properties", cx, jsFunctionscope), "os", cx, jsFunctionscope), "ipad"))
			{
				// Immediate show: theme height plus 10, so a headerHeight of 44 gives 54.
				ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "mainView"), "height",
						ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "tt"), "ui", cx, jsFunctionscope), "theme", cx, jsFunctionscope), "headerHeight", cx, jsFunctionscope), EXTRA_HEIGHT, cx), cx);
				ScriptRuntime.setName(ScriptRuntime.bind(cx, jsFunctionscope, "i"), OptRuntime.zeroObj, cx, jsFunctionscope, "i");
				ScriptRuntime.setName(ScriptRuntime.bind(cx, jsFunctionscope, "j"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "headerButtons"), "length", cx, jsFunctionscope), cx, jsFunctionscope, "j");
				while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, jsFunctionscope, "i"), ScriptRuntime.name(cx, jsFunctionscope, "j")))
				{
					// Each caption is given bottom -15 before it is added to the view, then set to
					// 6 once its button sits at top 1.
					ScriptRuntime.setObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, jsFunctionscope, "headerLabels"), ScriptRuntime.name(cx, jsFunctionscope, "i"), cx, jsFunctionscope), "bottom", LABEL_BOTTOM_NEG, cx);
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, jsFunctionscope, "mainView"), "add", cx, jsFunctionscope),
							ScriptRuntime.lastStoredScriptable(cx),
							ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, jsFunctionscope, "headerLabels"), ScriptRuntime.name(cx, jsFunctionscope, "i"), cx, jsFunctionscope), cx, jsFunctionscope);
					ScriptRuntime.setObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, jsFunctionscope, "headerButtons"), ScriptRuntime.name(cx, jsFunctionscope, "i"), cx, jsFunctionscope), "top", OptRuntime.oneObj, cx);
					ScriptRuntime.setObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, jsFunctionscope, "headerLabels"), ScriptRuntime.name(cx, jsFunctionscope, "i"), cx, jsFunctionscope), "bottom", LABEL_BOTTOM_SMALL, cx);
					ScriptRuntime.nameIncrDecr(jsFunctionscope, "i", cx, 2);
				}
			}
			else
			{
				// iphone/ipad show: the height is animated to headerHeight + 10.
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, jsFunctionscope, "mainView"), "animate", cx, jsFunctionscope),
						ScriptRuntime.lastStoredScriptable(cx),
						OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, jsFunctionscope, "tt"), "combine", cx, jsFunctionscope),
								ScriptRuntime.lastStoredScriptable(cx),
								ScriptRuntime.newObjectLiteral(new Object[] {"height"},
										new Object[] {ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "tt"), "ui", cx, jsFunctionscope), "theme", cx, jsFunctionscope), "headerHeight", cx, jsFunctionscope), EXTRA_HEIGHT, cx)},
										new int[] {0}, cx, jsFunctionscope),
								cx, jsFunctionscope),
						cx, jsFunctionscope);
				ScriptRuntime.setName(ScriptRuntime.bind(cx, jsFunctionscope, "i"), OptRuntime.zeroObj, cx, jsFunctionscope, "i");
				ScriptRuntime.setName(ScriptRuntime.bind(cx, jsFunctionscope, "j"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "headerButtons"), "length", cx, jsFunctionscope), cx, jsFunctionscope, "j");
				while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, jsFunctionscope, "i"), ScriptRuntime.name(cx, jsFunctionscope, "j")))
				{
					// The caption is placed at -15 and added first, then animated to bottom 5
					// while its button animates to top 3.
					ScriptRuntime.setObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, jsFunctionscope, "headerLabels"), ScriptRuntime.name(cx, jsFunctionscope, "i"), cx, jsFunctionscope), "bottom", LABEL_BOTTOM_NEG, cx);
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, jsFunctionscope, "mainView"), "add", cx, jsFunctionscope),
							ScriptRuntime.lastStoredScriptable(cx),
							ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, jsFunctionscope, "headerLabels"), ScriptRuntime.name(cx, jsFunctionscope, "i"), cx, jsFunctionscope), cx, jsFunctionscope);
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, jsFunctionscope, "headerButtons"), ScriptRuntime.name(cx, jsFunctionscope, "i"), cx, jsFunctionscope), "animate", cx, jsFunctionscope),
							ScriptRuntime.lastStoredScriptable(cx),
							ScriptRuntime.newObjectLiteral(new Object[] {"top"}, new Object[] {BUTTON_TOP}, new int[] {0}, cx, jsFunctionscope), cx, jsFunctionscope);
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, jsFunctionscope, "headerLabels"), ScriptRuntime.name(cx, jsFunctionscope, "i"), cx, jsFunctionscope), "animate", cx, jsFunctionscope),
							ScriptRuntime.lastStoredScriptable(cx),
							ScriptRuntime.newObjectLiteral(new Object[] {"bottom"}, new Object[] {SMALL_OFFSET}, new int[] {0}, cx, jsFunctionscope), cx, jsFunctionscope);
					ScriptRuntime.nameIncrDecr(jsFunctionscope, "i", cx, 2);
				}
			}
			return Undefined.instance;
		}
		finally
		{
			ScriptRuntime.exitActivationFunction(cx);
		}
	}

	/**
	 * Listener for a caption animation's complete event; it returns undefined and changes nothing.
	 */
	private static Object animationComplete(TheoryTest_ui_view_header fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		fn.getParentScope();
		return Undefined.instance;
	}

	// createHeaderButton(buttonVals, headerView)
	private static Object createHeaderButton(TheoryTest_ui_view_header fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Parameters buttonVals and headerView plus three locals sit in this activation, which
		// also becomes the parent of the click handler below, keeping this call's values for later
		// clicks.
		Scriptable jsFunctionscope = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
		ScriptRuntime.enterActivationFunction(cx, jsFunctionscope);
		try
		{
			// tt.getHeaderIcon maps buttonVals.image to the image used as the normal background.
			ScriptRuntime.setName(ScriptRuntime.bind(cx, jsFunctionscope, "buttonImage"),
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, jsFunctionscope, "tt"), "getHeaderIcon", cx, jsFunctionscope),
							ScriptRuntime.lastStoredScriptable(cx),
							ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "buttonVals"), "image", cx, jsFunctionscope), cx, jsFunctionscope),
					cx, jsFunctionscope, "buttonImage");
			// buttonImage must be a string; a string pattern makes replace change only the first
			// match, so "back.png" becomes "back_on.png".
			ScriptRuntime.setName(ScriptRuntime.bind(cx, jsFunctionscope, "buttonSelectedImage"),
					OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, jsFunctionscope, "buttonImage"), "replace", cx, jsFunctionscope),
							ScriptRuntime.lastStoredScriptable(cx), ".png", "_on.png", cx, jsFunctionscope),
					cx, jsFunctionscope, "buttonSelectedImage");
			// The selected and focused states share one image, and these per-button values are
			// merged over the base Header_button style.
			ScriptRuntime.setName(ScriptRuntime.bind(cx, jsFunctionscope, "headerButton"),
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "Ti"), "UI", cx, jsFunctionscope), "createButton", cx, jsFunctionscope),
							ScriptRuntime.lastStoredScriptable(cx),
							OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, jsFunctionscope, "tt"), "combine", cx, jsFunctionscope),
									ScriptRuntime.lastStoredScriptable(cx),
									ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "$$"), "Header_button", cx, jsFunctionscope),
									ScriptRuntime.newObjectLiteral(new Object[] {"backgroundImage", "backgroundSelectedImage", "backgroundFocusedImage", "focusable"},
											new Object[] {ScriptRuntime.name(cx, jsFunctionscope, "buttonImage"),
												ScriptRuntime.name(cx, jsFunctionscope, "buttonSelectedImage"),
												ScriptRuntime.name(cx, jsFunctionscope, "buttonSelectedImage"), Boolean.TRUE},
											new int[] {0, 0, 0, 0}, cx, jsFunctionscope),
									cx, jsFunctionscope),
							cx, jsFunctionscope),
					cx, jsFunctionscope, "headerButton");
			// shallowEq compares numbers by value, so -100 from either Integer or Double counts as
			// unset and leaves the button's own position alone.
			if (!ScriptRuntime.shallowEq(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "buttonVals"), "left", cx, jsFunctionscope), UNSET))
			{
				ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "headerButton"), "left", ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "buttonVals"), "left", cx, jsFunctionscope), cx);
			}
			if (!ScriptRuntime.shallowEq(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "buttonVals"), "right", cx, jsFunctionscope), UNSET))
			{
				ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "headerButton"), "right", ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsFunctionscope, "buttonVals"), "right", cx, jsFunctionscope), cx);
			}
			Callable addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, jsFunctionscope, "headerButton"), "addEventListener", cx, jsFunctionscope);
			Scriptable listenerThis = ScriptRuntime.lastStoredScriptable(cx);
			// Id 6 is the click body; with this activation as parent it reads this button's
			// buttonVals and headerView when clicked.
			TheoryTest_ui_view_header clickHandler = new TheoryTest_ui_view_header(jsFunctionscope, cx, 6);
			clickHandler.outer = fn.outer;
			OptRuntime.call2(addListener, listenerThis, "click", clickHandler, cx, jsFunctionscope);
			return ScriptRuntime.name(cx, jsFunctionscope, "headerButton");
		}
		finally
		{
			ScriptRuntime.exitActivationFunction(cx);
		}
	}

	// Fires the button's event on the header view, or app-wide when eventGlobal is set
	private static Object onHeaderButtonClick(TheoryTest_ui_view_header fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// No activation of its own: names are looked up straight in the createHeaderButton
		// activation that created this handler.
		Scriptable parentScope = fn.getParentScope();
		// getObjectPropNoWarn yields undefined for a missing eventGlobal without a warning, so
		// such buttons fire on their header view.
		if (!ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.name(cx, parentScope, "buttonVals"), "eventGlobal", cx)))
		{
			// headerView is the second argument given to createHeaderButton; createHeader passes
			// its mainView.
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "headerView"), "fireEvent", cx, parentScope),
					ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "buttonVals"), "event", cx, parentScope), cx, parentScope);
		}
		else
		{
			// With eventGlobal truthy the event name goes to Ti.App, where any app-level listener
			// can receive it.
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "App", cx, parentScope), "fireEvent", cx, parentScope),
					ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "buttonVals"), "event", cx, parentScope), cx, parentScope);
		}
		return Undefined.instance;
	}

	// createTitle(buttonVals, button)
	private static Object createHeaderIconTitle(TheoryTest_ui_view_header fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// The parent scope here is the setup activation; arguments are read from the array instead
		// of from an activation.
		Scriptable parentScope = fn.getParentScope();
		// A missing argument is padded with undefined; a call with no buttonVals then fails at the
		// first property read.
		Object[] paddedArgs = args.length < 2 ? ScriptRuntime.padArguments(args, 2) : args;
		Object buttonVals = paddedArgs[0];
		Object button = paddedArgs[1];
		// Caption text comes from buttonVals.title and its width matches the button, merged over
		// $$.headerIconTitle.
		Object titleLbl = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "UI", cx, parentScope), "createLabel", cx, parentScope),
				ScriptRuntime.lastStoredScriptable(cx),
				OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "tt"), "combine", cx, parentScope),
						ScriptRuntime.lastStoredScriptable(cx),
						ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "$$"), "headerIconTitle", cx, parentScope),
						ScriptRuntime.newObjectLiteral(new Object[] {"text", "width"},
								new Object[] {ScriptRuntime.getObjectProp(buttonVals, "title", cx, parentScope),
									ScriptRuntime.getObjectProp(button, "width", cx, parentScope)},
								new int[] {0, 0}, cx, parentScope),
						cx, parentScope),
				cx, parentScope);

		// The same unset checks as for the button, so a caption and its button share the same left
		// or right offset.
		if (!ScriptRuntime.shallowEq(ScriptRuntime.getObjectProp(buttonVals, "left", cx, parentScope), UNSET))
		{
			ScriptRuntime.setObjectProp(titleLbl, "left", ScriptRuntime.getObjectProp(buttonVals, "left", cx, parentScope), cx);
		}
		if (!ScriptRuntime.shallowEq(ScriptRuntime.getObjectProp(buttonVals, "right", cx, parentScope), UNSET))
		{
			ScriptRuntime.setObjectProp(titleLbl, "right", ScriptRuntime.getObjectProp(buttonVals, "right", cx, parentScope), cx);
		}
		// Only a strict true turns on right alignment; other truthy values leave the caption as
		// created.
		if (ScriptRuntime.shallowEq(ScriptRuntime.getObjectProp(buttonVals, "alignRight", cx, parentScope), Boolean.TRUE))
		{
			ScriptRuntime.setObjectProp(titleLbl, "textAlign", "right", cx);
			ScriptRuntime.setObjectProp(titleLbl, "width", ICON_TITLE_WIDTH, cx);
			// Overrides any right offset copied above: a right-aligned caption always sits 5 from
			// the right edge and is 200 wide.
			ScriptRuntime.setObjectProp(titleLbl, "right", SMALL_OFFSET, cx);
		}
		return titleLbl;
	}

	private static Object runScript(TheoryTest_ui_view_header fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Sets up the script's top-level declarations in scope before the setup function runs.
		ScriptRuntime.initScript(fn, thisObj, cx, scope, false);
		// The setup function is parented on the top-level scope and gets this script instance as
		// its outer.
		TheoryTest_ui_view_header setupFunction = new TheoryTest_ui_view_header(scope, cx, 1);
		setupFunction.outer = fn;
		// The setup function is called with no arguments; its undefined result is what running the
		// script returns.
		return OptRuntime.call0(ScriptRuntime.getValueFunctionAndThis(setupFunction, cx), ScriptRuntime.lastStoredScriptable(cx), cx, scope);
	}

	/**
	 * Id 0, used by main and the script runner; call() sends it to runScript.
	 */
	public TheoryTest_ui_view_header()
	{
		functionId = 0;
	}

	public TheoryTest_ui_view_header(Scriptable scope, Context cx, int id)
	{
		functionId = id;
		// Every listed id, and any unknown one, runs the same initialisation; the id only changes
		// behaviour through call() and the metadata methods.
		switch (id)
		{
			case 1:
				initId1(cx, scope);
				break;
				
			case 2:
				initId2(cx, scope);
				break;
				
			case 3:
				initId3(cx, scope);
				break;
				
			case 4:
				initId4(cx, scope);
				break;
				
			case 5:
				initId5(cx, scope);
				break;
				
			case 6:
				initId6(cx, scope);
				break;
				
			case 7:
				initId7(cx, scope);
				break;
				
			default:
				initId1(cx, scope);
				break;
		}
	}

	/**
	 * initScriptFunction attaches this function to the given scope; each initIdN helper does the
	 * same.
	 */
	private final void initId1(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}	
	private final void initId2(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}	
	private final void initId3(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}	
	private final void initId4(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}	
	private final void initId5(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}	
	private final void initId6(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}	
	private final void initId7(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}
	
	public static void main(String args[])
	{
		// Hands a fresh top-level instance to the Titanium runner, which executes it as a script.
		TiScriptRunner.main(new TheoryTest_ui_view_header(), args);
	}

	@Override
	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] inArgs)
	{
		Object retVal;
		// With no top-level call in progress, doTopCall sets one up and calls back into this
		// method, which then takes the switch below.
		if (!ScriptRuntime.hasTopCall(cx))
		{
			retVal = ScriptRuntime.doTopCall(this, cx, scope, thisObj, inArgs);
		}
		else
		{
			switch (functionId)
			{
				case 1:
					retVal = setupViewHooks(this, cx, scope, thisObj, inArgs);
					break;
	
				case 2:
					retVal = buildHeader(this, cx, scope, thisObj, inArgs);
					break;
	
				case 3:
					retVal = toggleNavLabels(this, cx, scope, thisObj, inArgs);
					break;
	
				case 4:
					retVal = animationComplete(this, cx, scope, thisObj, inArgs);
					break;
	
				case 5:
					retVal = createHeaderButton(this, cx, scope, thisObj, inArgs);
					break;
	
				case 6:
					retVal = onHeaderButtonClick(this, cx, scope, thisObj, inArgs);
					break;
	
				case 7:
					retVal = createHeaderIconTitle(this, cx, scope, thisObj, inArgs);
					break;
	
				// Id 0, and any id not listed, runs the top-level script body.
				default:
					retVal = runScript(this, cx, scope, thisObj, inArgs);
					break;
			}
		}

		return retVal;
	}

	@Override
	public final Object exec(Context cx, Scriptable scope)
	{
		// Runs as a script: the scope is also this, and the arguments array is null.
		return call(cx, scope, scope, null);
	}

	@Override
	public String getFunctionName()
	{
		String name;
		// Every id reports an empty name.
		switch (functionId)
		{
			default:
			name = "";
		}

		return name;
	}

	@Override
	public int getLanguageVersion()
	{
		// 0 is Rhino's default language version.
		return 0;
	}

	/**
	 * Counts parameters plus declared locals for each id, and must agree with the names
	 * getParamOrVarName reports: id 2 has 3 parameters and 9 locals, 12 in all.
	 */
	@Override
	public int getParamAndVarCount()
	{
		int count;
		switch (functionId)
		{
			case 1:
				count = 2;
				break;
				
			case 2:
				count = 12;
				break;
				
			case 3:
				count = 3;
				break;
				
			case 4:
				count = 0;
				break;
				
			case 5:
				count = 5;
				break;
				
			case 6:
				count = 0;
				break;
				
			case 7:
				count = 3;
				break;
				
			default:
				count = 0;
				break;
		}

		return count;
	}

	/**
	 * Only ids 2, 5 and 7 take parameters: createHeader takes 3, and createHeaderButton and
	 * createTitle take 2 each.
	 */
	@Override
	public int getParamCount()
	{
		int count;
		switch (functionId)
		{
			case 1:
				count = 0;
				break;
				
			case 2:
				count = 3;
				break;
				
			case 3:
				count = 0;
				break;
				
			case 4:
				count = 0;
				break;
				
			case 5:
				count = 2;
				break;
				
			case 6:
				count = 0;
				break;
				
			case 7:
				count = 2;
				break;
				
			default:
				count = 0;
				break;
		}

		return count;
	}

	/**
	 * Parameters come first, then locals; index 0 always falls to the default case, so for id 2
	 * index 0 is title and 1 and 2 are leftViews and rightViews.
	 */
	@Override
	public String getParamOrVarName(int index)
	{
		String name;
		switch (functionId)
		{
			case 1:
				switch (index)
				{
					case 1:
						name = "createTitle";
						break;
						
					default:
						name = "createHeaderButton";
						break;
				}
	
				break;
	
			case 2:
				switch (index)
				{
					case 1:
						name = "leftViews";
						break;
						
					case 2:
						name = "rightViews";
						break;
						
					case 3:
						name = "headerButtons";
						break;
						
					case 4:
						name = "headerLabels";
						break;
						
					case 5:
						name = "mainView";
						break;
						
					case 6:
						name = "titleLbl";
						break;
						
					case 7:
						name = "i";
						break;
						
					case 8:
						name = "lbData";
						break;
						
					case 9:
						name = "btn";
						break;
						
					case 10:
						name = "btnLbl";
						break;
						
					case 11:
						name = "rbData";
						break;
						
					default:
						name = "title";
						break;
				}
	
				break;
	
			case 3:
				switch (index)
				{
					case 1:
						name = "j";
						break;
						
					case 2:
						name = "animateLabel";
						break;
						
					default:
						name = "i";
						break;
				}
	
				break;
	
			// Ids 4 and 6 declare no names, so they have no slots to name.
			case 4:
				name = null;
				break;
	
			case 5:
				switch (index)
				{
					case 1:
						name = "headerView";
						break;
						
					case 2:
						name = "buttonImage";
						break;
						
					case 3:
						name = "buttonSelectedImage";
						break;
						
					case 4:
						name = "headerButton";
						break;
						
					default:
						name = "buttonVals";
						break;
				}
	
				break;
	
			case 6:
				name = null;
				break;
	
			case 7:
				switch (index)
				{
					case 1:
						name = "button";
						break;
						
					case 2:
						name = "titleLbl";
						break;
						
					default:
						name = "buttonVals";
						break;
				}
	
				break;
	
			default:
				name = null;
		}

		return name;
	}

	/**
	 * Every branch breaks out, so no parameter or local of any id is reported as const.
	 */
	@Override
	public boolean getParamOrVarConst(int index)
	{
		switch (functionId)
		{
			case 1:
				switch (index)
				{
					default:
						break;
				}
	
				break;
	
			case 2:
				switch (index)
				{
					default:
						break;
				}
	
				break;
	
			case 3:
				switch (index)
				{
					default:
						break;
				}
	
				break;
	
			case 5:
				switch (index)
				{
					default:
						break;
				}
	
				break;
	
			case 7:
				switch (index)
				{
					default:
						break;
				}
	
				break;
	
			default:
				break;
		}

		return false;
	}

}
