/*
 * Builds the timed theory-test window for a Titanium app running on Rhino. Every script function
 * is an instance of this one class, and `functionId` picks which body `call` runs. Running the
 * script calls a wrapper (id 1), which installs `tt.ui.createTestWindow` (id 2). Each call of that
 * function builds one window and keeps its state (`catId`, `orderId`, `paused`, `timeLeft`, the
 * current and old views, `timerId`) as locals in its own activation. All the handlers it creates
 * get that activation as their parent scope, so they share and change that state by name lookup.
 * Control runs like this: the open handler loads the first question and starts the timer; Back and
 * Next go through `moveTo`; the timer or the last Next goes through `finish`; the close handler
 * tears down the timer and the app-wide listeners.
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
 * /TheoryTest/ui/testWindow.js. Ids: 0 the script, 1 the wrapper, 2 tt.ui.createTestWindow,
 * 3 loadQuestion, 4 moveTo, 5 showTime, 6 tick, 7 finish, 8 onPause, 9 onClose, 10 to 13 the
 * header Back, Pause, Next and Hint handlers, 14 the body's app:transition.finished handler,
 * 15 the window's open handler, 16 its close handler.
 */
public class TheoryTest_ui_testWindow extends NativeFunction implements Script {

    /**
     * Builds the top-level script instance with id 0. It gets no scope here: `exec` later passes
     * one in, and `call` falls through to `runScript` for id 0.
     */
    public TheoryTest_ui_testWindow() {
        functionId = 0;
    }

    /**
     * Builds a nested function for the given id. `initScriptFunction` makes `scope` its parent
     * scope, and every body below reads that scope through `getParentScope()` to reach the
     * variables of the function that created it.
     */
    public TheoryTest_ui_testWindow(Scriptable scope, Context cx, int id) {
        functionId = id;
        initScriptFunction(cx, scope);
    }

