/*
 * Installs two animated view transitions on the JavaScript object tt.ui.view and runs them on the
 * Titanium UI through Rhino's runtime. One class plays six roles, chosen by funcId: the script
 * itself (0) and five JavaScript functions (1–5). call routes each role to its static body.
 * Running the script creates function 1 and calls it at once; it binds aniDur to 300 and stores
 * functions 2 and 4 as leftSwipTransition and rightSwipTransition. Each swipe moves currentView
 * off one side and slides nextView into place. It then registers a completion function (3 or 5)
 * that parks currentView off screen and fires app:transition.finished on baseView.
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

/**
 * Every instance made from one script run shares that run's outerScript. Each instance also keeps
 * as its parent scope the scope it was created in, so inner functions resolve names through the
 * activations of the functions that created them.
 */
public class TheoryTest_ui_view_transitions extends NativeFunction implements Script
{
	/**
	 * Runs in a fresh activation built from args, so aniDur is a local of this call. Both swipe
	 * functions are created with that activation as parent and read aniDur from it. If tt, tt.ui
	 * or tt.view cannot be resolved, Rhino raises a script error before either property is stored.
	 */
	private static Object installTransitions(TheoryTest_ui_view_transitions fn, Context cx, Scriptable _global, Scriptable _this, Object[] args)
	{
		Scriptable scope = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
		// Entering the activation must be matched by the exit in finally, or the Context's
		// activation stack is left unbalanced when a script error escapes.
		ScriptRuntime.enterActivationFunction(cx, scope);
		try {
			ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "aniDur"), animationDuration, cx, scope, "aniDur");
			TheoryTest_ui_view_transitions leftSwipe = new TheoryTest_ui_view_transitions(scope, cx, 2);
			leftSwipe.outerScript = fn.outerScript;
			ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "tt"), "ui", cx, scope), "view", cx, scope), "leftSwipTransition", leftSwipe, cx);
			TheoryTest_ui_view_transitions rightSwipe = new TheoryTest_ui_view_transitions(scope, cx, 4);
			rightSwipe.outerScript = fn.outerScript;
			ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "tt"), "ui", cx, scope), "view", cx, scope), "rightSwipTransition", rightSwipe, cx);
			return Undefined.instance;
		} finally {
			ScriptRuntime.exitActivationFunction(cx);
		}
	}

	/**
	 * Arguments fill baseView, currentView, nextView and action, in the order given by
	 * getParamOrVarName. Example with width 320: nextView starts at left 320, right -320, which is
	 * just off the right edge. currentView animates to left -320, right 320, off the left edge.
	 * nextView then animates to 0 on all four sides, and both animations last aniDur.
	 */
	private static Object leftSwipeTransition(TheoryTest_ui_view_transitions fn, Context cx, Scriptable _global, Scriptable _this, Object[] args)
	{
		Scriptable scope = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
		ScriptRuntime.enterActivationFunction(cx, scope);
		try {
			// platformWidth and animation are locals of this activation (indices 4 and 5), not
			// globals.
			ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "platformWidth"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "Platform", cx, scope), "displayCaps", cx, scope), "platformWidth", cx, scope), cx, scope, "platformWidth");
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "nextView"), "left", ScriptRuntime.name(cx, scope, "platformWidth"), cx);
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "nextView"), "right", OptRuntime.wrapDouble(- ((ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "platformWidth"))))), cx);
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "nextView"), "top", OptRuntime.zeroObj, cx);
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "nextView"), "bottom", OptRuntime.zeroObj, cx);
			ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "animation"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "createAnimation", cx, scope), cx, scope, "animation");
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "animation"), "left", OptRuntime.wrapDouble(- ((ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "platformWidth"))))), cx);
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "animation"), "right", ScriptRuntime.name(cx, scope, "platformWidth"), cx);
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "animation"), "top", OptRuntime.zeroObj, cx);
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "animation"), "duration", ScriptRuntime.name(cx, scope, "aniDur"), cx);
			Callable fnAndTh1;
			// The complete listener is added before currentView.animate starts, so the end of that
			// animation is always delivered.
			fnAndTh1 = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "animation"), "addEventListener", cx, scope);
			Scriptable th1 = ScriptRuntime.lastStoredScriptable(cx);
			// The callback's parent scope is this call's activation. It therefore acts on this
			// call's currentView, baseView and action, even if another swipe starts before it
			// runs.
			TheoryTest_ui_view_transitions onComplete = new TheoryTest_ui_view_transitions(scope, cx, 3);
			onComplete.outerScript = fn.outerScript;
			OptRuntime.call2(fnAndTh1, th1, "complete", onComplete, cx, scope);
			Callable fnAndTh2;
			fnAndTh2 = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "currentView"), "animate", cx, scope);
			Scriptable th2 = ScriptRuntime.lastStoredScriptable(cx);
			OptRuntime.call1(fnAndTh2, th2, ScriptRuntime.name(cx, scope, "animation"), cx, scope);
			// nextView is shown before its animation starts, so it is visible while sliding in.
			OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "nextView"), "show", cx, scope);
			Callable fnAndTh3;
			fnAndTh3 = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "nextView"), "animate", cx, scope);
			Scriptable th3 = ScriptRuntime.lastStoredScriptable(cx);
			// The literal ends the motion at 0 on all four edges with the same duration as
			// currentView's animation.
			OptRuntime.call1(fnAndTh3, th3, ScriptRuntime.newObjectLiteral(new Object[]{"left", "right", "top", "bottom", "duration"},new Object[]{OptRuntime.zeroObj,OptRuntime.zeroObj,OptRuntime.zeroObj,OptRuntime.zeroObj,ScriptRuntime.name(cx, scope, "aniDur")},new int[]{0,0,0,0,0},cx,scope), cx, scope);
			return Undefined.instance;
		} finally {
			ScriptRuntime.exitActivationFunction(cx);
		}
	}

	/**
	 * Uses its parent scope directly instead of creating an activation: it declares no parameters
	 * or variables. It reaches the swipe call's locals through that parent.
	 */
	private static Object onLeftSwipeComplete(TheoryTest_ui_view_transitions fn, Context cx, Scriptable _global, Scriptable _this, Object[] args)
	{
		Scriptable scope = fn.getParentScope();
		// Moves currentView's right edge to 6000 after its slide-out finishes.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "currentView"), "right", offscreenOffset, cx);
		Callable fnAndTh1;
		fnAndTh1 = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "fireEvent", cx, scope);
		Scriptable th1 = ScriptRuntime.lastStoredScriptable(cx);
		// The event carries only the action passed to the swipe, as {action: action}.
		OptRuntime.call2(fnAndTh1, th1, "app:transition.finished", ScriptRuntime.newObjectLiteral(new Object[]{"action"},new Object[]{ScriptRuntime.name(cx, scope, "action")},new int[]{0},cx,scope), cx, scope);
		return Undefined.instance;
	}

	/**
	 * Mirror of the left swipe. With width 320, nextView starts at left -321, right 319, one unit
	 * further left than the width. currentView animates to left 320, right -320, off the right
	 * edge.
	 */
	private static Object rightSwipeTransition(TheoryTest_ui_view_transitions fn, Context cx, Scriptable _global, Scriptable _this, Object[] args)
	{
		Scriptable scope = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
		ScriptRuntime.enterActivationFunction(cx, scope);
		try {
			ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "platformWidth"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "Platform", cx, scope), "displayCaps", cx, scope), "platformWidth", cx, scope), cx, scope, "platformWidth");
			// Converts the negated width back to a number and subtracts one, giving -(width) - 1.
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "nextView"), "left", OptRuntime.wrapDouble(ScriptRuntime.toNumber(OptRuntime.wrapDouble(- ((ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "platformWidth")))))) - ScriptRuntime.toNumber(OptRuntime.oneObj)), cx);
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "nextView"), "right", OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "platformWidth")) - ScriptRuntime.toNumber(OptRuntime.oneObj)), cx);
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "nextView"), "top", OptRuntime.zeroObj, cx);
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "nextView"), "bottom", OptRuntime.zeroObj, cx);
			ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "animation"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "createAnimation", cx, scope), cx, scope, "animation");
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "animation"), "left", ScriptRuntime.name(cx, scope, "platformWidth"), cx);
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "animation"), "right", OptRuntime.wrapDouble(- ((ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "platformWidth"))))), cx);
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "animation"), "top", OptRuntime.zeroObj, cx);
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "animation"), "duration", ScriptRuntime.name(cx, scope, "aniDur"), cx);
			Callable fnAndTh1;
			fnAndTh1 = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "animation"), "addEventListener", cx, scope);
			Scriptable th1 = ScriptRuntime.lastStoredScriptable(cx);
			TheoryTest_ui_view_transitions onComplete = new TheoryTest_ui_view_transitions(scope, cx, 5);
			onComplete.outerScript = fn.outerScript;
			OptRuntime.call2(fnAndTh1, th1, "complete", onComplete, cx, scope);
			Callable fnAndTh2;
			fnAndTh2 = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "currentView"), "animate", cx, scope);
			Scriptable th2 = ScriptRuntime.lastStoredScriptable(cx);
			OptRuntime.call1(fnAndTh2, th2, ScriptRuntime.name(cx, scope, "animation"), cx, scope);
			OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "nextView"), "show", cx, scope);
			Callable fnAndTh3;
			fnAndTh3 = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "nextView"), "animate", cx, scope);
			Scriptable th3 = ScriptRuntime.lastStoredScriptable(cx);
			// This literal has no bottom key, so nextView keeps the bottom of 0 set before the
			// animation.
			OptRuntime.call1(fnAndTh3, th3, ScriptRuntime.newObjectLiteral(new Object[]{"left", "right", "top", "duration"},new Object[]{OptRuntime.zeroObj,OptRuntime.zeroObj,OptRuntime.zeroObj,ScriptRuntime.name(cx, scope, "aniDur")},new int[]{0,0,0,0},cx,scope), cx, scope);
			return Undefined.instance;
		} finally {
			ScriptRuntime.exitActivationFunction(cx);
		}
	}

	/**
	 * Same as the left completion, except it moves currentView's left edge to 6000.
	 */
	private static Object onRightSwipeComplete(TheoryTest_ui_view_transitions fn, Context cx, Scriptable _global, Scriptable _this, Object[] args)
	{
		Scriptable scope = fn.getParentScope();
		// The left edge is used here because the right swipe sent currentView off the right side.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "currentView"), "left", offscreenOffset, cx);
		Callable fnAndTh1;
		fnAndTh1 = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "fireEvent", cx, scope);
		Scriptable th1 = ScriptRuntime.lastStoredScriptable(cx);
		OptRuntime.call2(fnAndTh1, th1, "app:transition.finished", ScriptRuntime.newObjectLiteral(new Object[]{"action"},new Object[]{ScriptRuntime.name(cx, scope, "action")},new int[]{0},cx,scope), cx, scope);
		return Undefined.instance;
	}

	/**
	 * initScript declares the script's top-level names in the global scope. The setup function is
	 * created with the global scope as parent, so tt and Ti are looked up there.
	 */
	private static Object runScript(TheoryTest_ui_view_transitions fn, Context cx, Scriptable _global, Scriptable _this, Object[] args)
	{
		Scriptable scope = _global;
		ScriptRuntime.initScript(fn, _this, cx, scope, false);
		// The script body immediately invokes its wrapping function (id 1)
		TheoryTest_ui_view_transitions setupFunction = new TheoryTest_ui_view_transitions(scope, cx, 1);
		// The script instance is its own outerScript, and every later function inherits this same
		// value.
		setupFunction.outerScript = fn;
		return OptRuntime.call0(ScriptRuntime.getValueFunctionAndThis(setupFunction, cx), ScriptRuntime.lastStoredScriptable(cx), cx, scope);
	}

	private TheoryTest_ui_view_transitions outerScript;

	/**
	 * 0 means the script; 1 to 5 select the function bodies dispatched in call.
	 */
	private int funcId;

	private Object[] cachedArgs;
	/**
	 * Bound to aniDur and used as the duration of every animation in both swipes.
	 */
	private static Integer animationDuration = new Integer(300);
	/**
	 * Value written to currentView's right or left edge once its slide-out completes.
	 */
	private static Integer offscreenOffset = new Integer(6000);

	/**
	 * Builds the script instance (funcId 0), which is the form main hands to TiScriptRunner.
	 */
	public TheoryTest_ui_view_transitions()
	{
		funcId = 0;
	}

	/**
	 * Any id outside 1–5 still runs the same scope setup as id 1. initScriptFunction sets the
	 * parent scope and the function prototype from the given scope.
	 */
	public TheoryTest_ui_view_transitions(Scriptable scope, Context cx, int id)
	{
		funcId = id;
		switch (id) {
		case 1: {
			initState1(cx, scope);
			return;
		}
		case 2: {
			initState2(cx, scope);
			return;
		}
		case 3: {
			initState3(cx, scope);
			return;
		}
		case 4: {
			initState4(cx, scope);
			return;
		}
		case 5: {
			initState5(cx, scope);
			return;
		}
		}
		initState1(cx, scope);
	}

	private final void initState1(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initState2(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initState3(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initState4(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initState5(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	/**
	 * When no top-level call is active, doTopCall sets one up and calls back into this method.
	 * Only then does the switch run.
	 */
	@Override
	public final Object call(Context cx, Scriptable scope, Scriptable _this, Object[] args)
	{
		if (!ScriptRuntime.hasTopCall(cx))
			return ScriptRuntime.doTopCall(this, cx, scope, _this, args);
		switch (funcId)
		{
			case 1:
				return TheoryTest_ui_view_transitions.installTransitions(this, cx, scope, _this, args);
			case 2:
				return TheoryTest_ui_view_transitions.leftSwipeTransition(this, cx, scope, _this, args);
			case 3:
				return TheoryTest_ui_view_transitions.onLeftSwipeComplete(this, cx, scope, _this, args);
			case 4:
				return TheoryTest_ui_view_transitions.rightSwipeTransition(this, cx, scope, _this, args);
			case 5:
				return TheoryTest_ui_view_transitions.onRightSwipeComplete(this, cx, scope, _this, args);
			default:
				// Ids 0 and any unknown id both run the script body.
				return TheoryTest_ui_view_transitions.runScript(this, cx, scope, _this, args);
		}
	}

	/**
	 * Runs the script with the scope also serving as this, and with no arguments.
	 */
	@Override
	public final Object exec(Context cx, Scriptable scope)
	{
		return call(cx, scope, scope, null);
	}

	@Override
	public String getFunctionName()
	{
		return "";
	}

	@Override
	public int getLanguageVersion()
	{
		return 0;
	}

	/**
	 * Rhino sizes activations from these counts. Functions 2 and 4 hold four parameters plus
	 * platformWidth and animation; function 1 holds only aniDur as a variable.
	 */
	@Override
	public int getParamAndVarCount()
	{
		switch (funcId)
		{
			case 0:
				return 0;
			case 1:
				return 1;
			case 2:
				return 6;
			case 3:
				return 0;
			case 4:
				return 6;
			case 5:
				return 0;
		}
		return 0;
	}

	/**
	 * Only the swipe functions declare parameters: four each. Arguments beyond four are not bound
	 * to names.
	 */
	@Override
	public int getParamCount()
	{
		switch (funcId)
		{
			case 0:
				return 0;
			case 1:
				return 0;
			case 2:
				return 4;
			case 3:
				return 0;
			case 4:
				return 4;
			case 5:
				return 0;
		}
		return 0;
	}

	/**
	 * No parameter or variable is declared const, whatever the function or index.
	 */
	@Override
	public boolean getParamOrVarConst(int index)
	{
		switch (funcId)
		{
			case 0:
				switch (index)
				{
					default:
						return false;
				}
			case 1:
				switch (index)
				{
					default:
						return false;
				}
			case 2:
				switch (index)
				{
					case 0:
						return false;
					case 1:
						return false;
					case 2:
						return false;
					case 3:
						return false;
					case 4:
						return false;
					case 5:
						return false;
					default:
						return false;
				}
			case 3:
				switch (index)
				{
					default:
						return false;
				}
			case 4:
				switch (index)
				{
					case 0:
						return false;
					case 1:
						return false;
					case 2:
						return false;
					case 3:
						return false;
					case 4:
						return false;
					case 5:
						return false;
					default:
						return false;
				}
			case 5:
				switch (index)
				{
					default:
						return false;
				}
		}
		return false;
	}

	/**
	 * The index order must match the parameter order the swipe bodies expect, since arguments are
	 * bound by position. An out-of-range index in functions 2 and 4 returns baseView.
	 */
	@Override
	public String getParamOrVarName(int index)
	{
		switch (funcId)
		{
			case 0:
				return null;
			case 1:
				return "aniDur";
			case 2:
				switch (index)
				{
					case 0:
						return "baseView";
					case 1:
						return "currentView";
					case 2:
						return "nextView";
					case 3:
						return "action";
					case 4:
						return "platformWidth";
					case 5:
						return "animation";
					default:
						return "baseView";
				}
			case 3:
				return null;
			case 4:
				switch (index)
				{
					case 0:
						return "baseView";
					case 1:
						return "currentView";
					case 2:
						return "nextView";
					case 3:
						return "action";
					case 4:
						return "platformWidth";
					case 5:
						return "animation";
					default:
						return "baseView";
				}
			case 5:
				return null;
		}
		return null;
	}

	/**
	 * Starts the script through Titanium's runner with a new instance, which has funcId 0.
	 */
	public static void main(String args[])
	{
		TiScriptRunner.main(new TheoryTest_ui_view_transitions(), args);
	}
}
