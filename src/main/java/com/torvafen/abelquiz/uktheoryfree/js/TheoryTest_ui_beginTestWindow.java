/*
 * Builds the screen shown before a test starts. Running the script calls a wrapper that stores an
 * id-2 instance as tt.ui.createBeginTestWindow. Each call of that instance keeps _args, category,
 * win, body, header and startBtn in its own activation. The Back, click and open handlers are
 * created with that activation as their parent scope, so they still find those names after id 2
 * has returned. The window gets its header and body only when it fires open. Each nested function
 * copies outerFunction from its creator, so all of them share the top-level script instance.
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
 * /TheoryTest/ui/beginTestWindow.js. Ids: 0 the script, 1 the wrapper that publishes
 * tt.ui.createBeginTestWindow, 2 builds the window, 3 the Back handler, 4 the start button's click
 * handler, 5 the window-open handler.
 */
public class TheoryTest_ui_beginTestWindow extends NativeFunction
        implements Script
{

    /**
     * The activation exists only to be the parent scope of the id-2 function, and nothing is
     * declared in it. If tt or tt.ui is missing, the lookup or the property set throws.
     */
    private static Object exposeCreateBeginTestWindow(TheoryTest_ui_beginTestWindow thisfn, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable locals = ScriptRuntime.createFunctionActivation(thisfn, thisfn.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, locals);
        try
        {
            // tt.ui.createBeginTestWindow = function (_args) {...};
            Object ui = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "tt"), "ui", cx, locals);
            TheoryTest_ui_beginTestWindow createWindowFn = new TheoryTest_ui_beginTestWindow(locals, cx, 2);
            // Passes the top-level script reference on so the window builder, and every handler it
            // makes, shares it.
            createWindowFn.outerFunction = thisfn.outerFunction;
            ScriptRuntime.setObjectProp(ui, "createBeginTestWindow", createWindowFn, cx);
        }
        finally
        {
            // Leaves the activation whether or not the setup threw, keeping the context's
            // activation stack balanced.
            ScriptRuntime.exitActivationFunction(cx);
        }
        // Returned after the finally has run, so the caller sees undefined only once the
        // activation has been exited.
        return Undefined.instance;
    }

    /**
     * Each call creates a fresh activation, so windows built by separate calls have separate win,
     * body and header, and each handler sees only its own call's variables. If the function is
     * called without an argument, _args is undefined and reading _args.category throws a TypeError
     * before anything is built.
     */
    private static Object buildBeginTestWindow(TheoryTest_ui_beginTestWindow thisfn, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // _args, win, body and header are read by the handlers made here.
        Scriptable locals = ScriptRuntime.createFunctionActivation(thisfn, thisfn.getParentScope(), args);
        // Must run before any bind or setName against locals; the matching exit is in the finally
        // at the end of this method.
        ScriptRuntime.enterActivationFunction(cx, locals);
        // The start button's title uses loose equality. A currentQuestion of 0 or "0" gives Start
        // Test, while undefined, null or any other value gives Continue Test.
        try
        {
            // var category = tt.model.AppCategory(_args.category);
            ScriptRuntime.setName(ScriptRuntime.bind(cx, locals, "category"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "tt"), "model", cx, locals), "AppCategory", cx, locals), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "_args"), "category", cx, locals), cx, locals), cx, locals, "category");
            // var win = Ti.UI.createWindow(tt.combine($$.Window, $$.Full_Window));
            ScriptRuntime.setName(ScriptRuntime.bind(cx, locals, "win"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "Ti"), "UI", cx, locals), "createWindow", cx, locals), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "tt"), "combine", cx, locals), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "$$"), "Window", cx, locals), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "$$"), "Full_Window", cx, locals), cx, locals), cx, locals), cx, locals, "win");
            // The body stacks its labels and button, each below the one before.
            // var body = Ti.UI.createView(tt.combine($$.Body, {layout: 'vertical'}));
            ScriptRuntime.setName(ScriptRuntime.bind(cx, locals, "body"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "Ti"), "UI", cx, locals), "createView", cx, locals), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "tt"), "combine", cx, locals), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "$$"), "Body", cx, locals), ScriptRuntime.newObjectLiteral(new Object[] {
                "layout"
            }, new Object[] {
                "vertical"
            }, new int[] {
                0
            }, cx, locals), cx, locals), cx, locals), cx, locals, "body");
            // var header = tt.ui.view.createHeader(category.title,
            //     [{image: 'back_up', title: 'Back', event: 'app:Category.Back', eventGlobal: false}]);
            ScriptRuntime.setName(ScriptRuntime.bind(cx, locals, "header"), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "tt"), "ui", cx, locals), "view", cx, locals), "createHeader", cx, locals), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "category"), "title", cx, locals), OptRuntime.newArrayLiteral(new Object[] {
                ScriptRuntime.newObjectLiteral(new Object[] {
                    "image", "title", "event", "eventGlobal"
                }, new Object[] {
                    "back_up", "Back", "app:Category.Back", Boolean.FALSE
                }, new int[] {
                    0, 0, 0, 0
                }, cx, locals)
            }, null, 0, cx, locals), cx, locals), cx, locals, "header");
            // var startBtn = Ti.UI.createButton(tt.combine($$.MainBtn,
            //     {title: category.currentQuestion == 0 ? 'Start Test' : 'Continue Test'}));
            ScriptRuntime.setName(ScriptRuntime.bind(cx, locals, "startBtn"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "Ti"), "UI", cx, locals), "createButton", cx, locals), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "tt"), "combine", cx, locals), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "$$"), "MainBtn", cx, locals), ScriptRuntime.newObjectLiteral(new Object[] {
                "title"
            }, new Object[] {
                ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "category"), "currentQuestion", cx, locals), OptRuntime.zeroObj) ? "Start Test" : "Continue Test"
            }, new int[] {
                0
            }, cx, locals), cx, locals), cx, locals), cx, locals, "startBtn");
            {
                // header.addEventListener('app:Category.Back', function () {...});
                Callable addBackListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "header"), "addEventListener", cx, locals);
                // Must be read straight after getPropFunctionAndThis, before any other call
                // replaces it. It supplies header as the this of addEventListener.
                Scriptable backTarget = ScriptRuntime.lastStoredScriptable(cx);
                // Its parent scope is this call's activation, which is how it later finds win by
                // name.
                TheoryTest_ui_beginTestWindow backHandler = new TheoryTest_ui_beginTestWindow(locals, cx, 3);
                // Carries the shared top-level script reference into the handler.
                backHandler.outerFunction = thisfn.outerFunction;
                // The event name must equal the one given to the header's Back button spec above,
                // or pressing Back will never close the window.
                OptRuntime.call2(addBackListener, backTarget, "app:Category.Back", backHandler, cx, locals);
            }
            {
                // startBtn.addEventListener('click', function () {...});
                Callable addClickListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "startBtn"), "addEventListener", cx, locals);
                // Read immediately for the same reason as backTarget: it is startBtn, the this for
                // addEventListener.
                Scriptable clickTarget = ScriptRuntime.lastStoredScriptable(cx);
                // Through locals, this handler reads _args.category and win at click time.
                TheoryTest_ui_beginTestWindow clickHandler = new TheoryTest_ui_beginTestWindow(locals, cx, 4);
                // Carries the shared top-level script reference into the handler.
                clickHandler.outerFunction = thisfn.outerFunction;
                OptRuntime.call2(addClickListener, clickTarget, "click", clickHandler, cx, locals);
            }
            // body.add(Ti.UI.createLabel(tt.combine($$.Label, $$.Title, {text: category.title})));
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "body"), "add", cx, locals), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "Ti"), "UI", cx, locals), "createLabel", cx, locals), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "tt"), "combine", cx, locals), ScriptRuntime.lastStoredScriptable(cx), new Object[] {
                ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "$$"), "Label", cx, locals), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "$$"), "Title", cx, locals), ScriptRuntime.newObjectLiteral(new Object[] {
                    "text"
                }, new Object[] {
                    ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "category"), "title", cx, locals)
                }, new int[] {
                    0
                }, cx, locals)
            }, cx, locals), cx, locals), cx, locals);
            // body.add(Ti.UI.createLabel(tt.combine($$.Label, $$.StartTest_Detail, {text: category.description})));
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "body"), "add", cx, locals), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "Ti"), "UI", cx, locals), "createLabel", cx, locals), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "tt"), "combine", cx, locals), ScriptRuntime.lastStoredScriptable(cx), new Object[] {
                ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "$$"), "Label", cx, locals), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "$$"), "StartTest_Detail", cx, locals), ScriptRuntime.newObjectLiteral(new Object[] {
                    "text"
                }, new Object[] {
                    ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "category"), "description", cx, locals)
                }, new int[] {
                    0
                }, cx, locals)
            }, cx, locals), cx, locals), cx, locals);
            // body.add(Ti.UI.createLabel(tt.combine($$.Label, $$.StartTest_Detail, {text: category.statement})));
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "body"), "add", cx, locals), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "Ti"), "UI", cx, locals), "createLabel", cx, locals), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "tt"), "combine", cx, locals), ScriptRuntime.lastStoredScriptable(cx), new Object[] {
                ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "$$"), "Label", cx, locals), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "$$"), "StartTest_Detail", cx, locals), ScriptRuntime.newObjectLiteral(new Object[] {
                    "text"
                }, new Object[] {
                    ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "category"), "statement", cx, locals)
                }, new int[] {
                    0
                }, cx, locals)
            }, cx, locals), cx, locals), cx, locals);
            // body.add(startBtn);
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "body"), "add", cx, locals), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, locals, "startBtn"), cx, locals);
            {
                // win.addEventListener('open', function () {...});
                Callable addOpenListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "win"), "addEventListener", cx, locals);
                // Registered after the body is filled, so the open handler finds a complete body.
                Scriptable openTarget = ScriptRuntime.lastStoredScriptable(cx);
                // Needs locals to read header, body and win when the window opens.
                TheoryTest_ui_beginTestWindow openHandler = new TheoryTest_ui_beginTestWindow(locals, cx, 5);
                // Carries the shared top-level script reference into the handler.
                openHandler.outerFunction = thisfn.outerFunction;
                // Header and body are added only when the window opens, not while it is built.
                OptRuntime.call2(addOpenListener, openTarget, "open", openHandler, cx, locals);
            }
            // return win;
            return ScriptRuntime.name(cx, locals, "win");
        }
        finally
        {
            // Runs after the return value has been read. The handlers still hold locals as their
            // parent scope, so the variables stay reachable.
            ScriptRuntime.exitActivationFunction(cx);
        }
    }

    /**
     * Finds win through the activation of the id-2 call that made this handler. It therefore
     * closes that call's window, even if other begin-test windows were built since.
     */
    private static Object closeBeginTestWindow(TheoryTest_ui_beginTestWindow thisfn, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable locals = thisfn.getParentScope();
        // win.close();
        OptRuntime.callProp0(ScriptRuntime.name(cx, locals, "win"), "close", cx, locals);
        return Undefined.instance;
    }

    /**
     * Opens the test window before closing this one. It passes the raw _args.category read at
     * click time, not the value tt.model.AppCategory returned into category.
     */
    private static Object startTest(TheoryTest_ui_beginTestWindow thisfn, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable locals = thisfn.getParentScope();
        // tt.ui.createTestWindow({category: _args.category}).open();
        OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "tt"), "ui", cx, locals), "createTestWindow", cx, locals), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
            "category"
        }, new Object[] {
            ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "_args"), "category", cx, locals)
        }, new int[] {
            0
        }, cx, locals), cx, locals), "open", cx, locals);
        // win.close();
        OptRuntime.callProp0(ScriptRuntime.name(cx, locals, "win"), "close", cx, locals);
        return Undefined.instance;
    }

    /**
     * Runs when the window fires open. tt.header receives header and body before either is added,
     * and then body is added to the window before header.
     */
    private static Object assembleBeginTestWindow(TheoryTest_ui_beginTestWindow thisfn, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable locals = thisfn.getParentScope();
        // tt.header(header, body);
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "tt"), "header", cx, locals), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, locals, "header"), ScriptRuntime.name(cx, locals, "body"), cx, locals);
        // win.add(body);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "win"), "add", cx, locals), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, locals, "body"), cx, locals);
        // win.add(header);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "win"), "add", cx, locals), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, locals, "header"), cx, locals);
        return Undefined.instance;
    }

    /**
     * Entry for id 0. initScript declares the top-level names, then the wrapper is created,
     * invoked at once with no arguments, and its undefined result returned.
     */
    private static Object runTopLevelScript(TheoryTest_ui_beginTestWindow thisfn, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        ScriptRuntime.initScript(thisfn, thisObj, cx, scope, false);
        // (function () {...})();
        TheoryTest_ui_beginTestWindow setupFn = new TheoryTest_ui_beginTestWindow(scope, cx, 1);
        // Makes this script instance the root that every later function copies as its
        // outerFunction.
        setupFn.outerFunction = thisfn;
        return OptRuntime.call0(ScriptRuntime.getValueFunctionAndThis(setupFn, cx), ScriptRuntime.lastStoredScriptable(cx), cx, scope);
    }

    /**
     * Script-entry form used by main and exec. It leaves outerFunction null and sets no parent
     * scope; runTopLevelScript works from the scope given to call.
     */
    public TheoryTest_ui_beginTestWindow()
    {
        functionId = 0;
    }

    /**
     * initScriptFunction records scope as the parent scope. Callers set outerFunction afterwards,
     * since this constructor does not take it.
     */
    public TheoryTest_ui_beginTestWindow(Scriptable scope, Context cx, int functionId)
    {
        this.functionId = functionId;
        initScriptFunction(cx, scope);
    }

    public static void main(String args[])
    {
        // Passes a script instance and the command-line arguments to TiScriptRunner.main.
        TiScriptRunner.main(new TheoryTest_ui_beginTestWindow(), args);
    }

    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // Without an active top-level call on cx, doTopCall sets one up and calls back in, so the
        // switch only runs inside a top call.
        if (!ScriptRuntime.hasTopCall(cx))
        {
            return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        }
        // Only id 2 returns a value callers use, the window; ids 1 and 3 to 5 return undefined,
        // and id 0 returns the wrapper's result.
        switch (functionId)
        {
        case 1:
            return exposeCreateBeginTestWindow(this, cx, scope, thisObj, args);
        case 2:
            return buildBeginTestWindow(this, cx, scope, thisObj, args);
        case 3:
            return closeBeginTestWindow(this, cx, scope, thisObj, args);
        case 4:
            return startTest(this, cx, scope, thisObj, args);
        case 5:
            return assembleBeginTestWindow(this, cx, scope, thisObj, args);
        default:
            return runTopLevelScript(this, cx, scope, thisObj, args);
        }
    }

    @Override
    public final Object exec(Context cx, Scriptable scope)
    {
        // Uses scope as both scope and this, with a null args array that the id-0 path never
        // reads.
        return call(cx, scope, scope, null);
    }

    @Override
    public String getFunctionName()
    {
        // Every id reports the empty name, as each function here is an anonymous expression.
        return "";
    }

    @Override
    public int getLanguageVersion()
    {
        // Zero is Context.VERSION_DEFAULT, leaving the language version to the context.
        return 0;
    }

    @Override
    public int getParamCount()
    {
        // Only id 2 declares a parameter, _args. createFunctionActivation binds args[0] to it, and
        // a call with no arguments leaves it undefined.
        return functionId == 2 ? 1 : 0;
    }

    @Override
    public int getParamAndVarCount()
    {
        // id 2: _args, category, win, body, header, startBtn
        return functionId == 2 ? 6 : 0;
    }

    @Override
    public boolean getParamOrVarConst(int index)
    {
        // None of the slots is const, so the runtime treats every one as writable.
        return false;
    }

    @Override
    public String getParamOrVarName(int index)
    {
        // Only id 2 has named slots, so every other id answers null for any index.
        if (functionId != 2)
        {
            return null;
        }
        // Index 0 is the parameter _args and is reached through the default branch, as is any
        // index past 5. The order must match the six slots counted above.
        switch (index)
        {
        case 1:
            return "category";
        case 2:
            return "win";
        case 3:
            return "body";
        case 4:
            return "header";
        case 5:
            return "startBtn";
        default:
            return "_args";
        }
    }

    // selects which of the compiled script's functions this instance runs (0 = top-level script)
    private int functionId;
    // the top-level script instance; each nested function copies it from its creator
    private TheoryTest_ui_beginTestWindow outerFunction;
}