    /**
     * Hands a fresh top-level instance to `TiScriptRunner`, which supplies the context and scope
     * and then runs it as a script.
     */
    public static void main(String[] args) {
        TiScriptRunner.main(new TheoryTest_ui_testWindow(), args);
    }

    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        // When no top-level call is in progress on this context, `doTopCall` sets one up and calls
        // back into this method. On that second pass the check fails and the switch below runs.
        if (!ScriptRuntime.hasTopCall(cx)) {
            return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        }
        // Routes to the body for this instance's id. Id 0, and any id not listed, runs the script
        // body through `runScript`.
        switch (functionId) {
            case 1:
                return setupTestUi(this, cx, scope, thisObj, args);
            case 2:
                return buildWindow(this, cx, scope, thisObj, args);
            case 3:
                return loadQuestion(this, cx, scope, thisObj, args);
            case 4:
                return moveTo(this, cx, scope, thisObj, args);
            case 5:
                return showTime(this, cx, scope, thisObj, args);
            case 6:
                return tick(this, cx, scope, thisObj, args);
            case 7:
                return finish(this, cx, scope, thisObj, args);
            case 8:
                return onPause(this, cx, scope, thisObj, args);
            case 9:
                return onClose(this, cx, scope, thisObj, args);
            case 10:
                return onBackClick(this, cx, scope, thisObj, args);
            case 11:
                return onPauseClick(this, cx, scope, thisObj, args);
            case 12:
                return onNextClick(this, cx, scope, thisObj, args);
            case 13:
                return onHintClick(this, cx, scope, thisObj, args);
            case 14:
                return onTransitionFinished(this, cx, scope, thisObj, args);
            case 15:
                return onWindowOpen(this, cx, scope, thisObj, args);
            case 16:
                return onWindowClose(this, cx, scope, thisObj, args);
            default:
                return runScript(this, cx, scope, thisObj, args);
        }
    }

    @Override
    public final Object exec(Context cx, Scriptable scope) {
        // Runs as a script: the scope also serves as `this`, and there are no arguments, so `call`
        // dispatches on id 0.
        return call(cx, scope, scope, null);
    }

    @Override
    public String getFunctionName() {
        // Every instance, whatever its id, reports the empty name.
        return "";
    }

    @Override
    public int getLanguageVersion() {
        // Reports language version 0, which Rhino defines as `Context.VERSION_DEFAULT`.
        return 0;
    }

    @Override
    public int getParamAndVarCount() {
        // Counts the parameters plus locals held in a function's activation. Only id 2 declares
        // locals: `VARS_2` has 22 names, `_args` first. Ids 4 and 8 hold just their one parameter,
        // and all other ids report none.
        switch (functionId) {
            case 2:
                return VARS_2.length;
            case 4:
            case 8:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public int getParamCount() {
        // Ids 2, 4 and 8 each take one parameter (`_args`, `transition` and `e`). Every other
        // function takes none, and its arguments are ignored.
        switch (functionId) {
            case 2:
            case 4:
            case 8:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public boolean getParamOrVarConst(int index) {
        // No parameter or local of any id is declared const.
        return false;
    }

    @Override
    public String getParamOrVarName(int index) {
        // Names the slot at `index`. For id 2 this is a direct array read, so an index of 22 or
        // more throws `ArrayIndexOutOfBoundsException`. Ids 4 and 8 ignore `index` because they
        // have only slot 0.
        switch (functionId) {
            case 2:
                return VARS_2[index];
            case 4:
                return "transition";
            case 8:
                return "e";
            default:
                return null;
        }
    }

    // Names of id 2's parameter and locals, in slot order.
    private static final String[] VARS_2 = {
        "_args", "category", "catId", "orderId", "paused", "timeLeft", "timerId", "questionView",
        "currentView", "oldView", "win", "body", "rightViews", "header", "timerLbl", "loadQuestion",
        "moveTo", "showTime", "tick", "finish", "onPause", "onClose"
    };

    /**
     * Body of the wrapper function (id 1). It only defines `tt.ui.createTestWindow` and builds no
     * window. The window is built each time another module calls that function.
     */
    private static Object setupTestUi(TheoryTest_ui_testWindow fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        // The activation's parent is the script scope passed to `runScript`. Names such as `tt`,
        // `Ti` and `$$` are therefore looked up there, and on through that scope's parent chain.
        Scriptable activation = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
        // Entering the activation must be matched by the exit in `finally`. Otherwise the context
        // would keep a stale activation if, for example, `tt` were not defined and the lookup
        // threw a `ReferenceError`.
        ScriptRuntime.enterActivationFunction(cx, activation);
        try {
            // tt.ui.createTestWindow = function (_args) {...}
            Object ui = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation);
            // The new function's parent scope is this wrapper's activation, so each window built
            // later resolves globals through the same chain.
            TheoryTest_ui_testWindow testWindowFn = new TheoryTest_ui_testWindow(activation, cx, 2);
            testWindowFn.ownerFn = fn.ownerFn;
            ScriptRuntime.setObjectProp(ui, "createTestWindow", testWindowFn, cx);
            // The wrapper returns `undefined`, and that becomes the result of running the script.
            return Undefined.instance;
        } finally {
            ScriptRuntime.exitActivationFunction(cx);
        }
    }

    /**
     * Body of `tt.ui.createTestWindow(_args)` (id 2). It reads the category named by
     * `_args.category` and sets up the shared locals. It builds the window, the body view, the
     * header and the timer label, then creates the nested functions and registers every listener.
     * No question view is built here and nothing is added to `win`; the open handler does that. It
     * returns `win`. Each call gets a fresh activation, so two test windows open at once keep
     * separate `orderId` and `timeLeft` values.
     */
    private static Object buildWindow(TheoryTest_ui_testWindow fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        // The handlers below read and write these locals after this call returns.
        Scriptable activation = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
        // Left on exit in `finally`. The activation object itself stays alive after the return,
        // because every nested function created below holds it as its parent scope.
        ScriptRuntime.enterActivationFunction(cx, activation);
        try {
            // var category = tt.model.AppCategory(_args.category);
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "category"),
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                    activation, "tt"), "model", cx, activation), "AppCategory", cx, activation),
                    ScriptRuntime.lastStoredScriptable(cx),
                    ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "_args"), "category", cx, activation),
                    cx, activation), cx, activation, "category");
            // var catId = category.id;
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "catId"),
                    ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "category"), "id", cx, activation),
                    cx, activation, "catId");
            // var orderId = category.currentQuestion;
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "orderId"),
                    ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "category"), "currentQuestion", cx,
                    activation), cx, activation, "orderId");
            // var paused = false;
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "paused"), Boolean.FALSE, cx, activation, "paused");
            // var timeLeft = category.timer;
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "timeLeft"),
                    ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "category"), "timer", cx, activation),
                    cx, activation, "timeLeft");
            // A new run starts at question 1 and saves it, so leaving at once resumes there.
            // if (orderId == 0) { tt.model.Session.start(catId); orderId = 1; tt.model.setAppCategoryCurrentQuestion(catId, orderId); }
            if (ScriptRuntime.eq(ScriptRuntime.name(cx, activation, "orderId"), OptRuntime.zeroObj)) {
                // `ScriptRuntime.eq` is JavaScript loose equality. A `currentQuestion` of 0 or "0"
                // starts a new run, while `undefined` or `null` does not, and leaves `orderId` as
                // is. For example, `currentQuestion` 7 skips this block and the window resumes at
                // question 7 with the existing session.
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                        activation, "tt"), "model", cx, activation), "Session", cx, activation), "start", cx, activation),
                        ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "catId"), cx, activation);
                // `orderId` is set to 1 before it is saved on the next call, so the stored
                // question and the local always agree when the window opens.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "orderId"), OptRuntime.oneObj, cx, activation, "orderId");
                OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                        activation, "tt"), "model", cx, activation), "setAppCategoryCurrentQuestion", cx, activation),
                        ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "catId"),
                        ScriptRuntime.name(cx, activation, "orderId"), cx, activation);
            }
            // var win = Ti.UI.createWindow(tt.combine($$.Window, $$.Full_Window));
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "win"),
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                    activation, "Ti"), "UI", cx, activation), "createWindow", cx, activation),
                    ScriptRuntime.lastStoredScriptable(cx),
                    OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"),
                    "combine", cx, activation), ScriptRuntime.lastStoredScriptable(cx),
                    ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "$$"), "Window", cx, activation),
                    ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "$$"), "Full_Window", cx,
                    activation), cx, activation), cx, activation), cx, activation, "win");
            // var body = Ti.UI.createView($$.Body);
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "body"),
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                    activation, "Ti"), "UI", cx, activation), "createView", cx, activation),
                    ScriptRuntime.lastStoredScriptable(cx),
                    ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "$$"), "Body", cx, activation), cx,
                    activation), cx, activation, "body");
            // var rightViews = [{image: 'next', title: 'Next', event: 'app:Test.Next', eventGlobal: false}];
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "rightViews"),
                    OptRuntime.newArrayLiteral(new Object[]{ScriptRuntime.newObjectLiteral(new Object[]{
                        "image",
                        "title",
                        "event",
                        "eventGlobal"
                    }, new Object[]{
                        "next",
                        "Next",
                        "app:Test.Next",
                        Boolean.FALSE
                    }, new int[]{0, 0, 0, 0}, cx, activation)},
                    null, 0, cx, activation), cx, activation, "rightViews");
            // if (!category.testConditions) rightViews.push({image: 'answer', title: 'Hint', event: 'app:Test.Hint', eventGlobal: false});
            if (!ScriptRuntime.toBoolean(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "category"),
                    "testConditions", cx, activation))) {
                // The Hint item is added to the header's right side only when `testConditions` is
                // falsy. The `app:Test.Hint` listener further down is registered either way.
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "rightViews"),
                        "push", cx, activation), ScriptRuntime.lastStoredScriptable(cx),
                        ScriptRuntime.newObjectLiteral(new Object[]{
                            "image",
                            "title",
                            "event",
                            "eventGlobal"
                        }, new Object[]{
                            "answer",
                            "Hint",
                            "app:Test.Hint",
                            Boolean.FALSE
                        }, new int[]{0, 0, 0, 0}, cx, activation), cx, activation);
            }
            // var header = tt.ui.view.createHeader(category.title, [
            //     {image: 'back_up', title: 'Back', event: 'app:Test.Back', eventGlobal: false},
            //     {image: 'pause', title: 'Pause', event: 'app:Test.Pause', eventGlobal: false}], rightViews);
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "header"),
                    OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                    activation, "tt"), "ui", cx, activation), "view", cx, activation), "createHeader", cx, activation),
                    ScriptRuntime.lastStoredScriptable(cx),
                    new Object[]{
                        ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "category"), "title", cx, activation),
                        OptRuntime.newArrayLiteral(new Object[]{
                            ScriptRuntime.newObjectLiteral(new Object[]{
                                "image",
                                "title",
                                "event",
                                "eventGlobal"
                            }, new Object[]{
                                "back_up",
                                "Back",
                                "app:Test.Back",
                                Boolean.FALSE
                            }, new int[]{0, 0, 0, 0}, cx, activation),
                            ScriptRuntime.newObjectLiteral(new Object[]{
                                "image",
                                "title",
                                "event",
                                "eventGlobal"
                            }, new Object[]{
                                "pause",
                                "Pause",
                                "app:Test.Pause",
                                Boolean.FALSE
                            }, new int[]{0, 0, 0, 0}, cx, activation)
                        }, null, 0, cx, activation),
                        ScriptRuntime.name(cx, activation, "rightViews")
                    }, cx, activation), cx, activation, "header");
            // var timerLbl = Ti.UI.createLabel(tt.combine($$.Label, $$.HeaderTimer));
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "timerLbl"),
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                    activation, "Ti"), "UI", cx, activation), "createLabel", cx, activation),
                    ScriptRuntime.lastStoredScriptable(cx),
                    OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"),
                    "combine", cx, activation), ScriptRuntime.lastStoredScriptable(cx),
                    ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "$$"), "Label", cx, activation),
                    ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "$$"), "HeaderTimer", cx,
                    activation), cx, activation), cx, activation), cx, activation, "timerLbl");
            // var loadQuestion = function () {...};
            Scriptable loadQuestionTarget = ScriptRuntime.bind(cx, activation, "loadQuestion");
            // Each nested function gets this activation as its parent scope. `bind` finds the slot
            // here because `loadQuestion` is one of the names in `VARS_2`, so the assignment lands
            // in the shared local and not in a global.
            TheoryTest_ui_testWindow loadQuestionFn = new TheoryTest_ui_testWindow(activation, cx, 3);
            loadQuestionFn.ownerFn = fn.ownerFn;
            ScriptRuntime.setName(loadQuestionTarget, loadQuestionFn, cx, activation, "loadQuestion");
            // var moveTo = function (transition) {...};
            Scriptable moveToTarget = ScriptRuntime.bind(cx, activation, "moveTo");
            // `moveTo` is called by the Back and Next handlers through its local name. They look
            // it up in this activation at the time of the call.
            TheoryTest_ui_testWindow moveToFn = new TheoryTest_ui_testWindow(activation, cx, 4);
            moveToFn.ownerFn = fn.ownerFn;
            ScriptRuntime.setName(moveToTarget, moveToFn, cx, activation, "moveTo");
            // var showTime = function () {...};
            Scriptable showTimeTarget = ScriptRuntime.bind(cx, activation, "showTime");
            TheoryTest_ui_testWindow showTimeFn = new TheoryTest_ui_testWindow(activation, cx, 5);
            showTimeFn.ownerFn = fn.ownerFn;
            ScriptRuntime.setName(showTimeTarget, showTimeFn, cx, activation, "showTime");
            // var tick = function () {...};
            Scriptable tickTarget = ScriptRuntime.bind(cx, activation, "tick");
            // `tick` is only stored here. The open handler passes it to `setInterval` when the
            // category has a positive timer.
            TheoryTest_ui_testWindow tickFn = new TheoryTest_ui_testWindow(activation, cx, 6);
            tickFn.ownerFn = fn.ownerFn;
            ScriptRuntime.setName(tickTarget, tickFn, cx, activation, "tick");
            // var finish = function () {...};
            Scriptable finishTarget = ScriptRuntime.bind(cx, activation, "finish");
            TheoryTest_ui_testWindow finishFn = new TheoryTest_ui_testWindow(activation, cx, 7);
            finishFn.ownerFn = fn.ownerFn;
            ScriptRuntime.setName(finishTarget, finishFn, cx, activation, "finish");
            // var onPause = function (e) {...};
            Scriptable onPauseTarget = ScriptRuntime.bind(cx, activation, "onPause");
            // `onPause` and `onClose` are kept in named locals because they are registered on the
            // app-wide `Ti.App` further down. `onWindowClose` must pass the very same function
            // objects to `removeEventListener` to take them off again.
            TheoryTest_ui_testWindow onPauseFn = new TheoryTest_ui_testWindow(activation, cx, 8);
            onPauseFn.ownerFn = fn.ownerFn;
            ScriptRuntime.setName(onPauseTarget, onPauseFn, cx, activation, "onPause");
            // var onClose = function () {...};
            Scriptable onCloseTarget = ScriptRuntime.bind(cx, activation, "onClose");
            TheoryTest_ui_testWindow onCloseFn = new TheoryTest_ui_testWindow(activation, cx, 9);
            onCloseFn.ownerFn = fn.ownerFn;
            ScriptRuntime.setName(onCloseTarget, onCloseFn, cx, activation, "onClose");
            // header.addEventListener('app:Test.Back', function () {...});
            Callable backListen = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "header"), "addEventListener", cx, activation);
            Scriptable backThis = ScriptRuntime.lastStoredScriptable(cx);
            // Each header handler is a fresh function object passed straight to `addEventListener`
            // and not kept in any local. The event names match the `event` fields of the header
            // items built above: `app:Test.Back`, `app:Test.Pause`, `app:Test.Next` and
            // `app:Test.Hint`.
            TheoryTest_ui_testWindow backFn = new TheoryTest_ui_testWindow(activation, cx, 10);
            backFn.ownerFn = fn.ownerFn;
            // `call2` invokes `header.addEventListener` with `header` as `this`, which was
            // captured by `getPropFunctionAndThis` on the line before.
            OptRuntime.call2(backListen, backThis, "app:Test.Back", backFn, cx, activation);
            // header.addEventListener('app:Test.Pause', function () {...});
            Callable pauseListen = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "header"), "addEventListener", cx, activation);
            Scriptable pauseThis = ScriptRuntime.lastStoredScriptable(cx);
            TheoryTest_ui_testWindow pauseFn = new TheoryTest_ui_testWindow(activation, cx, 11);
            pauseFn.ownerFn = fn.ownerFn;
            OptRuntime.call2(pauseListen, pauseThis, "app:Test.Pause", pauseFn, cx, activation);
            // header.addEventListener('app:Test.Next', function () {...});
            Callable nextListen = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "header"), "addEventListener", cx, activation);
            Scriptable nextThis = ScriptRuntime.lastStoredScriptable(cx);
            TheoryTest_ui_testWindow nextFn = new TheoryTest_ui_testWindow(activation, cx, 12);
            nextFn.ownerFn = fn.ownerFn;
            OptRuntime.call2(nextListen, nextThis, "app:Test.Next", nextFn, cx, activation);
            // header.addEventListener('app:Test.Hint', function () {...});
            Callable hintListen = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "header"), "addEventListener", cx, activation);
            Scriptable hintThis = ScriptRuntime.lastStoredScriptable(cx);
            TheoryTest_ui_testWindow hintFn = new TheoryTest_ui_testWindow(activation, cx, 13);
            hintFn.ownerFn = fn.ownerFn;
            OptRuntime.call2(hintListen, hintThis, "app:Test.Hint", hintFn, cx, activation);
            // body.addEventListener('app:transition.finished', function () {...});
            Callable finishedListen = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "body"), "addEventListener", cx, activation);
            Scriptable finishedThis = ScriptRuntime.lastStoredScriptable(cx);
            // The body handler removes the view that `moveTo` saved in `oldView`, once the body
            // reports that a transition has finished.
            TheoryTest_ui_testWindow finishedFn = new TheoryTest_ui_testWindow(activation, cx, 14);
            finishedFn.ownerFn = fn.ownerFn;
            OptRuntime.call2(finishedListen, finishedThis, "app:transition.finished", finishedFn, cx, activation);
            // Ti.App.addEventListener('app:test.pause', onPause);
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                    activation, "Ti"), "App", cx, activation), "addEventListener", cx, activation),
                    ScriptRuntime.lastStoredScriptable(cx), "app:test.pause",
                    ScriptRuntime.name(cx, activation, "onPause"), cx, activation);
            // Ti.App.addEventListener('app:Test.Close', onClose);
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                    activation, "Ti"), "App", cx, activation), "addEventListener", cx, activation),
                    ScriptRuntime.lastStoredScriptable(cx), "app:Test.Close",
                    ScriptRuntime.name(cx, activation, "onClose"), cx, activation);
            // win.addEventListener('open', function () {...});
            Callable openListen = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "win"), "addEventListener", cx, activation);
            Scriptable openThis = ScriptRuntime.lastStoredScriptable(cx);
            // The open handler loads the first question, puts the body and header into `win` and
            // starts the timer. Until `win` opens, the window has no content and no countdown.
            TheoryTest_ui_testWindow openFn = new TheoryTest_ui_testWindow(activation, cx, 15);
            openFn.ownerFn = fn.ownerFn;
            OptRuntime.call2(openListen, openThis, "open", openFn, cx, activation);
            // win.addEventListener('close', function () {...});
            Callable closeListen = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "win"), "addEventListener", cx, activation);
            Scriptable closeThis = ScriptRuntime.lastStoredScriptable(cx);
            // The close handler stops the interval and removes the two `Ti.App` listeners. These
            // outlive the window otherwise, because they are registered on the app and not on
            // `win`.
            TheoryTest_ui_testWindow closeFn = new TheoryTest_ui_testWindow(activation, cx, 16);
            closeFn.ownerFn = fn.ownerFn;
            OptRuntime.call2(closeListen, closeThis, "close", closeFn, cx, activation);
            // return win;
            return ScriptRuntime.name(cx, activation, "win");
        } finally {
            // Restores the context's previous activation whether building the window succeeded or
            // threw.
            ScriptRuntime.exitActivationFunction(cx);
        }
    }

    /**
     * Body of `loadQuestion` (id 3). It asks `Session.getQuestionId(catId, orderId)` for the
     * question id at the current position, then loads that question through `Question.getQuestion`
     * with `catId`, `orderId` and `false`. It wraps the result in a new question view. It
     * overwrites the shared `questionView` and `currentView` and adds the new view to `body`. It
     * does not remove the previous view; callers that replace one, such as `moveTo`, must save it
     * first.
     */
    private static Object loadQuestion(TheoryTest_ui_testWindow fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        // This scope is the activation of the `createTestWindow` call that made this function, so
        // every name below refers to that one window's state.
        Scriptable parentScope = fn.getParentScope();
        // questionView = tt.ui.view.createQuestionView(tt.model.Question.getQuestion(
        //     tt.model.Session.getQuestionId(catId, orderId), catId, orderId, false));
        ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "questionView"),
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                parentScope, "tt"), "ui", cx, parentScope), "view", cx, parentScope), "createQuestionView", cx,
                parentScope), ScriptRuntime.lastStoredScriptable(cx),
                OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                parentScope, "tt"), "model", cx, parentScope), "Question", cx, parentScope), "getQuestion", cx,
                parentScope), ScriptRuntime.lastStoredScriptable(cx),
                new Object[]{
                    OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                    parentScope, "tt"), "model", cx, parentScope), "Session", cx, parentScope), "getQuestionId", cx,
                    parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, parentScope, "catId"),
                    ScriptRuntime.name(cx, parentScope, "orderId"), cx, parentScope),
                    ScriptRuntime.name(cx, parentScope, "catId"),
                    ScriptRuntime.name(cx, parentScope, "orderId"),
                    Boolean.FALSE
                }, cx, parentScope), cx, parentScope), cx, parentScope, "questionView");
        // currentView = questionView.view();
        ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "currentView"),
                OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "questionView"), "view", cx, parentScope), cx,
                parentScope, "currentView");
        // body.add(currentView);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "body"), "add", cx,
                parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, parentScope,
                "currentView"), cx, parentScope);
        // The result is `undefined`; callers use only the changed locals.
        return Undefined.instance;
    }

    /**
     * Body of `moveTo(transition)` (id 4). Callers change `orderId` before calling. It saves that
     * position so a reopened window resumes there. It keeps the outgoing view in `oldView` before
     * `loadQuestion` replaces `currentView`. It then hands both views and the new position to
     * `transition`. The steps must stay in this order: loading first would lose the old view,
     * which the `app:transition.finished` handler later removes.
     */
    private static Object moveTo(TheoryTest_ui_testWindow fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = fn.getParentScope();
        // A call with no arguments is padded with `undefined`. The new question is then still
        // loaded and added, but calling `transition` throws a `TypeError`.
        if (args.length < 1) {
            args = ScriptRuntime.padArguments(args, 1);
        }
        // `transition` is called below as a plain function, with no `this` taken from any object.
        Object transition = args[0];
        // tt.model.setAppCategoryCurrentQuestion(catId, orderId);
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                parentScope, "tt"), "model", cx, parentScope), "setAppCategoryCurrentQuestion", cx, parentScope),
                ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, parentScope, "catId"),
                ScriptRuntime.name(cx, parentScope, "orderId"), cx, parentScope);
        // oldView = currentView;
        ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "oldView"),
                ScriptRuntime.name(cx, parentScope, "currentView"), cx, parentScope, "oldView");
        // loadQuestion();
        OptRuntime.callName0("loadQuestion", cx, parentScope);
        // transition(body, oldView, currentView, orderId);
        OptRuntime.callN(ScriptRuntime.getValueFunctionAndThis(transition, cx), ScriptRuntime.lastStoredScriptable(cx),
                new Object[]{
                    ScriptRuntime.name(cx, parentScope, "body"),
                    ScriptRuntime.name(cx, parentScope, "oldView"),
                    ScriptRuntime.name(cx, parentScope, "currentView"),
                    ScriptRuntime.name(cx, parentScope, "orderId")
                }, cx, parentScope);
        return Undefined.instance;
    }

    /**
     * Body of `showTime` (id 5). It writes `timeLeft` seconds as minutes and two-digit seconds
     * into `timerLbl`. For example, 125 gives `floor(125/60)` = 2 and `125 % 60` = 5. Since 5 is
     * below 10, a "0" is inserted, giving "2:05". For 600 the remainder is 0, which gives "10:00".
     */
    private static Object showTime(TheoryTest_ui_testWindow fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = fn.getParentScope();
        // timerLbl.text = Math.floor(timeLeft / 60) + ':' + (timeLeft % 60 < 10 ? '0' : '') + timeLeft % 60;
        Object minutes = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope,
                "Math"), "floor", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
                OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, parentScope, "timeLeft"))
                / ScriptRuntime.toNumber(SIXTY)), cx, parentScope);
        // The chain adds from left to right. Once `minutes + ":"` is a string, every later `add`
        // concatenates. The whole-number doubles render as "2" and "5", not with a decimal point.
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, parentScope, "timerLbl"), "text",
                ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(minutes, ":", cx),
                ScriptRuntime.cmp_LT(OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, parentScope,
                "timeLeft")) % ScriptRuntime.toNumber(SIXTY)), TEN) ? "0" : "", cx),
                OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, parentScope, "timeLeft"))
                % ScriptRuntime.toNumber(SIXTY)), cx), cx);
        return Undefined.instance;
    }

    /**
     * Body of `tick` (id 6), run every 1000 ms by the interval that `onWindowOpen` starts. While
     * `paused` is truthy, time does not run down, but the interval keeps firing.
     */
    private static Object tick(TheoryTest_ui_testWindow fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = fn.getParentScope();
        // if (!paused) { timeLeft--; showTime(); if (timeLeft == 0) finish(); }
        if (!ScriptRuntime.toBoolean(ScriptRuntime.name(cx, parentScope, "paused"))) {
            // Decrements the shared `timeLeft` in the activation, so the `showTime` call below
            // reads the new value.
            ScriptRuntime.nameIncrDecr(parentScope, "timeLeft", cx, 3);
            OptRuntime.callName0("showTime", cx, parentScope);
            // Only an exact 0 ends the test. With `timeLeft` at 1, this tick shows "0:00" and then
            // calls `finish`. After the window closes, its close handler clears the interval, so
            // no further ticks run.
            if (ScriptRuntime.eq(ScriptRuntime.name(cx, parentScope, "timeLeft"), OptRuntime.zeroObj)) {
                OptRuntime.callName0("finish", cx, parentScope);
            }
        }
        return Undefined.instance;
    }

    /**
     * Body of `finish` (id 7), reached when time runs out or Next is pressed on the last question.
     * It stores 0 as the category's current question, so the next `createTestWindow` for this
     * category goes through the new-run branch and calls `Session.start`. It then opens the
     * results window for `catId`, broadcasts `app:Test.Close` and closes this window.
     */
    private static Object finish(TheoryTest_ui_testWindow fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = fn.getParentScope();
        // tt.model.setAppCategoryCurrentQuestion(catId, 0);
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                parentScope, "tt"), "model", cx, parentScope), "setAppCategoryCurrentQuestion", cx, parentScope),
                ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, parentScope, "catId"),
                OptRuntime.zeroObj, cx, parentScope);
        // tt.ui.createFullResultsWindow({category: catId}).open();
        OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                parentScope, "tt"), "ui", cx, parentScope), "createFullResultsWindow", cx, parentScope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.newObjectLiteral(new Object[]{
                    "category"
                }, new Object[]{
                    ScriptRuntime.name(cx, parentScope, "catId")
                }, new int[]{
                    0
                }, cx, parentScope), cx, parentScope), "open", cx, parentScope);
        // Ti.App.fireEvent('app:Test.Close');
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                parentScope, "Ti"), "App", cx, parentScope), "fireEvent", cx, parentScope),
                ScriptRuntime.lastStoredScriptable(cx), "app:Test.Close", cx, parentScope);
        // win.close();
        OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "win"), "close", cx, parentScope);
        return Undefined.instance;
    }

    /**
     * Body of `onPause(e)` (id 8), registered on `Ti.App` for `app:test.pause`. It copies
     * `e.paused` into the shared flag that `tick` checks. An event without `paused` sets the flag
     * to `undefined`, which `tick` treats as not paused.
     */
    private static Object onPause(TheoryTest_ui_testWindow fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = fn.getParentScope();
        // When called with no event, `e` is padded to `undefined`, and reading `e.paused` then
        // throws a `TypeError`.
        if (args.length < 1) {
            args = ScriptRuntime.padArguments(args, 1);
        }
        Object e = args[0];
        // paused = e.paused;
        ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "paused"),
                ScriptRuntime.getObjectProp(e, "paused", cx, parentScope), cx, parentScope, "paused");
        return Undefined.instance;
    }

    /**
     * Body of `onClose` (id 9), the `Ti.App` handler for `app:Test.Close`. It closes this window
     * whenever any code fires that event, and that close in turn runs `onWindowClose`, which
     * removes this listener.
     */
    private static Object onClose(TheoryTest_ui_testWindow fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = fn.getParentScope();
        // win.close();
        OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "win"), "close", cx, parentScope);
        return Undefined.instance;
    }

    /**
     * Body of the Back handler (id 10). `cmp_LT(1, orderId)` tests `orderId > 1`. From question 3
     * it steps to 2 and slides back with `rightSwipTransition`. From question 1 it closes the
     * window without saving anything, so the stored position stays 1 and the same run resumes next
     * time.
     */
    private static Object onBackClick(TheoryTest_ui_testWindow fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = fn.getParentScope();
        // if (orderId > 1) { orderId--; moveTo(tt.ui.view.rightSwipTransition); } else { win.close(); }
        if (ScriptRuntime.cmp_LT(OptRuntime.oneObj, ScriptRuntime.name(cx, parentScope, "orderId"))) {
            // `orderId` must change before `moveTo`, because `moveTo` saves and loads whatever
            // `orderId` holds.
            ScriptRuntime.nameIncrDecr(parentScope, "orderId", cx, 3);
            OptRuntime.callName(new Object[]{
                    ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                    parentScope, "tt"), "ui", cx, parentScope), "view", cx, parentScope), "rightSwipTransition", cx,
                    parentScope)
                }, "moveTo", cx, parentScope);
        } else {
            OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "win"), "close", cx, parentScope);
        }
        return Undefined.instance;
    }

    /**
     * Body of the Pause handler (id 11). The pause goes out as an app-wide event, so it reaches
     * this window's `onPause` (setting `paused` true) and any other listener for `app:test.pause`.
     * Only then does the pause window open.
     */
    private static Object onPauseClick(TheoryTest_ui_testWindow fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = fn.getParentScope();
        // Ti.App.fireEvent('app:test.pause', {paused: true});
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                parentScope, "Ti"), "App", cx, parentScope), "fireEvent", cx, parentScope),
                ScriptRuntime.lastStoredScriptable(cx), "app:test.pause",
                ScriptRuntime.newObjectLiteral(new Object[]{
                    "paused"
                }, new Object[]{
                    Boolean.TRUE
                }, new int[]{
                    0
                }, cx, parentScope), cx, parentScope);
        // tt.ui.createPauseWindow().open();
        OptRuntime.callProp0(OptRuntime.call0(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                parentScope, "tt"), "ui", cx, parentScope), "createPauseWindow", cx, parentScope),
                ScriptRuntime.lastStoredScriptable(cx), cx, parentScope), "open", cx, parentScope);
        return Undefined.instance;
    }

    /**
     * Body of the Next handler (id 12). With `maxQuestions` 50, question 49 steps to 50 and slides
     * in with `leftSwipTransition`, while Next on question 50 calls `finish`. The comparison is a
     * JavaScript `<`, so if `maxQuestions` is missing the result is false and the first Next
     * finishes the test.
     */
    private static Object onNextClick(TheoryTest_ui_testWindow fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = fn.getParentScope();
        // if (orderId < category.maxQuestions) { orderId++; moveTo(tt.ui.view.leftSwipTransition); } else { finish(); }
        if (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, parentScope, "orderId"),
                ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "category"), "maxQuestions", cx,
                parentScope))) {
            // As with Back, the increment comes before `moveTo` so that the new position is saved
            // and loaded.
            ScriptRuntime.nameIncrDecr(parentScope, "orderId", cx, 2);
            OptRuntime.callName(new Object[]{
                    ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                    parentScope, "tt"), "ui", cx, parentScope), "view", cx, parentScope), "leftSwipTransition", cx,
                    parentScope)
                }, "moveTo", cx, parentScope);
        } else {
            OptRuntime.callName0("finish", cx, parentScope);
        }
        return Undefined.instance;
    }

    /**
     * Body of the Hint handler (id 13). It acts on whichever question view `loadQuestion` stored
     * last, which is the one currently shown.
     */
    private static Object onHintClick(TheoryTest_ui_testWindow fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = fn.getParentScope();
        // questionView.showHint();
        OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "questionView"), "showHint", cx, parentScope);
        return Undefined.instance;
    }

    /**
     * Body of the `app:transition.finished` handler (id 14). `oldView` stays attached to `body`
     * until this event arrives, so both views are present while the transition runs.
     */
    private static Object onTransitionFinished(TheoryTest_ui_testWindow fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = fn.getParentScope();
        // body.remove(oldView);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "body"), "remove", cx,
                parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, parentScope, "oldView"),
                cx, parentScope);
        return Undefined.instance;
    }

    /**
     * Body of the window's open handler (id 15). It runs `tt.header(header, body)` and loads the
     * question at `orderId`. It adds `body` and then `header` to `win`. For a timed category, it
     * shows the clock and starts the countdown.
     */
    private static Object onWindowOpen(TheoryTest_ui_testWindow fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = fn.getParentScope();
        // tt.header(header, body);
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "tt"), "header",
                cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.name(cx, parentScope, "header"),
                ScriptRuntime.name(cx, parentScope, "body"), cx, parentScope);
        // loadQuestion();
        OptRuntime.callName0("loadQuestion", cx, parentScope);
        // win.add(body);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "win"), "add",
                cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.name(cx, parentScope, "body"), cx, parentScope);
        // win.add(header);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "win"), "add",
                cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.name(cx, parentScope, "header"), cx, parentScope);
        // if (timeLeft > 0) { showTime(); header.add(timerLbl); timerId = setInterval(tick, 1000); }
        if (ScriptRuntime.cmp_LT(OptRuntime.zeroObj, ScriptRuntime.name(cx, parentScope, "timeLeft"))) {
            // Called before the label is added to the header, so the label already shows the full
            // time before the first tick.
            OptRuntime.callName0("showTime", cx, parentScope);
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "header"), "add",
                    cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
                    ScriptRuntime.name(cx, parentScope, "timerLbl"), cx, parentScope);
            // The interval id is stored in the shared `timerId` because only `onWindowClose`, a
            // different function, clears it.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "timerId"),
                    OptRuntime.callName(new Object[]{
                        ScriptRuntime.name(cx, parentScope, "tick"),
                        ONE_SECOND
                    }, "setInterval", cx, parentScope), cx, parentScope, "timerId");
        }
        return Undefined.instance;
    }

    /**
     * Body of the window's close handler (id 16). It stops `tick` and removes the two app-wide
     * listeners that `createTestWindow` added. It reads the same `timerId`, `onPause` and
     * `onClose` values from the activation, so each removal matches its registration.
     */
    private static Object onWindowClose(TheoryTest_ui_testWindow fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = fn.getParentScope();
        // clearInterval(timerId);
        OptRuntime.callName(new Object[]{
                ScriptRuntime.name(cx, parentScope, "timerId")
            }, "clearInterval", cx, parentScope);
        // Ti.App.removeEventListener('app:test.pause', onPause);
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                parentScope, "Ti"), "App", cx, parentScope), "removeEventListener", cx, parentScope),
                ScriptRuntime.lastStoredScriptable(cx), "app:test.pause",
                ScriptRuntime.name(cx, parentScope, "onPause"), cx, parentScope);
        // Ti.App.removeEventListener('app:Test.Close', onClose);
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                parentScope, "Ti"), "App", cx, parentScope), "removeEventListener", cx, parentScope),
                ScriptRuntime.lastStoredScriptable(cx), "app:Test.Close",
                ScriptRuntime.name(cx, parentScope, "onClose"), cx, parentScope);
        return Undefined.instance;
    }

    /**
     * Body of the whole script (id 0). `initScript` sets up the top-level scope for this script.
     * It then creates the wrapper function with the script scope as its parent and calls it once
     * with no arguments, returning the wrapper's result.
     */
    private static Object runScript(TheoryTest_ui_testWindow fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        ScriptRuntime.initScript(fn, thisObj, cx, scope, false);
        // (function () {...})();
        TheoryTest_ui_testWindow moduleFn = new TheoryTest_ui_testWindow(scope, cx, 1);
        // The wrapper's `ownerFn` is this top-level instance, and every function created from the
        // wrapper copies the same reference.
        moduleFn.ownerFn = fn;
        return OptRuntime.call0(ScriptRuntime.getValueFunctionAndThis(moduleFn, cx),
                ScriptRuntime.lastStoredScriptable(cx), cx, scope);
    }

    /**
     * These boxed numbers are passed as JavaScript values: 60 and 10 are used only by `showTime`
     * for the minute split and the zero-padding threshold. `ONE_SECOND` is the `setInterval`
     * period in milliseconds.
     */
    private static Integer SIXTY = new Integer(60);
    private static Integer TEN = new Integer(10);
    private static Integer ONE_SECOND = new Integer(1000);
    /**
     * Set once in a constructor. It chooses both the body that `call` runs and the parameter data
     * reported by the `getParam*` methods.
     */
    private int functionId;
    /**
     * Set on the wrapper to the top-level script instance and copied unchanged into every function
     * the wrapper and `createTestWindow` create.
     */
    private TheoryTest_ui_testWindow ownerFn;
}
