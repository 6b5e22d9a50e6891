/*
 * Defines a pause overlay for a theory test as JavaScript functions run by Rhino inside a Titanium
 * app. One class acts as the script and as each of its inner functions, and functionId chooses
 * which static body call runs. Running the script (id 0) creates and invokes id 1, which stores an
 * id 2 function as tt.ui.createPauseWindow. Each call of that id 2 function builds a window, a
 * background, a main view, a title label and two buttons. It then registers ids 3, 4 and 5 as
 * click and open listeners that share the variables of that call's activation, and returns a
 * window that gets its children only when its open event fires.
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
 * Every instance is one JavaScript function, so the id given to the constructor and the cases in
 * call and in the parameter and variable metadata methods must agree; a new function needs a case
 * in each.
 */
public class TheoryTest_ui_pauseWindow extends NativeFunction implements Script
{
    /**
     * Layout numbers: the main view height is MainBtn.height times MULTIPLIER plus EXTRA_HEIGHT,
     * so a height of 50 gives 50 * 2 + 80 = 180, and a missing height turns into NaN through
     * toNumber and stays NaN. BUTTON_GAP is the resume button's top and the quit button's bottom,
     * and QUIT_TOP is the quit button's top.
     */
    private static Integer MULTIPLIER = new Integer(2);
    private static Integer EXTRA_HEIGHT = new Integer(80);
    private static Integer BUTTON_GAP = new Integer(10);
    private static Integer QUIT_TOP = new Integer(8);
    /**
     * Set on each nested function to the value its creator holds, so every function in the chain
     * carries the id 0 script object that runScript created it from.
     */
    private TheoryTest_ui_pauseWindow parentScript;
    private Object[] regExps;
    /**
     * Chooses the body that call runs and the metadata the getters report; 0 is the script itself
     * and 1 to 5 are the nested functions.
     */
    private int functionId;

    // runs the enclosing function that installs tt.ui.createPauseWindow
    private static Object createPauseWindow
            (TheoryTest_ui_pauseWindow fn, Context cx, Scriptable pauseWindowNS, Scriptable thisObj, Object[] args)
    {
        // Each call gets a fresh activation whose parent is the scope this function was created
        // in; the id 2 function made below closes over it.
        Scriptable localNS_createPauseWindow = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, localNS_createPauseWindow);

