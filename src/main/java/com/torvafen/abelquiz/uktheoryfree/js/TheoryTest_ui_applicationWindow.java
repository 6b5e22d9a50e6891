/*
 * Builds the app's main menu screen as a Rhino NativeFunction whose instances each act as one
 * JavaScript function; the id field chooses which body call runs. Running the script (id 0) calls
 * the wrapper, which stores a fresh id-2 instance on tt.ui. Calling that instance makes a window,
 * fills a main view with a header title, five buttons and a footer image, and returns the window
 * unopened. The button and footer handlers are separate instances created with the same parent
 * scope, so they reach tt and Ti as globals but cannot see id 2's Java locals. The var-name
 * methods describe id 2's slots to the runtime.
 */
package com.torvafen.abelquiz.uktheoryfree.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * /TheoryTest/ui/applicationWindow.js, the main menu. Ids: 0 is the script, 1 the wrapper that
 * installs tt.ui.createApplicationWindow, 2 that function, 3 to 7 the click handlers of the five
 * buttons (Practice Questions, Book Lessons, Upgrade, Share on Facebook, Toggle Icon Titles),
 * 8 the footer's click handler.
 */
public class TheoryTest_ui_applicationWindow extends NativeFunction implements Script {
    /**
     * Chooses the branch in call. The no-arg constructor leaves it 0, and 0 or any value outside 1
     * to 8 runs the whole script; getParamAndVarCount and getParamOrVarName also switch on it.
     */
    private int id;

