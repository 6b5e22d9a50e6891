/*
 * Builds a results screen that shows one answered test question, as a JavaScript script run by
 * Rhino under Titanium. One class stands for several script functions, and the `functionId` of
 * each instance picks which body `call` runs. Running the script (id 0) calls function 1, which
 * installs function 2 as `tt.ui.createResultsQuestionView`. Function 2 builds a window, body,
 * header and question view in its own activation scope and registers functions 3, 4 and 5 as event
 * handlers. Those handlers use that activation as their parent scope, so they read the same `win`,
 * `header`, `body` and `questionView` after function 2 has returned.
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

public class TheoryTest_ui_resultQuestionWindow extends NativeFunction
        implements Script
{

    /**
     * Function 1 makes an activation for itself, then stores a new function-2 instance on the
     * existing `tt.ui` object as `createResultsQuestionView`, and returns undefined. If `tt`
     * cannot be resolved, the name lookup throws before anything is assigned.
     */
    private static Object exposeCreateResultsQuestionView(TheoryTest_ui_resultQuestionWindow thisfn, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable locals = ScriptRuntime.createFunctionActivation(thisfn, thisfn.getParentScope(), args);
        // Every enter is paired with the exit in the finally block, so the context's activation
        // stack is popped even when a lookup or call throws.
        ScriptRuntime.enterActivationFunction(cx, locals);
        try
        {
            {
                Object ui = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "tt"), "ui", cx, locals);
                // Giving `locals` as the parent scope makes the new function resolve names such as
                // `tt`, `Ti` and `$$` through this activation and then outward.
                TheoryTest_ui_resultQuestionWindow createViewFn = new TheoryTest_ui_resultQuestionWindow(locals, cx, 2);
                createViewFn.outerFunction = thisfn.outerFunction;
                ScriptRuntime.setObjectProp(ui, "createResultsQuestionView", createViewFn, cx);
            }
        }
        finally
        {
            ScriptRuntime.exitActivationFunction(cx);
        }
        return Undefined.instance;
    }

    /**
     * Function 2 takes one argument, bound as `_args`, and reads `orderId`, `questionId` and
     * `category` from it. It creates the window, body, header and question view, wires three
     * listeners, puts the question view into the body and returns the window. For example,
     * `orderId` 7 gives the header title "Question 7", because adding to a string concatenates.
     */
    private static Object buildResultsWindow(TheoryTest_ui_resultQuestionWindow thisfn, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable locals = ScriptRuntime.createFunctionActivation(thisfn, thisfn.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, locals);
        try
        {
            {
                // `win` is created from `tt.combine($$.Window, $$.Full_Window)` and bound in this
                // activation, where the close and open handlers later find it.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, locals, "win"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "Ti"), "UI", cx, locals), "createWindow", cx, locals), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "tt"), "combine", cx, locals), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "$$"), "Window", cx, locals), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "$$"), "Full_Window", cx, locals), cx, locals), cx, locals), cx, locals, "win");
            }
            {
                ScriptRuntime.setName(ScriptRuntime.bind(cx, locals, "body"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "Ti"), "UI", cx, locals), "createView", cx, locals), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "$$"), "Body", cx, locals), cx, locals), cx, locals, "body");
            }
            {
                // `createHeader` gets the title, then a one-button array for Back and a one-button
                // array for Hint. Each button's `event` string must match the name subscribed at
                // the listeners below, or the handler never fires.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, locals, "header"), OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "tt"), "ui", cx, locals), "view", cx, locals), "createHeader", cx, locals), ScriptRuntime.lastStoredScriptable(cx), (new Object[] {
                    ScriptRuntime.add("Question ", ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "_args"), "orderId", cx, locals)), OptRuntime.newArrayLiteral(new Object[] {
                        ScriptRuntime.newObjectLiteral(new Object[] {
                            "image", "title", "event", "eventGlobal"
                        }, new Object[] {
                            "back_up", "Back", "app:Test.FullResults.Back", Boolean.FALSE
                        }, new int[] {
                            0, 0, 0, 0
                        }, cx, locals)
                    }, null, 0, cx, locals), OptRuntime.newArrayLiteral(new Object[] {
                        ScriptRuntime.newObjectLiteral(new Object[] {
                            "image", "title", "event", "eventGlobal"
                        }, new Object[] {
                            "answer", "Hint", "app:Test.FullResults.ShowAnswer", Boolean.FALSE
                        }, new int[] {
                            0, 0, 0, 0
                        }, cx, locals)
                    }, null, 0, cx, locals)
                }), cx, locals), cx, locals, "header");
            }
            {
                // The question model comes from `tt.model.Question.getQuestion(questionId,
                // category, orderId, true)`, and its result is passed straight to
                // `createQuestionView`.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, locals, "questionView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "tt"), "ui", cx, locals), "view", cx, locals), "createQuestionView", cx, locals), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "tt"), "model", cx, locals), "Question", cx, locals), "getQuestion", cx, locals), ScriptRuntime.lastStoredScriptable(cx), (new Object[] {
                    ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "_args"), "questionId", cx, locals), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "_args"), "category", cx, locals), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "_args"), "orderId", cx, locals), Boolean.TRUE
                }), cx, locals), cx, locals), cx, locals, "questionView");
            }
            {
                // `getPropFunctionAndThis` records the receiver, and `lastStoredScriptable` must
                // be read right after it, before any other lookup replaces the stored value. The
                // same pairing holds for every call in this file.
                Callable addBackListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "header"), "addEventListener", cx, locals);
                Scriptable backTarget = ScriptRuntime.lastStoredScriptable(cx);
                // Function 3 closes over this activation, so Back closes this `win` and not any
                // other window.
                TheoryTest_ui_resultQuestionWindow backHandler = new TheoryTest_ui_resultQuestionWindow(locals, cx, 3);
                backHandler.outerFunction = thisfn.outerFunction;
                OptRuntime.call2(addBackListener, backTarget, "app:Test.FullResults.Back", backHandler, cx, locals);
            }
            {
                Callable addHintListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "header"), "addEventListener", cx, locals);
                Scriptable hintTarget = ScriptRuntime.lastStoredScriptable(cx);
                // Function 4 reaches this `questionView` through its parent scope when the Hint
                // event arrives.
                TheoryTest_ui_resultQuestionWindow hintHandler = new TheoryTest_ui_resultQuestionWindow(locals, cx, 4);
                hintHandler.outerFunction = thisfn.outerFunction;
                OptRuntime.call2(addHintListener, hintTarget, "app:Test.FullResults.ShowAnswer", hintHandler, cx, locals);
            }
            // `questionView.view()` is called as a method, and the view it returns is added to the
            // body.
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "body"), "add", cx, locals), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.callProp0(ScriptRuntime.name(cx, locals, "questionView"), "view", cx, locals), cx, locals);
            {
                Callable addOpenListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "win"), "addEventListener", cx, locals);
                Scriptable openTarget = ScriptRuntime.lastStoredScriptable(cx);
                // The header and body are attached to the window only when it fires "open",
                // through function 5.
                TheoryTest_ui_resultQuestionWindow openHandler = new TheoryTest_ui_resultQuestionWindow(locals, cx, 5);
                openHandler.outerFunction = thisfn.outerFunction;
                OptRuntime.call2(addOpenListener, openTarget, "open", openHandler, cx, locals);
            }
            // The caller gets the window unopened, and nothing is assembled into it until it is
            // opened.
            return ScriptRuntime.name(cx, locals, "win");
        }
        finally
        {
            ScriptRuntime.exitActivationFunction(cx);
        }
    }

    /**
     * The function declares no locals and so makes no activation of its own. It resolves `win`
     * through its parent scope, which is function 2's activation.
     */
    private static Object closeResultsWindow(TheoryTest_ui_resultQuestionWindow thisfn, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable locals = thisfn.getParentScope();
        OptRuntime.callProp0(ScriptRuntime.name(cx, locals, "win"), "close", cx, locals);
        return Undefined.instance;
    }

    /**
     * It asks the question view built by function 2 to show its hint, through the shared
     * activation.
     */
    private static Object showHintAction(TheoryTest_ui_resultQuestionWindow thisfn, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable locals = thisfn.getParentScope();
        OptRuntime.callProp0(ScriptRuntime.name(cx, locals, "questionView"), "showHint", cx, locals);
        return Undefined.instance;
    }

    /**
     * On window open, `tt.header(header, body)` is called, the answers are hidden with
     * `showAnswers(false)`, and then the body and the header are added to the window, in that
     * order.
     */
    private static Object assembleResultsWindow(TheoryTest_ui_resultQuestionWindow thisfn, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable locals = thisfn.getParentScope();
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "tt"), "header", cx, locals), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, locals, "header"), ScriptRuntime.name(cx, locals, "body"), cx, locals);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "questionView"), "showAnswers", cx, locals), ScriptRuntime.lastStoredScriptable(cx), Boolean.FALSE, cx, locals);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "win"), "add", cx, locals), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, locals, "body"), cx, locals);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "win"), "add", cx, locals), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, locals, "header"), cx, locals);
        return Undefined.instance;
    }

    /**
     * The script's top-level names are set up in `scope`. Then function 1 is created with the
     * global scope as its parent, the running script is recorded as the outer function, and
     * function 1 is called at once with no arguments.
     */
    private static Object runTopLevelScript(TheoryTest_ui_resultQuestionWindow thisfn, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        ScriptRuntime.initScript(thisfn, thisObj, cx, scope, false);
        TheoryTest_ui_resultQuestionWindow setupFn = new TheoryTest_ui_resultQuestionWindow(scope, cx, 1);
        setupFn.outerFunction = thisfn;
        return OptRuntime.call0(ScriptRuntime.getValueFunctionAndThis(setupFn, cx), ScriptRuntime.lastStoredScriptable(cx), cx, scope);
    }

    /**
     * This constructor makes the top-level script (id 0), and it skips `initScriptFunction`
     * because this instance is run as a script, not as a function value.
     */
    public TheoryTest_ui_resultQuestionWindow()
    {
        functionId = 0;
    }

    /**
     * Ids 2 to 5 each have their own branch, and id 1 and any other value fall to the default.
     * Every branch makes `scope` the parent scope of the new function.
     */
    public TheoryTest_ui_resultQuestionWindow(Scriptable scope, Context cx, int functionId)
    {
        this.functionId = functionId;
        switch(functionId)
        {
        default:
            initScope1(cx, scope);
            break;

        case 2:
            initScope2(cx, scope);
            break;

        case 3:
            initScope3(cx, scope);
            break;

        case 4:
            initScope4(cx, scope);
            break;

        case 5:
            initScope5(cx, scope);
            break;
        }
    }

    /**
     * The five `initScope` methods have the same body, and only the id that selects them differs.
     */
    private final void initScope1(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void initScope2(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void initScope3(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void initScope4(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void initScope5(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    /**
     * This runs the top-level script through Titanium's script runner, passing on the command-line
     * arguments.
     */
    public static void main(String args[])
    {
        TiScriptRunner.main(new TheoryTest_ui_resultQuestionWindow(), args);
    }

    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Object result;
        // When no top call is active, `doTopCall` sets one up and calls back into this method.
        // That second pass reaches the dispatch below.
        if(!ScriptRuntime.hasTopCall(cx))
        {
            result = ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        }
        else
        {
            // Ids 1 to 5 map to the nested functions, and 0 or any other value runs the top-level
            // script.
            switch(functionId)
            {
            case 1:
                result = exposeCreateResultsQuestionView(this, cx, scope, thisObj, args);
                break;

            case 2:
                result = buildResultsWindow(this, cx, scope, thisObj, args);
                break;

            case 3:
                result = closeResultsWindow(this, cx, scope, thisObj, args);
                break;

            case 4:
                result = showHintAction(this, cx, scope, thisObj, args);
                break;

            case 5:
                result = assembleResultsWindow(this, cx, scope, thisObj, args);
                break;

            default:
                result = runTopLevelScript(this, cx, scope, thisObj, args);
                break;
            }
        }
        return result;
    }

    @Override
    public final Object exec(Context cx, Scriptable scope)
    {
        // The scope is also passed as `this`, and the arguments are null. The top-level body does
        // not read its arguments.
        return call(cx, scope, scope, null);
    }

    @Override
    public String getFunctionName()
    {
        // Every id returns an empty name, so all these functions are anonymous.
        switch(functionId)
        {
        default:
            return "";
        }
    }

    @Override
    public int getLanguageVersion()
    {
        return 0;
    }

    @Override
    public int getParamAndVarCount()
    {
        // Only function 2 has slots: one parameter (`_args`) plus four variables gives 5, which
        // matches the names in `getParamOrVarName`.
        switch(functionId)
        {
        default:
            return 0;

        case 1:
            return 0;

        case 2:
            return 5;

        case 3:
            return 0;

        case 4:
            return 0;

        case 5:
            return 0;
        }
    }

    @Override
    public int getParamCount()
    {
        // Only function 2 declares a parameter.
        switch(functionId)
        {
        default:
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
        }
    }

    @Override
    public boolean getParamOrVarConst(int index)
    {
        // No id has a constant slot, so every path returns false.
        switch(functionId)
        {
        default:
            return false;

        case 2:
            switch(index)
            {
            }
            break;
        }
        return false;
    }

    @Override
    public String getParamOrVarName(int index)
    {
        switch(functionId)
        {
        default:
            return null;

        case 1:
            return null;

        case 2:
            // Index 0, and any index outside 1 to 4 through the default branch, maps to `_args`.
            // Indexes 1 to 4 are the variables that the handlers read.
            switch(index)
            {
            default:
                return "_args";

            case 1:
                return "win";

            case 2:
                return "body";

            case 3:
                return "header";

            case 4:
                return "questionView";
            }

        case 3:
            return null;

        case 4:
            return null;

        case 5:
            return null;
        }
    }

    // selects which of the compiled script's functions this instance runs (0 = top-level script)
    private int functionId;
    private Object regExps[];
    /**
     * This is the top-level script instance. `runTopLevelScript` sets it on function 1, and each
     * nested function copies it from its creator.
     */
    private TheoryTest_ui_resultQuestionWindow outerFunction;
}
