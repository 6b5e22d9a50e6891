/*
 * Builds the screen for one theory-test question as a single Rhino function class that stands in
 * for every function of one script, and functionId picks which body call runs. Running the script
 * (id 0) makes and calls a wrapper (id 1), which stores createQuestionView (id 2) on tt.ui.view.
 * Each createQuestionView call gets its own activation scope holding q, view, answerViews and
 * locked. It builds one button per answer through createAnswer (id 3) and returns view, showHint
 * and showAnswers (ids 5 to 7), which all share that scope. Each button's click handler (id 4)
 * reads and writes the same state, so showAnswers(false) makes later clicks do nothing.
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
 * /TheoryTest/ui/view/questionView.js. Ids: 0 the script, 1 the wrapper that publishes
 * tt.ui.view.createQuestionView, 2 createQuestionView(q), 3 createAnswer(answer), 4 an answer's
 * click handler, 5 view(), 6 showHint(), 7 showAnswers(allowChange).
 */
public class TheoryTest_ui_view_questionView extends NativeFunction
        implements Script
{

    /**
     * Runs the wrapper's body and always returns undefined. The function it publishes takes this
     * call's activation as its parent scope, so names it does not declare resolve here first and
     * then in the script scope.
     */
    private static Object exposeCreateQuestionView(TheoryTest_ui_view_questionView thisfn, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // Every body that declares variables gets a fresh activation object.
        // enterActivationFunction must be paired with the exitActivationFunction in the finally
        // block so the context's activation stack stays balanced even when a property lookup
        // throws, for example when tt.ui is undefined.
        Scriptable locals = ScriptRuntime.createFunctionActivation(thisfn, thisfn.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, locals);
        try
        {
            // tt.ui.view.createQuestionView = function (q) {...};
            Object view = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "tt"), "ui", cx, locals), "view", cx, locals);
            // Passing locals as the scope is what makes this activation the new function's
            // closure.
            TheoryTest_ui_view_questionView createFn = new TheoryTest_ui_view_questionView(locals, cx, 2);
            // Every nested function carries the same top-level script instance as its outer
            // function, copied from whoever creates it.
            createFn.outerFunction = thisfn.outerFunction;
            ScriptRuntime.setObjectProp(view, "createQuestionView", createFn, cx);
        }
        finally
        {
            ScriptRuntime.exitActivationFunction(cx);
        }
        return Undefined.instance;
    }

    /**
     * Creates the per-question state and the answer buttons, then returns three closures over that
     * state. Each call is independent, so two questions never share answerViews or locked.
     */
    private static Object createQuestionView(TheoryTest_ui_view_questionView thisfn, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // q, view, answerViews, locked and createAnswer are read by the functions made here.
        Scriptable locals = ScriptRuntime.createFunctionActivation(thisfn, thisfn.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, locals);
        try
        {
            // var view = Ti.UI.createView(tt.combine($$.QuestionView));
            ScriptRuntime.setName(ScriptRuntime.bind(cx, locals, "view"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "Ti"), "UI", cx, locals), "createView", cx, locals), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "tt"), "combine", cx, locals), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "$$"), "QuestionView", cx, locals), cx, locals), cx, locals), cx, locals, "view");
            // var answerViews = [];
            ScriptRuntime.setName(ScriptRuntime.bind(cx, locals, "answerViews"), OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, locals), cx, locals, "answerViews");
            // var locked = false;
            ScriptRuntime.setName(ScriptRuntime.bind(cx, locals, "locked"), Boolean.FALSE, cx, locals, "locked");
            {
                // var createAnswer = function (answer) {...};
                Scriptable target = ScriptRuntime.bind(cx, locals, "createAnswer");
                // The parent is this activation, so createAnswer sees q, view and answerViews and
                // can add its button to them.
                TheoryTest_ui_view_questionView answerFn = new TheoryTest_ui_view_questionView(locals, cx, 3);
                answerFn.outerFunction = thisfn.outerFunction;
                ScriptRuntime.setName(target, answerFn, cx, locals, "createAnswer");
            }
            // view.add(Ti.UI.createLabel(tt.combine($$.QuestMainText, {text: q.question})));
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "view"), "add", cx, locals), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "Ti"), "UI", cx, locals), "createLabel", cx, locals), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "tt"), "combine", cx, locals), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "$$"), "QuestMainText", cx, locals), ScriptRuntime.newObjectLiteral(new Object[] {
                "text"
            }, new Object[] {
                ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "q"), "question", cx, locals)
            }, new int[] {
                0
            }, cx, locals), cx, locals), cx, locals), cx, locals);
            // for (var i = 0; i < q.answers.length; i++) { createAnswer(q.answers[i]); }
            ScriptRuntime.setName(ScriptRuntime.bind(cx, locals, "i"), OptRuntime.zeroObj, cx, locals, "i");
            // The bound is re-read from q.answers.length on every pass, and cmp_LT follows
            // JavaScript's < rules. As in JavaScript, an undefined q.answers makes the length read
            // throw a TypeError before any button is built.
            while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, locals, "i"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "q"), "answers", cx, locals), "length", cx, locals)))
            {
                // createAnswer is looked up by name in this activation on every pass. With three
                // answers, i takes the values 0, 1 and 2 and stops at 3, so answerViews[k] always
                // matches q.answers[k]. showAnswers depends on that match.
                OptRuntime.callName(new Object[] {
                    ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "q"), "answers", cx, locals), ScriptRuntime.name(cx, locals, "i"), cx, locals)
                }, "createAnswer", cx, locals);
                // Flag 2 is Rhino's post-increment form, the i++ of the loop, applied to the i
                // held in this activation.
                ScriptRuntime.nameIncrDecr(locals, "i", cx, 2);
            }
            // return {view: function () {...}, showHint: function () {...}, showAnswers: function (allowChange) {...}};
            TheoryTest_ui_view_questionView viewFn = new TheoryTest_ui_view_questionView(locals, cx, 5);
            viewFn.outerFunction = thisfn.outerFunction;
            TheoryTest_ui_view_questionView hintFn = new TheoryTest_ui_view_questionView(locals, cx, 6);
            hintFn.outerFunction = thisfn.outerFunction;
            TheoryTest_ui_view_questionView answersFn = new TheoryTest_ui_view_questionView(locals, cx, 7);
            answersFn.outerFunction = thisfn.outerFunction;
            // The zeros mark each member as a plain value rather than a getter or setter.
            return ScriptRuntime.newObjectLiteral(new Object[] {
                "view", "showHint", "showAnswers"
            }, new Object[] {
                viewFn, hintFn, answersFn
            }, new int[] {
                0, 0, 0
            }, cx, locals);
        }
        finally
        {
            // Runs on the normal return path too, after the returned object has been built.
            ScriptRuntime.exitActivationFunction(cx);
        }
    }

    /**
     * Makes one answer button, adds it to answerViews and to the question view, and attaches a
     * click handler. It reads q, answerViews and view through its parent scope, the
     * createQuestionView activation. Starting style uses loose equality, so an answerId of "3"
     * still marks the answer whose id is 3 as selected.
     */
    private static Object createAnswer(TheoryTest_ui_view_questionView thisfn, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // answer and answerView are read by the click handler made here.
        Scriptable locals = ScriptRuntime.createFunctionActivation(thisfn, thisfn.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, locals);
        try
        {
            // var answerView = Ti.UI.createView(tt.combine($$.QuestionButton,
            //     q.answerId == answer.id ? $$.QuestionButtonSelected : $$.QuestionButtonUnselected));
            ScriptRuntime.setName(ScriptRuntime.bind(cx, locals, "answerView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "Ti"), "UI", cx, locals), "createView", cx, locals), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "tt"), "combine", cx, locals), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "$$"), "QuestionButton", cx, locals), ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "q"), "answerId", cx, locals), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "answer"), "id", cx, locals)) ? ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "$$"), "QuestionButtonSelected", cx, locals) : ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "$$"), "QuestionButtonUnselected", cx, locals), cx, locals), cx, locals), cx, locals, "answerView");
            // answerView.add(Ti.UI.createLabel(tt.combine($$.QuestionButtonLabel, {text: answer.answer})));
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "answerView"), "add", cx, locals), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "Ti"), "UI", cx, locals), "createLabel", cx, locals), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "tt"), "combine", cx, locals), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "$$"), "QuestionButtonLabel", cx, locals), ScriptRuntime.newObjectLiteral(new Object[] {
                "text"
            }, new Object[] {
                ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "answer"), "answer", cx, locals)
            }, new int[] {
                0
            }, cx, locals), cx, locals), cx, locals), cx, locals);
            {
                // answerView.addEventListener('click', function () {...});
                Callable addClickListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "answerView"), "addEventListener", cx, locals);
                // lastStoredScriptable holds the this value from the most recent
                // getPropFunctionAndThis. It is saved here, before the handler is built, so that
                // no later lookup can replace it before addEventListener is called.
                Scriptable clickTarget = ScriptRuntime.lastStoredScriptable(cx);
                // The handler's parent is this createAnswer activation, so each handler sees its
                // own answer and answerView. q, answerViews and locked still come from the
                // enclosing question's activation.
                TheoryTest_ui_view_questionView clickHandler = new TheoryTest_ui_view_questionView(locals, cx, 4);
                clickHandler.outerFunction = thisfn.outerFunction;
                OptRuntime.call2(addClickListener, clickTarget, "click", clickHandler, cx, locals);
            }
            // answerViews.push(answerView);
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "answerViews"), "push", cx, locals), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, locals, "answerView"), cx, locals);
            // view.add(answerView);
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "view"), "add", cx, locals), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, locals, "answerView"), cx, locals);
        }
        finally
        {
            ScriptRuntime.exitActivationFunction(cx);
        }
        // Callers ignore the result and rely only on the pushed and added button.
        return Undefined.instance;
    }

    /**
     * Click handler for one answer button. It first paints every button in answerViews with the
     * unselected colours, then paints its own button with the selected colours, then records the
     * choice with tt.model.Session.setAnswer. With three buttons, clicking the second resets all
     * three, highlights the second, and stores the second answer's id for q.category and
     * q.orderId.
     */
    private static Object selectAnswer(TheoryTest_ui_view_questionView thisfn, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // Creates no activation of its own: answerView and answer are found in the createAnswer
        // activation, and q, answerViews and locked one scope further out.
        Scriptable locals = thisfn.getParentScope();
        // if (locked) { return; }
        if (ScriptRuntime.toBoolean(ScriptRuntime.name(cx, locals, "locked")))
        {
            // When the question is locked, the handler returns before any colour change or
            // setAnswer call, so the recorded answer stays as it was.
            return Undefined.instance;
        }
        // for (var i = 0; i < answerViews.length; i++) {
        for (Object i = OptRuntime.zeroObj; ScriptRuntime.cmp_LT(i, ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "answerViews"), "length", cx, locals)); i = OptRuntime.wrapDouble(ScriptRuntime.toNumber(i) + 1.0))
        {
            //     answerViews[i].backgroundColor = $$.QuestionButtonUnselected.backgroundColor;
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, locals, "answerViews"), i, cx, locals), "backgroundColor", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "$$"), "QuestionButtonUnselected", cx, locals), "backgroundColor", cx, locals), cx, locals);
            //     answerViews[i].color = $$.QuestionButtonUnselected.color;
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, locals, "answerViews"), i, cx, locals), "color", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "$$"), "QuestionButtonUnselected", cx, locals), "color", cx, locals), cx, locals);
        }
        // answerView.backgroundColor = $$.QuestionButtonSelected.backgroundColor;
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, locals, "answerView"), "backgroundColor", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "$$"), "QuestionButtonSelected", cx, locals), "backgroundColor", cx, locals), cx, locals);
        // answerView.color = $$.QuestionButtonSelected.color;
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, locals, "answerView"), "color", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "$$"), "QuestionButtonSelected", cx, locals), "color", cx, locals), cx, locals);
        // tt.model.Session.setAnswer(q.category, q.orderId, answer.id);
        OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "tt"), "model", cx, locals), "Session", cx, locals), "setAnswer", cx, locals), ScriptRuntime.lastStoredScriptable(cx), new Object[] {
            ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "q"), "category", cx, locals), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "q"), "orderId", cx, locals), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "answer"), "id", cx, locals)
        }, cx, locals);
        // Unlike the loop's colour resets, the setAnswer call happens on every unlocked click,
        // including a repeat click on the answer already selected.
        return Undefined.instance;
    }

    /**
     * Returns the container built by createQuestionView, and the same object on every call,
     * because view is never reassigned in the code shown.
     */
    private static Object getView(TheoryTest_ui_view_questionView thisfn, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable locals = thisfn.getParentScope();
        // return view;
        return ScriptRuntime.name(cx, locals, "view");
    }

    /**
     * Appends a hint label below the answers. Nothing removes an earlier label, so calling this
     * twice shows the hint twice.
     */
    private static Object showHint(TheoryTest_ui_view_questionView thisfn, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable locals = thisfn.getParentScope();
        // view.add(Ti.UI.createLabel(tt.combine($$.QuestionMarkText, {text: q.hint})));
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "view"), "add", cx, locals), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "Ti"), "UI", cx, locals), "createLabel", cx, locals), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "tt"), "combine", cx, locals), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "$$"), "QuestionMarkText", cx, locals), ScriptRuntime.newObjectLiteral(new Object[] {
            "text"
        }, new Object[] {
            ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "q"), "hint", cx, locals)
        }, new int[] {
            0
        }, cx, locals), cx, locals), cx, locals), cx, locals);
        return Undefined.instance;
    }

    /**
     * Adds a tick to every answer button whose q.answers entry is correct, pairing buttons and
     * answers by index. It then locks the question unless allowChange is truthy.
     */
    private static Object showAnswers(TheoryTest_ui_view_questionView thisfn, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable locals = thisfn.getParentScope();
        // Missing arguments are padded with undefined, so showAnswers() behaves like
        // showAnswers(undefined). That value is falsy, so the question locks.
        if (args.length < 1)
        {
            args = ScriptRuntime.padArguments(args, 1);
        }
        // allowChange is read straight from args and never bound in a scope, although
        // getParamOrVarName names it.
        Object allowChange = args[0];
        // for (var i = 0; i < answerViews.length; i++) {
        for (Object i = OptRuntime.zeroObj; ScriptRuntime.cmp_LT(i, ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "answerViews"), "length", cx, locals)); i = OptRuntime.wrapDouble(ScriptRuntime.toNumber(i) + 1.0))
        {
            //     if (tt.convertToBool(q.answers[i].correct)) {
            if (ScriptRuntime.toBoolean(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, locals, "tt"), "convertToBool", cx, locals), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "q"), "answers", cx, locals), i, cx, locals), "correct", cx, locals), cx, locals)))
            {
                // The mark of a correct answer: a tick image at the right of its button, in the
                // space the label's right: 40 leaves.
                //     answerViews[i].add(Ti.UI.createImageView({image: 'images/correct.png', right: 5}));
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, locals, "answerViews"), i, cx, locals), "add", cx, locals), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, locals, "Ti"), "UI", cx, locals), "createImageView", cx, locals), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                    "image", "right"
                }, new Object[] {
                    "images/correct.png", FIVE
                }, new int[] {
                    0, 0
                }, cx, locals), cx, locals), cx, locals);
            }
        }
        // if (!allowChange) { locked = true; }
        if (!ScriptRuntime.toBoolean(allowChange))
        {
            // bind finds the nearest scope that holds locked, which is the createQuestionView
            // activation, so setName updates the shared variable. No code shown here ever sets it
            // back to false, so ticks and the lock stay for the life of the view.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, locals, "locked"), Boolean.TRUE, cx, locals, "locked");
        }
        return Undefined.instance;
    }

    /**
     * Body of the script itself (id 0). initScript sets up its top-level declarations in scope. It
     * then makes the wrapper function with the script scope as its parent and calls it with no
     * arguments.
     */
    private static Object runTopLevelScript(TheoryTest_ui_view_questionView thisfn, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        ScriptRuntime.initScript(thisfn, thisObj, cx, scope, false);
        // (function () {...})();
        TheoryTest_ui_view_questionView setupFn = new TheoryTest_ui_view_questionView(scope, cx, 1);
        // The wrapper is created directly by the script, so its outer function is this instance
        // itself rather than a copied value.
        setupFn.outerFunction = thisfn;
        // getValueFunctionAndThis stores the this value that lastStoredScriptable reads back on
        // the same line. The script's result is the wrapper's, which is undefined.
        return OptRuntime.call0(ScriptRuntime.getValueFunctionAndThis(setupFn, cx), ScriptRuntime.lastStoredScriptable(cx), cx, scope);
    }

    /**
     * Makes the script instance (id 0) with no parent scope yet; exec later supplies the scope
     * through call.
     */
    public TheoryTest_ui_view_questionView()
    {
        functionId = 0;
    }

    /**
     * Used for every nested function. initScriptFunction attaches scope as the function's parent
     * scope, which is how each closure reaches the variables of its creator.
     */
    public TheoryTest_ui_view_questionView(Scriptable scope, Context cx, int functionId)
    {
        this.functionId = functionId;
        initScriptFunction(cx, scope);
    }

    public static void main(String args[])
    {
        // Hands a fresh script instance to TiScriptRunner along with the command-line arguments.
        TiScriptRunner.main(new TheoryTest_ui_view_questionView(), args);
    }

    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // When no top-level call is active on this context, doTopCall sets one up and calls back
        // into this method. The switch then runs inside it.
        if (!ScriptRuntime.hasTopCall(cx))
        {
            return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        }
        // Every id maps to one body. Id 0 and any id not listed fall to the script body.
        switch (functionId)
        {
        case 1:
            return exposeCreateQuestionView(this, cx, scope, thisObj, args);
        case 2:
            return createQuestionView(this, cx, scope, thisObj, args);
        case 3:
            return createAnswer(this, cx, scope, thisObj, args);
        case 4:
            return selectAnswer(this, cx, scope, thisObj, args);
        case 5:
            return getView(this, cx, scope, thisObj, args);
        case 6:
            return showHint(this, cx, scope, thisObj, args);
        case 7:
            return showAnswers(this, cx, scope, thisObj, args);
        default:
            return runTopLevelScript(this, cx, scope, thisObj, args);
        }
    }

    @Override
    public final Object exec(Context cx, Scriptable scope)
    {
        // Runs the script with the given scope as both scope and this. The null args are never
        // read on that path.
        return call(cx, scope, scope, null);
    }

    @Override
    public String getFunctionName()
    {
        // Every function reports an empty name, matching the anonymous functions each id stands
        // for.
        return "";
    }

    @Override
    public int getLanguageVersion()
    {
        // Zero is Rhino's default language version, reported the same for every id.
        return 0;
    }

    @Override
    public int getParamCount()
    {
        // Only ids 2, 3 and 7 declare a parameter (q, answer and allowChange). The others take
        // none, and extra arguments are ignored.
        switch (functionId)
        {
        case 2:
        case 3:
        case 7:
            return 1;
        default:
            return 0;
        }
    }

    @Override
    public int getParamAndVarCount()
    {
        // Each count covers parameters plus declared variables for that id. It must agree with
        // getParamOrVarName, whose index 0 is always the parameter when one exists.
        switch (functionId)
        {
        case 2:
            // q, view, answerViews, locked, createAnswer, i
            return 6;
        case 3:
            // answer, answerView
            return 2;
        case 4:
            // i
            return 1;
        case 7:
            // allowChange, i
            return 2;
        default:
            return 0;
        }
    }

    @Override
    public boolean getParamOrVarConst(int index)
    {
        // No parameter or variable of any function is declared const.
        return false;
    }

    @Override
    public String getParamOrVarName(int index)
    {
        // Index 0 falls to the default of each inner switch, giving the parameter name. For id 3,
        // index 0 is answer and 1 is answerView. For id 7, 0 is allowChange and 1 is i. Id 4
        // answers i for every index, and ids without variables answer null.
        switch (functionId)
        {
        case 2:
            switch (index)
            {
            case 1:
                return "view";
            case 2:
                return "answerViews";
            case 3:
                return "locked";
            case 4:
                return "createAnswer";
            case 5:
                return "i";
            default:
                return "q";
            }
        case 3:
            return index == 1 ? "answerView" : "answer";
        case 4:
            return "i";
        case 7:
            return index == 1 ? "i" : "allowChange";
        default:
            return null;
        }
    }

    // the right offset of a correct answer's tick
    private static Integer FIVE = Integer.valueOf(5);
    // selects which of the compiled script's functions this instance runs (0 = top-level script)
    private int functionId;
    // the top-level script instance; each nested function copies it from its creator
    private TheoryTest_ui_view_questionView outerFunction;
}