    /**
     * Runs inside its own activation scope, and that activation becomes the parent scope of the
     * id-2 function it creates. If tt is not a defined global, the name lookup throws a
     * ReferenceError; if tt.ui is missing, the property set fails with a TypeError.
     */
    private static Object installApplicationWindow(TheoryTest_ui_applicationWindow fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable activation = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
        // Entering the activation must come before any name lookup against it, and the matching
        // exit is in the finally below.
        ScriptRuntime.enterActivationFunction(cx, activation);
        try {
            // tt.ui.createApplicationWindow = function () {...};
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "createApplicationWindow",
                new TheoryTest_ui_applicationWindow(activation, cx, 2), cx);
            // The wrapper's result is what the id-0 script returns to whoever ran it.
            return Undefined.instance;
        } finally {
            // Runs whether or not the property set threw, so the context's activation stack stays
            // balanced.
            ScriptRuntime.exitActivationFunction(cx);
        }
    }

    // Builds the menu window with its views already added, and returns it unopened.
    private static Object createApplicationWindow(TheoryTest_ui_applicationWindow fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        // No activation is made here, so win, mainView, header, footer, buttons, i and btn are
        // plain Java variables, and only globals resolve through parentScope. Button i is placed
        // at mainMenuTopMost + i * (buttonHeight + buttonGap). With values 10, 40 and 5, the third
        // button (i = 2) gets a top of 10 + 2 * 45 = 100. The loop counter is a boxed double, so
        // entries are fetched with getObjectElem. The loop runs to buttons.length, so it adds all
        // five buttons in array order after the header and before the footer.
        Scriptable parentScope = fn.getParentScope();
        // var win = Ti.UI.createWindow(tt.combine($$.Window, $$.Full_Window));
        Object win = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "UI", cx, parentScope), "createWindow", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "tt"), "combine", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "$$"), "Window", cx, parentScope),
                ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "$$"), "Full_Window", cx, parentScope), cx, parentScope), cx, parentScope);
        // var mainView = Ti.UI.createView($$.MainMenuView);
        Object mainView = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "UI", cx, parentScope), "createView", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
            ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "$$"), "MainMenuView", cx, parentScope), cx, parentScope);
        // var header = Ti.UI.createView($$.MM_Header);
        Object header = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "UI", cx, parentScope), "createView", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
            ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "$$"), "MM_Header", cx, parentScope), cx, parentScope);
        // var footer = Ti.UI.createView($$.MM_Footer);
        Object footer = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "UI", cx, parentScope), "createView", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
            ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "$$"), "MM_Footer", cx, parentScope), cx, parentScope);
        // var buttons = [{title: 'Practice Questions', click: function () {...}}, ...];
        Object buttons = OptRuntime.newArrayLiteral(new Object[] {
            ScriptRuntime.newObjectLiteral(new Object[] { "title", "click" }, new Object[] { "Practice Questions", new TheoryTest_ui_applicationWindow(parentScope, cx, 3) }, new int[] { 0, 0 }, cx, parentScope),
            ScriptRuntime.newObjectLiteral(new Object[] { "title", "click" }, new Object[] { "Book Lessons", new TheoryTest_ui_applicationWindow(parentScope, cx, 4) }, new int[] { 0, 0 }, cx, parentScope),
            ScriptRuntime.newObjectLiteral(new Object[] { "title", "click" }, new Object[] { "Upgrade", new TheoryTest_ui_applicationWindow(parentScope, cx, 5) }, new int[] { 0, 0 }, cx, parentScope),
            ScriptRuntime.newObjectLiteral(new Object[] { "title", "click" }, new Object[] { "Share on Facebook", new TheoryTest_ui_applicationWindow(parentScope, cx, 6) }, new int[] { 0, 0 }, cx, parentScope),
            ScriptRuntime.newObjectLiteral(new Object[] { "title", "click" }, new Object[] { "Toggle Icon Titles", new TheoryTest_ui_applicationWindow(parentScope, cx, 7) }, new int[] { 0, 0 }, cx, parentScope)
        }, null, 0, cx, parentScope);
        // header.add(Ti.UI.createLabel(tt.combine($$.MM_Header_Title, {text: Ti.App.name})));
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(header, "add", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "UI", cx, parentScope), "createLabel", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
                OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "tt"), "combine", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
                    ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "$$"), "MM_Header_Title", cx, parentScope),
                    ScriptRuntime.newObjectLiteral(new Object[] { "text" }, new Object[] {
                        ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "App", cx, parentScope), "name", cx, parentScope) }, new int[] { 0 }, cx, parentScope),
                    cx, parentScope), cx, parentScope), cx, parentScope);
        // mainView.add(header);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(mainView, "add", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), header, cx, parentScope);
        // for (var i = 0; i < buttons.length; i++) {
        for (Object i = OptRuntime.zeroObj; ScriptRuntime.cmp_LT(i, ScriptRuntime.getObjectProp(buttons, "length", cx, parentScope)); i = OptRuntime.wrapDouble(ScriptRuntime.toNumber(i) + 1.0)) {
            // var btn = Ti.UI.createButton(tt.combine($$.MainBtn, {title: buttons[i].title,
            //     top: tt.ui.theme.mainMenuTopMost + i * (tt.ui.theme.buttonHeight + tt.ui.theme.buttonGap)}));
            Object btn = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "UI", cx, parentScope), "createButton", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
                OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "tt"), "combine", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
                    ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "$$"), "MainBtn", cx, parentScope),
                    ScriptRuntime.newObjectLiteral(new Object[] { "title", "top" }, new Object[] {
                        ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(buttons, i, cx, parentScope), "title", cx, parentScope),
                        ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "tt"), "ui", cx, parentScope), "theme", cx, parentScope), "mainMenuTopMost", cx, parentScope),
                            OptRuntime.wrapDouble(ScriptRuntime.toNumber(i) * ScriptRuntime.toNumber(ScriptRuntime.add(
                                ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "tt"), "ui", cx, parentScope), "theme", cx, parentScope), "buttonHeight", cx, parentScope),
                                ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "tt"), "ui", cx, parentScope), "theme", cx, parentScope), "buttonGap", cx, parentScope), cx))), cx)
                    }, new int[] { 0, 0 }, cx, parentScope), cx, parentScope), cx, parentScope);
            // btn.addEventListener('click', buttons[i].click);
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(btn, "addEventListener", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "click",
                ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(buttons, i, cx, parentScope), "click", cx, parentScope), cx, parentScope);
            // mainView.add(btn);
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(mainView, "add", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), btn, cx, parentScope);
        }
        // footer.add(Ti.UI.createImageView($$.MM_Footer_Img));
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(footer, "add", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "UI", cx, parentScope), "createImageView", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "$$"), "MM_Footer_Img", cx, parentScope), cx, parentScope), cx, parentScope);
        // footer.addEventListener('click', function () {...});
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(footer, "addEventListener", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "click",
            new TheoryTest_ui_applicationWindow(parentScope, cx, 8), cx, parentScope);
        // mainView.add(footer);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(mainView, "add", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), footer, cx, parentScope);
        // win.add(mainView);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(win, "add", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), mainView, cx, parentScope);
        // return win;
        return win;
    }

    /**
     * Handler of the first button, run with createApplicationWindow's parent scope as its own. The
     * object returned by tt.ui.createPracticeCategory must have an open method, or callProp0
     * throws a TypeError when the button is pressed.
     */
    private static Object openPracticeQuestions(TheoryTest_ui_applicationWindow fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = fn.getParentScope();
        // tt.ui.createPracticeCategory({title: 'Practice Questions', group: 1}).open();
        OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "tt"), "ui", cx, parentScope), "createPracticeCategory", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
            ScriptRuntime.newObjectLiteral(new Object[] { "title", "group" }, new Object[] { "Practice Questions", OptRuntime.oneObj }, new int[] { 0, 0 }, cx, parentScope), cx, parentScope), "open", cx, parentScope);
        return Undefined.instance;
    }

    /**
     * callProp0 calls createbookLessonsWindow with tt.ui as this and no arguments, then calls open
     * on whatever it returns. If that property is absent, the call throws a TypeError at click
     * time, not when the menu is built.
     */
    private static Object openBookLessons(TheoryTest_ui_applicationWindow fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = fn.getParentScope();
        // tt.ui.createbookLessonsWindow().open();
        OptRuntime.callProp0(OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "tt"), "ui", cx, parentScope), "createbookLessonsWindow", cx, parentScope), "open", cx, parentScope);
        return Undefined.instance;
    }

    /**
     * Same pattern as the Book Lessons handler, with the property name createUpgadeView looked up
     * exactly as written.
     */
    private static Object openUpgrade(TheoryTest_ui_applicationWindow fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = fn.getParentScope();
        // tt.ui.createUpgadeView().open();
        OptRuntime.callProp0(OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "tt"), "ui", cx, parentScope), "createUpgadeView", cx, parentScope), "open", cx, parentScope);
        return Undefined.instance;
    }

    /**
     * Unlike the other button handlers, this one opens no window. It calls createFacebookUpdate
     * with tt.lib.facebook as this and discards the result.
     */
    private static Object shareOnFacebook(TheoryTest_ui_applicationWindow fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = fn.getParentScope();
        // tt.lib.facebook.createFacebookUpdate();
        OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "tt"), "lib", cx, parentScope), "facebook", cx, parentScope), "createFacebookUpdate", cx, parentScope);
        return Undefined.instance;
    }

    // Flips the stored property; each header's app:toggleNavLabels listener lays itself out again.
    private static Object toggleIconTitles(TheoryTest_ui_applicationWindow fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        // Whatever getBool returns goes through toBoolean before negation. Any falsy result,
        // including the one for a key never stored, makes the press store true. The write comes
        // before fireEvent, so listeners of app:toggleNavLabels read the new value.
        Scriptable parentScope = fn.getParentScope();
        // Ti.App.Properties.setBool('showHeaderIconTitles', !Ti.App.Properties.getBool('showHeaderIconTitles'));
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "App", cx, parentScope), "Properties", cx, parentScope), "setBool", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
            "showHeaderIconTitles",
            ScriptRuntime.wrapBoolean(!ScriptRuntime.toBoolean(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "App", cx, parentScope), "Properties", cx, parentScope), "getBool", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
                "showHeaderIconTitles", cx, parentScope))), cx, parentScope);
        // Ti.App.fireEvent('app:toggleNavLabels');
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "App", cx, parentScope), "fireEvent", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "app:toggleNavLabels", cx, parentScope);
        return Undefined.instance;
    }

    /**
     * Footer click handler. It reads Ti.App.url and Ti.App.name on each click rather than when the
     * menu is built, then calls open on the object tt.ui.createWebView returns.
     */
    private static Object openWebsite(TheoryTest_ui_applicationWindow fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = fn.getParentScope();
        // tt.ui.createWebView({url: Ti.App.url, title: Ti.App.name}).open();
        OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "tt"), "ui", cx, parentScope), "createWebView", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
            ScriptRuntime.newObjectLiteral(new Object[] { "url", "title" }, new Object[] {
                ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "App", cx, parentScope), "url", cx, parentScope),
                ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "App", cx, parentScope), "name", cx, parentScope)
            }, new int[] { 0, 0 }, cx, parentScope), cx, parentScope), "open", cx, parentScope);
        return Undefined.instance;
    }

    /**
     * Entry for id 0. initScript declares the script's top-level names in scope, then the id-1
     * wrapper is created and invoked at once with no arguments. Its undefined result becomes the
     * script's result.
     */
    private static Object runScript(TheoryTest_ui_applicationWindow script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        ScriptRuntime.initScript(script, thisObj, cx, scope, false);
        // (function () {...})();
        return OptRuntime.call0(ScriptRuntime.getValueFunctionAndThis(new TheoryTest_ui_applicationWindow(scope, cx, 1), cx), ScriptRuntime.lastStoredScriptable(cx), cx, scope);
    }

    /**
     * The script-entry form, used by main and exec. It sets no parent scope, which runScript does
     * not need because it works from the scope passed to call.
     */
    public TheoryTest_ui_applicationWindow() {
        id = 0;
    }

    /**
     * Creates one JavaScript function value. initScriptFunction records scope as its parent scope,
     * and the handler bodies later resolve tt, Ti and $$ through that scope.
     */
    public TheoryTest_ui_applicationWindow(Scriptable scope, Context cx, int id) {
        this.id = id;
        initScriptFunction(cx, scope);
    }

    /**
     * Passes a script instance and the command-line arguments to TiScriptRunner.main.
     */
    public static void main(String[] args) {
        TiScriptRunner.main(new TheoryTest_ui_applicationWindow(), args);
    }

    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        // If no top-level call is active on cx, doTopCall sets one up and calls back into this
        // method. The id switch therefore only ever runs inside a top call.
        if (!ScriptRuntime.hasTopCall(cx)) {
            return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        }
        // Handlers 3 to 8 ignore thisObj and args and always return undefined. Only ids 0, 1 and 2
        // produce a value anyone uses.
        switch (id) {
            case 1:
                return installApplicationWindow(this, cx, scope, thisObj, args);
            case 2:
                return createApplicationWindow(this, cx, scope, thisObj, args);
            case 3:
                return openPracticeQuestions(this, cx, scope, thisObj, args);
            case 4:
                return openBookLessons(this, cx, scope, thisObj, args);
            case 5:
                return openUpgrade(this, cx, scope, thisObj, args);
            case 6:
                return shareOnFacebook(this, cx, scope, thisObj, args);
            case 7:
                return toggleIconTitles(this, cx, scope, thisObj, args);
            case 8:
                return openWebsite(this, cx, scope, thisObj, args);
            default:
                return runScript(this, cx, scope, thisObj, args);
        }
    }

    @Override
    public final Object exec(Context cx, Scriptable scope) {
        // Runs the script with scope as both scope and this, and with a null args array. runScript
        // never reads args, so null is accepted there.
        return call(cx, scope, scope, null);
    }

    @Override
    public int getLanguageVersion() {
        // Zero is Context.VERSION_DEFAULT, leaving the language version to the context.
        return 0;
    }

    @Override
    public String getFunctionName() {
        // Every id reports the empty name, as each function here is an anonymous expression.
        return "";
    }

    @Override
    public int getParamCount() {
        // No id declares parameters; the click handlers receive the event object but never read
        // it.
        return 0;
    }

    // Only id 2 has slots: win, mainView, header, footer, buttons, i, btn.
    @Override
    public int getParamAndVarCount() {
        // Ids other than 2 create no slots; ids 3 to 8 have no locals, and id 1 only uses an
        // activation with nothing declared.
        switch (id) {
            case 2:
                return 7;
            default:
                return 0;
        }
    }

    @Override
    public boolean getParamOrVarConst(int index) {
        // None of the slots is const, so the runtime treats every one as writable.
        return false;
    }

    @Override
    public String getParamOrVarName(int index) {
        // The index order must match the seven slots counted in getParamAndVarCount. Index 0, and
        // any index past 6, falls to the default branch and reports win.
        switch (id) {
            case 2:
                switch (index) {
                    case 1:
                        return "mainView";
                    case 2:
                        return "header";
                    case 3:
                        return "footer";
                    case 4:
                        return "buttons";
                    case 5:
                        return "i";
                    case 6:
                        return "btn";
                    default:
                        return "win";
                }
            default:
                // Only id 2 has named slots, so every other id answers null for any index.
                return null;
        }
    }
}
