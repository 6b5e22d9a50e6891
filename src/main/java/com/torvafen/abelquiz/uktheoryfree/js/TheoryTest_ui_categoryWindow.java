/*
 * Builds a category list window for a Titanium app as a set of JavaScript functions run by Rhino,
 * each function body kept as a static Java method and chosen by the instance's functionId. Running
 * the top-level script (id 0) creates the module function (id 1), which installs
 * tt.ui.createPracticeCategory (id 2) and binds createTableRow (id 7) in its activation.
 * createPracticeCategory builds the window, table and header, stores them in its own activation
 * and attaches the handlers with ids 3 to 6 and 8, which reach that shared state through their
 * parent scope. Rows are filled when the window opens, the selected row is refreshed on
 * app:Test.Close, and a row click opens a begin-test window.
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
 * Each instance is one JavaScript function, and this one class serves as both the runnable script
 * and every nested function. The metadata methods below therefore answer for whichever id the
 * instance holds.
 */
public class TheoryTest_ui_categoryWindow
        extends NativeFunction implements Script {

    /**
     * Creates the top-level script instance, id 0, which main and exec start from.
     */
    public TheoryTest_ui_categoryWindow() {
        functionId = 0;
    }

    /**
     * Creates a nested function with the given id and parent scope. The parent scope is the
     * activation whose variables the body will read and write. Ids 2 to 7 have their own init
     * method, and any other id, such as 1 or 8, falls to init1, though every init method does the
     * same thing.
     */
    public TheoryTest_ui_categoryWindow(Scriptable scope, Context cx, int id) {
        functionId = id;
        switch (id) {
            case 2:
                init2(cx, scope);
                break;

            case 3:
                init3(cx, scope);
                break;

            case 4:
                init4(cx, scope);
                break;

            case 5:
                init5(cx, scope);
                break;

            case 6:
                init6(cx, scope);
                break;

            case 7:
                init7(cx, scope);
                break;

            default:
                init1(cx, scope);
                break;
        }
    }

    /**
     * initScriptFunction, from Rhino's NativeFunction, attaches the parent scope and the function
     * prototype, so the instance can be called and handed to Titanium as a listener.
     */
    private final void init1(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }

    /**
     * Same setup as init1; the ids differ only in which body call later runs.
     */
    private final void init2(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }

    private final void init3(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }

    private final void init4(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }

    private final void init5(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }

    private final void init6(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }

    private final void init7(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }


    /**
     * Runs the script from the command line by passing a fresh id-0 instance and the arguments to
     * TiScriptRunner.
     */
    public static void main(String[] args) {
        TiScriptRunner.main(new TheoryTest_ui_categoryWindow(), args);
    }

    // Dispatches to the compiled body of the script or of one of its nested functions.
    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        // Outside a top-level call, Rhino's doTopCall sets one up and calls back into this method,
        // so the switch below runs inside a top call.
        if (!ScriptRuntime.hasTopCall(cx)) {
            return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        }
        // The ids are fixed. 0, or any unlisted id, runs the top-level script, 1 runs the module
        // body, and 2 to 8 run the nested functions. Each id must agree with the counts and names
        // reported below.
        switch (functionId) {
            case 1: {
                return registerCreators(this, cx, scope, thisObj, args);
            }

            case 2: {
                return buildWindow(this, cx, scope, thisObj, args);
            }

            case 3: {
                return closeWindow(this, cx, scope, thisObj, args);
            }

            case 4: {
                return updateCategoryRow(this, cx, scope, thisObj, args);
            }

            case 5: {
                return loadCategories(this, cx, scope, thisObj, args);
            }

            case 6: {
                return onCategoryClick(this, cx, scope, thisObj, args);
            }

            case 7: {
                return createCategoryRow(this, cx, scope, thisObj, args);
            }

            case 8: {
                return removeTestCloseListener(this, cx, scope, thisObj, args);
            }

            default: {
                return runScript(this, cx, scope, thisObj, args);
            }
        }
    }

    @Override
    public final Object exec(Context cx, Scriptable scope) {
        // Runs the top-level script with the scope as both scope and this, and with no arguments;
        // runScript does not read args.
        return call(cx, scope, scope, null);
    }

    @Override
    public String getFunctionName() {
        // The switch has no cases, so every id, top-level or nested, reports the same name.
        switch (functionId) {
        }
        return "";
    }

    @Override
    public int getLanguageVersion() {
        // 0 is Rhino's default language version.
        return 0;
    }

    @Override
    public int getParamAndVarCount() {
        // These are the slot counts per id, with parameters first. Id 7 has 5 parameters plus 8
        // locals, for 13 slots. Id 2 has 1 parameter, _args, plus 6 locals.
        switch (functionId) {
            case 0:
                return 0;

            case 1:
                return 1;

            case 2:
                return 7;

            case 3:
                return 0;

            case 4:
                return 4;

            case 5:
                return 6;

            case 6:
                return 2;

            case 7:
                return 13;

            // Id 8 falls here and declares no slots; its body only reads names from its parent
            // scope.
            default:
                return 0;
        }
    }

    @Override
    public int getParamCount() {
        // These are the parameter counts per id. They must match the first slots named in
        // getParamOrVarName and the padding each body does: id 6 pads to 1 argument and id 7 pads
        // to 5.
        switch (functionId) {
            case 0:
                return 0;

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

            case 6:
                return 1;

            case 7:
                return 5;

            default:
                return 0;
        }
    }

    @Override
    public boolean getParamOrVarConst(int index) {
        // No slot of any id is marked constant. Each inner switch has no cases, so every path
        // reaches return false.
        switch (functionId) {
            case 1:
                switch (index) {
                }
                break;

            case 2:
                switch (index) {
                }
                break;

            case 3:
                switch (index) {
                }
                break;

            case 4:
                switch (index) {
                }
                break;

            case 5:
                switch (index) {
                }
                break;

            case 6:
                switch (index) {
                }
                break;

        }
        return false;
    }

    @Override
    public String getParamOrVarName(int index) {
        // Index 0 hits the default branch of each inner switch, so the default names the first
        // slot, which for ids 2, 6 and 7 is the first parameter. Ids 0 and 3, and any id without a
        // case such as 8, report null because they declare no slots.
        switch (functionId) {
            case 0:
                return null;

            case 1:
                switch (index) {
                    default:
                        return "createTableRow";
                }

            case 2:
                switch (index) {
                    case 1:
                        return "win";
                    case 2:
                        return "mainTable";
                    case 3:
                        return "currentSelected";
                    case 4:
                        return "currentSelectedId";
                    case 5:
                        return "header";
                    case 6:
                        return "onTestClose";
                    default:
                        return "_args";
                }

            case 3:
                return null;

            case 4:
                switch (index) {
                    case 1:
                        return "maxQuestions";
                    case 2:
                        return "percent";
                    case 3:
                        return "update_row";
                    default:
                        return "category";
                }

            case 5:
                switch (index) {
                    case 1:
                        return "i";
                    case 2:
                        return "total";
                    case 3:
                        return "maxQuestions";
                    case 4:
                        return "percent";
                    case 5:
                        return "row";
                    default:
                        return "categories";
                }

            case 6:
                switch (index) {
                    case 1:
                        return "startTestWin";
                    default:
                        return "e";
                }

            case 7:
                switch (index) {
                    case 1:
                        return "title";
                    case 2:
                        return "maxQuestions";
                    case 3:
                        return "current";
                    case 4:
                        return "percent";
                    case 5:
                        return "row";
                    case 6:
                        return "titleLbl";
                    case 7:
                        return "progbar";
                    case 8:
                        return "progbarBar";
                    case 9:
                        return "progInner";
                    case 10:
                        return "percentLbl";
                    case 11:
                        return "currentqLbl";
                    case 12:
                        return "totalqLbl";
                    default:
                        return "catId";
                }

        }
        return null;
    }

    /**
     * Module body, id 1. It uses a real activation object instead of Java locals because the
     * functions it creates keep that activation as their parent scope. createTableRow lives there,
     * and every function further down the scope chain, including updateCategoryRow and
     * loadCategories, finds it by name.
     */
    private static Object registerCreators(TheoryTest_ui_categoryWindow fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable activation = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
        // Entering the activation here and leaving it in the finally block keeps Rhino's
        // activation stack balanced even when a step throws.
        ScriptRuntime.enterActivationFunction(cx, activation);
        try {
            // tt must already exist in an enclosing scope and hold a ui object, or reading ui
            // fails before anything is installed.
            Object ui = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation);
            TheoryTest_ui_categoryWindow practiceCategoryFn = new TheoryTest_ui_categoryWindow(activation, cx, 2);
            practiceCategoryFn.ownerFn = fn.ownerFn;
            // The window builder is published as a property of tt.ui, so other code calls it as
            // tt.ui.createPracticeCategory(args).
            ScriptRuntime.setObjectProp(ui, "createPracticeCategory", practiceCategoryFn, cx);
            // createTableRow is a declared variable of this function, so bind finds it in the
            // activation, and setName stores the row factory there rather than on the global
            // object.
            Scriptable tableRowTarget = ScriptRuntime.bind(cx, activation, "createTableRow");
            TheoryTest_ui_categoryWindow tableRowFn = new TheoryTest_ui_categoryWindow(activation, cx, 7);
            tableRowFn.ownerFn = fn.ownerFn;
            ScriptRuntime.setName(tableRowTarget, tableRowFn, cx, activation, "createTableRow");
            return Undefined.instance;
        } finally {
            ScriptRuntime.exitActivationFunction(cx);
        }
    }

    /**
     * Window builder, id 2, called with one argument, _args. Its title labels the header, and
     * loadCategories uses its group to pick the categories. The method returns the window without
     * opening it; the open listener fills the table, so the caller's open call triggers the
     * loading.
     */
    private static Object buildWindow(TheoryTest_ui_categoryWindow fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        // The same activation rule applies here. win, mainTable, header, currentSelected,
        // currentSelectedId and onTestClose must outlive this call so the handlers created below
        // can use them.
        Scriptable activation = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, activation);
        try {
            // This is win = Ti.UI.createWindow(tt.combine($$.Window, $$.Full_Window)). Storing it
            // by name in the activation lets closeWindow, loadCategories and the close handler
            // reach it later.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "win"),
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                    activation, "Ti"), "UI", cx, activation), "createWindow", cx, activation),
                    ScriptRuntime.lastStoredScriptable(cx),
                    OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"),
                    "combine", cx, activation), ScriptRuntime.lastStoredScriptable(cx),
                    ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "$$"), "Window", cx, activation),
                    ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "$$"), "Full_Window", cx,
                    activation), cx, activation), cx, activation), cx, activation, "win");
            // mainTable takes its style from $$.ResultsTable alone; loadCategories appends rows to
            // it and updateCategoryRow replaces them.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "mainTable"),
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                    activation, "Ti"), "UI", cx, activation), "createTableView", cx, activation),
                    ScriptRuntime.lastStoredScriptable(cx),
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"),
                    "combine", cx, activation), ScriptRuntime.lastStoredScriptable(cx),
                    ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "$$"), "ResultsTable", cx,
                    activation), cx, activation), cx, activation), cx, activation, "mainTable");
            // The header gets _args.title and a one-entry button list. The button's event name is
            // the same string that the header listener below waits for, so the two must be changed
            // together.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "header"),
                    OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                    activation, "tt"), "ui", cx, activation), "view", cx, activation), "createHeader", cx,
                    activation), ScriptRuntime.lastStoredScriptable(cx),
                    ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "_args"), "title", cx, activation),
                    OptRuntime.newArrayLiteral(new Object[]{ScriptRuntime.newObjectLiteral(new Object[]{
                        "image",
                        "title",
                        "event",
                        "eventGlobal"
                    }, new Object[]{
                        "back_up",
                        "Back",
                        "app:Category.Back",
                        Boolean.FALSE
                    }, new int[]{0, 0, 0, 0}, cx, activation)}, null, 0, cx, activation), cx, activation), cx,
                    activation, "header");
            // getPropFunctionAndThis stores header as the this value, which lastStoredScriptable
            // reads on the next line. No other property lookup may run between the two, or the
            // wrong this would be used.
            Callable headerListen = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "header"),
                    "addEventListener", cx, activation);
            Scriptable headerThis = ScriptRuntime.lastStoredScriptable(cx);
            // Back handler, id 3; it closes win through this activation.
            TheoryTest_ui_categoryWindow backFn = new TheoryTest_ui_categoryWindow(activation, cx, 3);
            backFn.ownerFn = fn.ownerFn;
            OptRuntime.call2(headerListen, headerThis, "app:Category.Back", backFn, cx, activation);
            Callable appListen = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                    activation, "Ti"), "App", cx, activation), "addEventListener", cx, activation);
            Scriptable appThis = ScriptRuntime.lastStoredScriptable(cx);
            // Test-close handler, id 4. The same object is stored as onTestClose because
            // removeEventListener needs the identical function object to detach it.
            TheoryTest_ui_categoryWindow testCloseFn = new TheoryTest_ui_categoryWindow(activation, cx, 4);
            testCloseFn.ownerFn = fn.ownerFn;
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "onTestClose"), testCloseFn, cx, activation,
                    "onTestClose");
            // This is registered on the app-wide object, so any app:Test.Close event refreshes the
            // selected row of this window until the window closes.
            OptRuntime.call2(appListen, appThis, "app:Test.Close", testCloseFn, cx, activation);
            // When the window closes, id 8 detaches onTestClose from Ti.App, so the app-wide event
            // no longer updates this window's table.
            Callable closeListen = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "win"),
                    "addEventListener", cx, activation);
            Scriptable closeThis = ScriptRuntime.lastStoredScriptable(cx);
            TheoryTest_ui_categoryWindow winCloseFn = new TheoryTest_ui_categoryWindow(activation, cx, 8);
            winCloseFn.ownerFn = fn.ownerFn;
            OptRuntime.call2(closeListen, closeThis, "close", winCloseFn, cx, activation);
            Callable winListen = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "win"),
                    "addEventListener", cx, activation);
            Scriptable winThis = ScriptRuntime.lastStoredScriptable(cx);
            // Rows are built on the window's open event, not here, so a window that is never
            // opened does no model reads.
            TheoryTest_ui_categoryWindow openFn = new TheoryTest_ui_categoryWindow(activation, cx, 5);
            openFn.ownerFn = fn.ownerFn;
            OptRuntime.call2(winListen, winThis, "open", openFn, cx, activation);
            Callable tableListen = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation,
                    "mainTable"), "addEventListener", cx, activation);
            Scriptable tableThis = ScriptRuntime.lastStoredScriptable(cx);
            // Row clicks go to id 6, which records the selection that id 4 later refreshes.
            TheoryTest_ui_categoryWindow clickFn = new TheoryTest_ui_categoryWindow(activation, cx, 6);
            clickFn.ownerFn = fn.ownerFn;
            OptRuntime.call2(tableListen, tableThis, "click", clickFn, cx, activation);
            // Returns win itself, with its Back, open, close and click listeners already in place.
            return ScriptRuntime.name(cx, activation, "win");
        } finally {
            ScriptRuntime.exitActivationFunction(cx);
        }
    }

    /**
     * Back handler, id 3. Its parent scope is the activation of the buildWindow call that created
     * it, so win resolves to that call's window even when several windows have been built.
     */
    private static Object closeWindow(TheoryTest_ui_categoryWindow fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = fn.getParentScope();
        OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "win"), "close", cx, parentScope);
        return Undefined.instance;
    }

    /**
     * Close handler, id 8. It passes the onTestClose stored by the same buildWindow call, which is
     * the exact function object that was registered.
     */
    private static Object removeTestCloseListener(TheoryTest_ui_categoryWindow fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = fn.getParentScope();
        // Ti.App.removeEventListener('app:Test.Close', onTestClose);
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                parentScope, "Ti"), "App", cx, parentScope), "removeEventListener", cx, parentScope),
                ScriptRuntime.lastStoredScriptable(cx), "app:Test.Close",
                ScriptRuntime.name(cx, parentScope, "onTestClose"), cx, parentScope);
        return Undefined.instance;
    }

    /**
     * App-wide test-close handler, id 4. It reloads the category of the last clicked row through
     * tt.model.AppCategory, builds a new row with createTableRow and replaces the row at
     * currentSelectedId. onCategoryClick must run first, because currentSelected starts undefined
     * and reading catId from undefined throws.
     */
    private static Object updateCategoryRow(TheoryTest_ui_categoryWindow fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = fn.getParentScope();
        Object category = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                parentScope, "tt"), "model", cx, parentScope), "AppCategory", cx, parentScope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "currentSelected"), "catId", cx,
                parentScope), cx, parentScope);
        // maxQuestions is read once and used both for the percent and for the row.
        Object maxQuestions = ScriptRuntime.getObjectProp(category, "maxQuestions", cx, parentScope);
        // percent = Math.round(100 / maxQuestions * currentQuestion). With 40 questions at
        // question 10, 100 / 40 = 2.5, and 2.5 times 10 gives 25. With maxQuestions 0 the division
        // gives Infinity, so a current value of 0 yields NaN and any positive current yields
        // Infinity; Math.round leaves both unchanged.
        Object percent = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope,
                "Math"), "round", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
                OptRuntime.wrapDouble(ScriptRuntime.toNumber(HUNDRED) / ScriptRuntime.toNumber(maxQuestions)
                * ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(category, "currentQuestion", cx, parentScope))),
                cx, parentScope);
        // Arguments follow createTableRow's order: catId, title, maxQuestions, current, percent.
        // The new row carries category.id as its catId, so a later refresh of the same row still
        // finds its category.
        Object updateRow = OptRuntime.callName(new Object[]{
                    ScriptRuntime.getObjectProp(category, "id", cx, parentScope),
                    ScriptRuntime.getObjectProp(category, "title", cx, parentScope),
                    maxQuestions,
                    ScriptRuntime.getObjectProp(category, "currentQuestion", cx, parentScope),
                    percent
                }, "createTableRow", cx, parentScope);
        // updateRow replaces the table row at the index the click handler saved, passing an iPhone
        // left-slide animation style as the option.
        OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "mainTable"),
                "updateRow", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
                new Object[]{
                    ScriptRuntime.name(cx, parentScope, "currentSelectedId"),
                    updateRow,
                    ScriptRuntime.newObjectLiteral(new Object[]{
                        "animationStyle"
                    }, new Object[]{
                        ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                        parentScope, "Titanium"), "UI", cx, parentScope), "iPhone", cx, parentScope),
                        "RowAnimationStyle", cx, parentScope), "LEFT", cx, parentScope)
                    }, new int[]{
                        0
                    }, cx, parentScope)
                }, cx, parentScope);
        return Undefined.instance;
    }

    /**
     * Open handler, id 5. It fires the app events show_indicator and hide_indicator around the
     * work. In between, it attaches header and table to win and appends one row per category from
     * tt.model.getAppCategories(_args.group).
     */
    private static Object loadCategories(TheoryTest_ui_categoryWindow fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = fn.getParentScope();
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                parentScope, "Titanium"), "App", cx, parentScope), "fireEvent", cx, parentScope),
                ScriptRuntime.lastStoredScriptable(cx), "show_indicator", cx, parentScope);
        // tt.header receives header and mainTable before either one is added to win.
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "tt"), "header",
                cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.name(cx, parentScope, "header"),
                ScriptRuntime.name(cx, parentScope, "mainTable"), cx, parentScope);
        // mainTable is added before header, so header comes later in win's child order.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "win"), "add",
                cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.name(cx, parentScope, "mainTable"), cx, parentScope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "win"), "add",
                cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.name(cx, parentScope, "header"), cx, parentScope);
        Object categories = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                parentScope, "tt"), "model", cx, parentScope), "getAppCategories", cx, parentScope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "_args"), "group", cx, parentScope),
                cx, parentScope);
        // i is a boxed JavaScript number compared with length by JavaScript's < rule. An empty
        // list runs no iterations and goes straight to hide_indicator. A length that is not a
        // number becomes NaN, and 0 < NaN is false, so that also runs no iterations.
        Double i = OptRuntime.zeroObj;
        // length is read once, before the loop, so the bound stays fixed while rows are appended.
        Object total = ScriptRuntime.getObjectProp(categories, "length", cx, parentScope);
        for (; ScriptRuntime.cmp_LT(i, total); i = OptRuntime.wrapDouble(ScriptRuntime.toNumber(i) + 1.0)) {
            Object maxQuestions = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(categories, i, cx,
                    parentScope), "maxQuestions", cx, parentScope);
            // This uses the same percent rule as updateCategoryRow: a category of 20 questions at
            // question 5 gives 100 / 20 * 5 = 25.
            Object percent = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope,
                    "Math"), "round", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
                    OptRuntime.wrapDouble(ScriptRuntime.toNumber(HUNDRED) / ScriptRuntime.toNumber(maxQuestions)
                    * ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(categories, i,
                    cx, parentScope), "currentQuestion", cx, parentScope))), cx, parentScope);
            // Rows are appended in array order, so the n-th appended row holds categories[n].
            Object row = OptRuntime.callName(new Object[]{
                        ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(categories, i, cx, parentScope), "id",
                        cx, parentScope),
                        ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(categories, i, cx, parentScope),
                        "title", cx, parentScope),
                        maxQuestions,
                        ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(categories, i, cx, parentScope),
                        "currentQuestion", cx, parentScope),
                        percent
                    }, "createTableRow", cx, parentScope);
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "mainTable"),
                    "appendRow", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), row, cx, parentScope);
        }
        // This pairs with the show_indicator fired at the start of the handler.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                parentScope, "Titanium"), "App", cx, parentScope), "fireEvent", cx, parentScope),
                ScriptRuntime.lastStoredScriptable(cx), "hide_indicator", cx, parentScope);
        return Undefined.instance;
    }

    /**
     * Click handler, id 6. It pads the arguments to one, so e is undefined when none is passed. It
     * stores e.row and e.index into buildWindow's activation for updateCategoryRow, then opens
     * tt.ui.createBeginTestWindow({category: e.row.catId}).
     */
    private static Object onCategoryClick(TheoryTest_ui_categoryWindow fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = fn.getParentScope();
        if (args.length < 1) {
            args = ScriptRuntime.padArguments(args, 1);
        }
        Object e = args[0];
        // bind finds currentSelected in buildWindow's activation, so this write updates that
        // shared variable instead of creating a global.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "currentSelected"),
                ScriptRuntime.getObjectProp(e, "row", cx, parentScope), cx, parentScope, "currentSelected");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "currentSelectedId"),
                ScriptRuntime.getObjectProp(e, "index", cx, parentScope), cx, parentScope, "currentSelectedId");
        // catId is the value createCategoryRow put on the row, so the test window receives the
        // category id, not the row index.
        OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                parentScope, "tt"), "ui", cx, parentScope), "createBeginTestWindow", cx, parentScope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.newObjectLiteral(new Object[]{
                    "category"
                }, new Object[]{
                    ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "row", cx, parentScope), "catId", cx,
                    parentScope)
                }, new int[]{
                    0
                }, cx, parentScope), cx, parentScope), "open", cx, parentScope);
        return Undefined.instance;
    }

    /**
     * Row factory, id 7, stored as createTableRow. It returns a table row tagged with catId that
     * holds a title label, a progress bar container, a percent label, and current-question and
     * total labels.
     */
    private static Object createCategoryRow(TheoryTest_ui_categoryWindow fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = fn.getParentScope();
        // Padding to five lets callers leave out trailing arguments, which then become undefined.
        // A missing percent, for example, makes the bar value NaN and the label text "undefined%".
        if (args.length < 5) {
            args = ScriptRuntime.padArguments(args, 5);
        }
        Object catId = args[0];
        Object title = args[1];
        Object maxQuestions = args[2];
        Object current = args[3];
        Object percent = args[4];
        // The row merges $$.ResultsTableRow with {catId}, so the id travels on the row object, and
        // the click and test-close handlers read it back from there.
        Object row = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                parentScope, "Ti"), "UI", cx, parentScope), "createTableViewRow", cx, parentScope),
                ScriptRuntime.lastStoredScriptable(cx),
                OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "tt"),
                "combine", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "$$"), "ResultsTableRow", cx,
                parentScope),
                ScriptRuntime.newObjectLiteral(new Object[]{
                    "catId"
                }, new Object[]{
                    catId
                }, new int[]{
                    0
                }, cx, parentScope), cx, parentScope), cx, parentScope);
        Object titleLbl = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                parentScope, "Ti"), "UI", cx, parentScope), "createLabel", cx, parentScope),
                ScriptRuntime.lastStoredScriptable(cx),
                OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "tt"),
                "combine", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
                new Object[]{
                    ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "$$"), "Label", cx, parentScope),
                    ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "$$"), "CategoryTableRowTitle", cx,
                    parentScope),
                    ScriptRuntime.newObjectLiteral(new Object[]{
                        "text"
                    }, new Object[]{
                        title
                    }, new int[]{
                        0
                    }, cx, parentScope)
                }, cx, parentScope), cx, parentScope);
        // progbar is a plain container view; the progress bar is placed inside it further down.
        Object progbar = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                parentScope, "Titanium"), "UI", cx, parentScope), "createView", cx, parentScope),
                ScriptRuntime.lastStoredScriptable(cx),
                OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "tt"),
                "combine", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "$$"), "CategoryTableRowProgBar", cx,
                parentScope),
                ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[]{}, cx,
                parentScope), cx, parentScope), cx, parentScope);
        // The bar runs from 0 to 1, so percent is divided by HUNDRED: 25 becomes 0.25. The same
        // value is given for iphone, ipad and android, and tt.os receives that object. The bar's
        // height is PROG_BAR_HEIGHT.
        Object progbarBar = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                parentScope, "Titanium"), "UI", cx, parentScope), "createProgressBar", cx, parentScope),
                ScriptRuntime.lastStoredScriptable(cx),
                OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "tt"),
                "combine", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "$$"), "CategoryTableRowProgBarBar",
                cx, parentScope),
                ScriptRuntime.newObjectLiteral(new Object[]{
                    "min",
                    "max",
                    "value",
                    "height"
                }, new Object[]{
                    OptRuntime.zeroObj,
                    OptRuntime.oneObj,
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "tt"),
                    "os", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
                    ScriptRuntime.newObjectLiteral(new Object[]{
                        "iphone",
                        "ipad",
                        "android"
                    }, new Object[]{
                        OptRuntime.wrapDouble(ScriptRuntime.toNumber(percent) / ScriptRuntime.toNumber(HUNDRED)),
                        OptRuntime.wrapDouble(ScriptRuntime.toNumber(percent) / ScriptRuntime.toNumber(HUNDRED)),
                        OptRuntime.wrapDouble(ScriptRuntime.toNumber(percent) / ScriptRuntime.toNumber(HUNDRED))
                    }, new int[]{0, 0, 0}, cx, parentScope), cx, parentScope),
                    PROG_BAR_HEIGHT
                }, new int[]{0, 0, 0, 0}, cx, parentScope), cx, parentScope), cx, parentScope);
        // progInner is created but never added to the row
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                parentScope, "Titanium"), "UI", cx, parentScope), "createView", cx, parentScope),
                ScriptRuntime.lastStoredScriptable(cx),
                OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "tt"),
                "combine", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "$$"), "CategoryTableRowProgInner",
                cx, parentScope),
                ScriptRuntime.newObjectLiteral(new Object[]{
                    "left",
                    "right"
                }, new Object[]{
                    OptRuntime.zeroObj,
                    PROG_INNER_RIGHT
                }, new int[]{0, 0}, cx, parentScope), cx, parentScope), cx, parentScope);
        // percent is joined with "%" by JavaScript +, so 25 shows as 25%.
        Object percentLbl = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                parentScope, "Ti"), "UI", cx, parentScope), "createLabel", cx, parentScope),
                ScriptRuntime.lastStoredScriptable(cx),
                OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "tt"),
                "combine", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
                new Object[]{
                    ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "$$"), "Label", cx, parentScope),
                    ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "$$"), "CategoryTableRowPercent",
                    cx, parentScope),
                    ScriptRuntime.newObjectLiteral(new Object[]{
                        "text"
                    }, new Object[]{
                        ScriptRuntime.add(percent, "%")
                    }, new int[]{
                        0
                    }, cx, parentScope)
                }, cx, parentScope), cx, parentScope);
        // a current question of 0 is shown as "-"
        Object currentqLbl = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                parentScope, "Ti"), "UI", cx, parentScope), "createLabel", cx, parentScope),
                ScriptRuntime.lastStoredScriptable(cx),
                OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "tt"),
                "combine", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
                new Object[]{
                    ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "$$"), "Label", cx, parentScope),
                    ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "$$"),
                    "CategoryTableRowCurrentQuestion", cx, parentScope),
                    ScriptRuntime.newObjectLiteral(new Object[]{
                        "text"
                    }, new Object[]{
                        ScriptRuntime.add("Current Question: ",
                        ScriptRuntime.eq(current, OptRuntime.zeroObj) ? "-" : current)
                    }, new int[]{
                        0
                    }, cx, parentScope)
                }, cx, parentScope), cx, parentScope);
        // Shows maxQuestions after "Total: ", so 40 reads as "Total: 40".
        Object totalqLbl = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                parentScope, "Ti"), "UI", cx, parentScope), "createLabel", cx, parentScope),
                ScriptRuntime.lastStoredScriptable(cx),
                OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "tt"),
                "combine", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
                new Object[]{
                    ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "$$"), "Label", cx, parentScope),
                    ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "$$"),
                    "CategoryTableRowTotalQuestions", cx, parentScope),
                    ScriptRuntime.newObjectLiteral(new Object[]{
                        "text"
                    }, new Object[]{
                        ScriptRuntime.add("Total: ", maxQuestions)
                    }, new int[]{
                        0
                    }, cx, parentScope)
                }, cx, parentScope), cx, parentScope);
        // The progress bar goes inside progbar and is shown before progbar is added to the row.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(progbar, "add", cx, parentScope),
                ScriptRuntime.lastStoredScriptable(cx), progbarBar, cx, parentScope);
        OptRuntime.callProp0(progbarBar, "show", cx, parentScope);
        // Children are added in this order: title, bar container, percent, current question,
        // total.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(row, "add", cx, parentScope),
                ScriptRuntime.lastStoredScriptable(cx), titleLbl, cx, parentScope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(row, "add", cx, parentScope),
                ScriptRuntime.lastStoredScriptable(cx), progbar, cx, parentScope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(row, "add", cx, parentScope),
                ScriptRuntime.lastStoredScriptable(cx), percentLbl, cx, parentScope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(row, "add", cx, parentScope),
                ScriptRuntime.lastStoredScriptable(cx), currentqLbl, cx, parentScope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(row, "add", cx, parentScope),
                ScriptRuntime.lastStoredScriptable(cx), totalqLbl, cx, parentScope);
        // The row is returned without being attached; loadCategories appends it and
        // updateCategoryRow swaps it into the table.
        return row;
    }
    /**
     * Top-level script, id 0 or any unlisted id. initScript sets up the script's top-level
     * declarations in scope. The module function, id 1, is then created with scope as its parent
     * and called with no arguments, and its result becomes the script's result.
     */
    private static Object runScript(TheoryTest_ui_categoryWindow fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        ScriptRuntime.initScript(fn, thisObj, cx, scope, false);
        TheoryTest_ui_categoryWindow moduleFn = new TheoryTest_ui_categoryWindow(scope, cx, 1);
        // The module function records this script instance as its ownerFn, and each function
        // created below it copies that reference.
        moduleFn.ownerFn = fn;
        return OptRuntime.call0(ScriptRuntime.getValueFunctionAndThis(moduleFn, cx),
                ScriptRuntime.lastStoredScriptable(cx), cx, scope);
    }



    /**
     * Scale between a ratio in 0..1 and a percentage, used in 100 / max * current and in percent /
     * 100.
     */
    private static Integer HUNDRED = new Integer(100);
    /**
     * Height given to each row's progress bar.
     */
    private static Integer PROG_BAR_HEIGHT = new Integer(40);
    /**
     * Right value given to each row's inner progress view.
     */
    private static Integer PROG_INNER_RIGHT = new Integer(80);
    /**
     * Selects which body call runs and which answers the metadata methods give; it is set once, at
     * construction.
     */
    private int functionId;
    /**
     * Set to the top-level script instance on the module function, and copied to every function
     * created below it.
     */
    private TheoryTest_ui_categoryWindow ownerFn;
    private java.lang.Object[] retained;
}