        try
        {
            // tt must already exist in an enclosing scope, because name raises a ReferenceError
            // for an unknown name; the builder is stored on tt.ui.
            Object ui = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localNS_createPauseWindow, "tt"), "ui", cx, localNS_createPauseWindow);
            TheoryTest_ui_pauseWindow buildWindowFunction = new TheoryTest_ui_pauseWindow(localNS_createPauseWindow, cx, 2);
            buildWindowFunction.parentScript = fn.parentScript;
            ScriptRuntime.setObjectProp(ui, "createPauseWindow", buildWindowFunction, cx);
            return Undefined.instance;
        }
        finally
        {
            // exitActivationFunction sits in finally so the context's activation is popped even
            // when a lookup throws, keeping every enter paired with an exit.
            ScriptRuntime.exitActivationFunction(cx);
        }
    }

    /**
     * Builds one pause window per call and binds each component to a variable of this call's
     * activation, which is how the listeners added at the end later reach win, mainView and the
     * rest. The single declared parameter is never read.
     */
    private static Object buildWindow
            (TheoryTest_ui_pauseWindow fn, Context cx, Scriptable pauseWindowNS, Scriptable thisObj, Object[] args)
    {
        Scriptable localNS_buildWindow = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, localNS_buildWindow);

        try
        {
            // bind finds the activation that declares win, because getParamOrVarName lists it, so
            // setName writes a variable local to this call.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, localNS_buildWindow, "win"),
                    OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localNS_buildWindow, "Ti"),
                            "UI", cx, localNS_buildWindow), "createWindow", cx, localNS_buildWindow),
                    cx, localNS_buildWindow, "win");

            // Each getPropFunctionAndThis stores its receiver in the context, and
            // lastStoredScriptable must be read right after it, before another lookup overwrites
            // it. Java's left-to-right argument order keeps Ti.UI paired with createView and tt
            // paired with combine.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, localNS_buildWindow, "backgroundView"),
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                            localNS_buildWindow, "Ti"), "UI", cx, localNS_buildWindow), "createView", cx, localNS_buildWindow),
                            ScriptRuntime.lastStoredScriptable(cx),
                            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localNS_buildWindow, "tt"),
                                    "combine", cx, localNS_buildWindow), ScriptRuntime.lastStoredScriptable(cx),
                                    ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localNS_buildWindow, "$$"), "Stretch", cx,
                                            localNS_buildWindow),
                                    ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localNS_buildWindow, "$$"), "PauseBackground",
                                            cx, localNS_buildWindow), cx, localNS_buildWindow), cx, localNS_buildWindow),
                    cx, localNS_buildWindow, "backgroundView");

            // main view height is twice the button height plus a fixed margin
            ScriptRuntime.setName(ScriptRuntime.bind(cx, localNS_buildWindow, "mainView"),
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                            localNS_buildWindow, "Ti"), "UI", cx, localNS_buildWindow), "createView", cx, localNS_buildWindow),
                            ScriptRuntime.lastStoredScriptable(cx),
                            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localNS_buildWindow, "tt"),
                                    "combine", cx, localNS_buildWindow), ScriptRuntime.lastStoredScriptable(cx),
                                    ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localNS_buildWindow, "$$"), "PauseMainView",
                                            cx, localNS_buildWindow),
                                    ScriptRuntime.newObjectLiteral(new Object[] { "height" },
                                            new Object[] { ScriptRuntime.add(OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                                                    localNS_buildWindow, "$$"), "MainBtn", cx, localNS_buildWindow), "height", cx, localNS_buildWindow))
                                                    * ScriptRuntime.toNumber(MULTIPLIER)), EXTRA_HEIGHT, cx) }, new int[] { 0 }, cx, localNS_buildWindow),
                                    cx, localNS_buildWindow), cx, localNS_buildWindow),
                    cx, localNS_buildWindow, "mainView");

            // With three style sources, the shared Label style, PauseTitle and a literal holding
            // the text, tt.combine is called through callN rather than call2.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, localNS_buildWindow, "titleLabel"),
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                            localNS_buildWindow, "Ti"), "UI", cx, localNS_buildWindow), "createLabel", cx, localNS_buildWindow),
                            ScriptRuntime.lastStoredScriptable(cx),
                            OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localNS_buildWindow, "tt"),
                                    "combine", cx, localNS_buildWindow), ScriptRuntime.lastStoredScriptable(cx),
                                    new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localNS_buildWindow, "$$"), "Label",
                                            cx, localNS_buildWindow),
                                            ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localNS_buildWindow, "$$"), "PauseTitle", cx,
                                                    localNS_buildWindow),
                                            ScriptRuntime.newObjectLiteral(new Object[] { "text" }, new Object[] { "Paused" }, new int[] { 0 }, cx,
                                                    localNS_buildWindow) }, cx, localNS_buildWindow), cx, localNS_buildWindow),
                    cx, localNS_buildWindow, "titleLabel");

            // The resume button sits BUTTON_GAP (10) from the top of mainView; the quit button
            // below sets its top to QUIT_TOP (8) and its bottom to the same gap.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, localNS_buildWindow, "resumeBtn"),
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                            localNS_buildWindow, "Ti"), "UI", cx, localNS_buildWindow), "createButton", cx, localNS_buildWindow),
                            ScriptRuntime.lastStoredScriptable(cx),
                            OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localNS_buildWindow, "tt"),
                                    "combine", cx, localNS_buildWindow), ScriptRuntime.lastStoredScriptable(cx),
                                    new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localNS_buildWindow, "$$"), "MainBtn",
                                            cx, localNS_buildWindow),
                                            ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localNS_buildWindow, "$$"), "PauseButton", cx,
                                                    localNS_buildWindow),
                                            ScriptRuntime.newObjectLiteral(new Object[] { "top", "title" }, new Object[] { BUTTON_GAP, "Resume Test" },
                                                    new int[] { 0, 0 }, cx, localNS_buildWindow) }, cx, localNS_buildWindow), cx, localNS_buildWindow),
                    cx, localNS_buildWindow, "resumeBtn");

            ScriptRuntime.setName(ScriptRuntime.bind(cx, localNS_buildWindow, "quitBtn"),
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                            localNS_buildWindow, "Ti"), "UI", cx, localNS_buildWindow), "createButton", cx, localNS_buildWindow),
                            ScriptRuntime.lastStoredScriptable(cx),
                            OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localNS_buildWindow, "tt"),
                                    "combine", cx, localNS_buildWindow), ScriptRuntime.lastStoredScriptable(cx),
                                    new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localNS_buildWindow, "$$"), "MainBtn",
                                            cx, localNS_buildWindow),
                                            ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localNS_buildWindow, "$$"), "PauseButton", cx,
                                                    localNS_buildWindow),
                                            ScriptRuntime.newObjectLiteral(new Object[] { "top", "bottom", "title" },
                                                    new Object[] { QUIT_TOP, BUTTON_GAP, "Exit Test" }, new int[] { 0, 0, 0 }, cx, localNS_buildWindow) },
                                    cx, localNS_buildWindow), cx, localNS_buildWindow),
                    cx, localNS_buildWindow, "quitBtn");

            // The listener method and its receiver go into locals so that lastStoredScriptable is
            // read straight after the lookup that stored resumeBtn.
            Callable resumeListen = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localNS_buildWindow,
                    "resumeBtn"), "addEventListener", cx, localNS_buildWindow);
            Scriptable resumeThis = ScriptRuntime.lastStoredScriptable(cx);
            // The handler's parent scope is this activation, so when it runs, win resolves to the
            // window built by this call and not to any other.
            TheoryTest_ui_pauseWindow resumeFn = new TheoryTest_ui_pauseWindow(localNS_buildWindow, cx, 3);
            resumeFn.parentScript = fn.parentScript;
            OptRuntime.call2(resumeListen, resumeThis, "click", resumeFn, cx, localNS_buildWindow);

            Callable quitListen = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localNS_buildWindow,
                    "quitBtn"), "addEventListener", cx, localNS_buildWindow);
            Scriptable quitThis = ScriptRuntime.lastStoredScriptable(cx);
            TheoryTest_ui_pauseWindow quitFn = new TheoryTest_ui_pauseWindow(localNS_buildWindow, cx, 4);
            quitFn.parentScript = fn.parentScript;
            OptRuntime.call2(quitListen, quitThis, "click", quitFn, cx, localNS_buildWindow);

            Callable winListen = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localNS_buildWindow,
                    "win"), "addEventListener", cx, localNS_buildWindow);
            Scriptable winThis = ScriptRuntime.lastStoredScriptable(cx);
            // Id 5 dispatches to addChildViews, so the views are attached to win when its open
            // event fires, not while the window is built here.
            TheoryTest_ui_pauseWindow openFn = new TheoryTest_ui_pauseWindow(localNS_buildWindow, cx, 5);
            openFn.parentScript = fn.parentScript;
            OptRuntime.call2(winListen, winThis, "open", openFn, cx, localNS_buildWindow);

            // The window is returned with three listeners registered but no children; they arrive
            // only once it is opened.
            return ScriptRuntime.name(cx, localNS_buildWindow, "win");
        }
        finally
        {
            ScriptRuntime.exitActivationFunction(cx);
        }
    }

    /**
     * Runs on a resume click without creating an activation of its own. It declares no variables,
     * so names resolve through its parent scope, the activation of the buildWindow call that
     * registered it. It fires app:test.pause with paused set to false and then closes that call's
     * window.
     */
    private static Object onResumeClick
            (TheoryTest_ui_pauseWindow fn, Context cx, Scriptable pauseWindowNS, Scriptable thisObj, Object[] args)
    {
        Scriptable localNS_onResumeClick = fn.getParentScope();
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                localNS_onResumeClick, "Ti"), "App", cx, localNS_onResumeClick), "fireEvent", cx, localNS_onResumeClick),
                ScriptRuntime.lastStoredScriptable(cx), "app:test.pause",
                ScriptRuntime.newObjectLiteral(new Object[] { "paused" }, new Object[] { Boolean.FALSE }, new int[] { 0 },
                        cx, localNS_onResumeClick), cx, localNS_onResumeClick);
        // win is the window of the buildWindow call that created this handler, so only that window
        // is closed.
        OptRuntime.callProp0(ScriptRuntime.name(cx, localNS_onResumeClick, "win"), "close", cx, localNS_onResumeClick);
        return Undefined.instance;
    }

    /**
     * Runs on a quit click: fires app:Test.Close with no data object, then closes the same window.
     * Its event name differs from the resume event in both text and letter case, so a listener
     * must match it exactly.
     */
    private static Object onQuitClick
            (TheoryTest_ui_pauseWindow fn, Context cx, Scriptable pauseWindowNS, Scriptable thisObj, Object[] args)
    {
        Scriptable localNS_onQuitClick = fn.getParentScope();
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                localNS_onQuitClick, "Ti"), "App", cx, localNS_onQuitClick), "fireEvent", cx, localNS_onQuitClick),
                ScriptRuntime.lastStoredScriptable(cx), "app:Test.Close", cx, localNS_onQuitClick);
        OptRuntime.callProp0(ScriptRuntime.name(cx, localNS_onQuitClick, "win"), "close", cx, localNS_onQuitClick);
        return Undefined.instance;
    }

    /**
     * Runs on the window's open event. It fills mainView with the title, resume and quit in that
     * order, then adds backgroundView and after it mainView to win. In Titanium, later children
     * are drawn above earlier ones, which puts mainView over the background. Like the click
     * handlers, it reads every name through the buildWindow activation.
     */
    private static Object addChildViews
            (TheoryTest_ui_pauseWindow fn, Context cx, Scriptable pauseWindowNS, Scriptable thisObj, Object[] args)
    {
        Scriptable localNS_addChildViews = fn.getParentScope();
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localNS_addChildViews, "mainView"),
                "add", cx, localNS_addChildViews), ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.name(cx, localNS_addChildViews, "titleLabel"), cx, localNS_addChildViews);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localNS_addChildViews, "mainView"),
                "add", cx, localNS_addChildViews), ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.name(cx, localNS_addChildViews, "resumeBtn"), cx, localNS_addChildViews);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localNS_addChildViews, "mainView"),
                "add", cx, localNS_addChildViews), ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.name(cx, localNS_addChildViews, "quitBtn"), cx, localNS_addChildViews);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localNS_addChildViews, "win"), "add",
                cx, localNS_addChildViews), ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.name(cx, localNS_addChildViews, "backgroundView"), cx, localNS_addChildViews);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localNS_addChildViews, "win"), "add",
                cx, localNS_addChildViews), ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.name(cx, localNS_addChildViews, "mainView"), cx, localNS_addChildViews);
        return Undefined.instance;
    }

    /**
     * Script entry for id 0. initScript declares the script's top-level names in the given scope.
     * Then the id 1 function is created in that scope and called at once with no arguments, acting
     * as an immediately invoked wrapper, and its undefined result is returned.
     */
    private static Object runScript
            (TheoryTest_ui_pauseWindow fn, Context cx, Scriptable pauseWindowNS, Scriptable thisObj, Object[] args)
    {
        ScriptRuntime.initScript(fn, thisObj, cx, pauseWindowNS, false);
        TheoryTest_ui_pauseWindow moduleFn = new TheoryTest_ui_pauseWindow(pauseWindowNS, cx, 1);
        moduleFn.parentScript = fn;
        return OptRuntime.call0(ScriptRuntime.getValueFunctionAndThis(moduleFn, cx),
                ScriptRuntime.lastStoredScriptable(cx), cx, pauseWindowNS);
    }

    // constructor for actual function object when there is no parent script
    public TheoryTest_ui_pauseWindow ()
    {
        // No parent scope or prototype is set here; runScript takes its scope from the call that
        // runs it.
        functionId = 0;
    }

    // constructors for internal functions that need access to the script
    public TheoryTest_ui_pauseWindow (Scriptable scope, Context cx, int id)
    {
        // Ids 0 and 1 both take the default branch.
        functionId = id;
        // Every branch ends in initScriptFunction, which sets this function's parent scope and
        // prototype from scope; the named init methods differ only by name.
        switch (id)
        {
            case 2:
                initBuildWindow (cx, scope);
                break;
            case 3:
                initResumeHandler (cx, scope);
                break;
            case 4:
                initQuitHandler (cx, scope);
                break;
            case 5:
                initOpenHandler (cx, scope);
                break;
            default:
                initScript (cx, scope);
                break;
        }
    }

    private final void initScript (Context cx, Scriptable scope)
    {
        initScriptFunction (cx, scope);
    }

    private final void initBuildWindow (Context cx, Scriptable scope)
    {
        initScriptFunction (cx, scope);
    }

    private final void initResumeHandler (Context cx, Scriptable scope)
    {
        initScriptFunction (cx, scope);
    }

    private final void initQuitHandler (Context cx, Scriptable scope)
    {
        initScriptFunction (cx, scope);
    }

    private final void initOpenHandler (Context cx, Scriptable scope)
    {
        initScriptFunction (cx, scope);
    }

    /**
     * Command-line entry that hands a fresh id 0 instance to TiScriptRunner.
     */
    public static void main (String[] args)
    {
        TiScriptRunner.main (new TheoryTest_ui_pauseWindow(), args);
    }

    @Override
    public final Object call
            (Context cx, Scriptable scope, Scriptable thisObj,
             Object[] args)
    {
        Object result;
        // When no top-level call is active, doTopCall sets one up and calls back into this method,
        // which then takes the else branch and dispatches on functionId.
        if (!ScriptRuntime.hasTopCall(cx))
        {
            result = ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        }
        else
        {
            // Any id outside 1 to 5, including 0, runs the script body.
            switch (functionId)
            {
                case 1:
                    result = createPauseWindow (this, cx, scope, thisObj, args);
                    break;
                case 2:
                    result = buildWindow (this, cx, scope, thisObj, args);
                    break;
                case 3:
                    result = onResumeClick (this, cx, scope, thisObj, args);
                    break;
                case 4:
                    result = onQuitClick (this, cx, scope, thisObj, args);
                    break;
                case 5:
                    result = addChildViews (this, cx, scope, thisObj, args);
                    break;
                default:
                    result = runScript (this, cx, scope, thisObj, args);
                    break;
            }
        }
        return result;
    }

    @Override
    public final Object exec(Context cx, Scriptable scope) {
        // Running as a script passes the scope as this and null arguments; for an id 0 instance
        // that leads to runScript.
        return call(cx, scope, scope, null);
    }

    @Override
    public String getFunctionName() {
        // Every id reports an empty name, so all these functions are anonymous to the engine.
        switch (functionId)
        {
            default:
                return "";
        }
    }

    @Override
    public int getLanguageVersion()
    {
        // 0 is Rhino's default language version.
        return 0;
    }

    @Override
    public int getParamAndVarCount() {
        // Only buildWindow has slots: one parameter plus six variables gives 7, matching the
        // indexes getParamOrVarName answers for id 2.
        switch (functionId)
        {
            case 1:
                return 0;
            case 2:
                return 7;
            case 3:
                return 0;
            case 4:
                return 0;
            case 5:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public int getParamCount() {
        // buildWindow reports one parameter, so its function length is 1; every other id reports
        // none.
        switch (functionId)
        {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 0;
            case 4:
                return 0;
            case 5:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public boolean getParamOrVarConst(int index) {
        // No parameter or variable of any id is declared const.
        switch (functionId) {
            case 2:
                switch (index) {
                    default:
                        return false;
                }
            default:
                break;
        }
        return false;
    }

    @Override
    public String getParamOrVarName(int index) {
        // For id 2, index 0 falls to the default and names the parameter _args, and indexes 1 to 6
        // name the variables buildWindow binds. createFunctionActivation declares these names,
        // which is why bind in buildWindow finds them locally; a variable added there must also be
        // added here and to the count.
        switch (functionId)
        {
            case 1:
                return null;
            case 2:
                switch (index)
                {
                    case 1:
                        return "win";
                    case 2:
                        return "backgroundView";
                    case 3:
                        return "mainView";
                    case 4:
                        return "titleLabel";
                    case 5:
                        return "resumeBtn";
                    case 6:
                        return "quitBtn";
                    default:
                        return "_args";
                }
            case 3:
                return null;
            case 4:
                return null;
            case 5:
                return null;
            default:
                return null;
        }
    }
}
