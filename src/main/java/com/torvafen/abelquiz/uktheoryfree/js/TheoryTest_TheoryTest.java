/*
 * Builds the app's global tt namespace and then loads the rest of the app into it. One class
 * serves as both the top-level script and each helper function. The id field, fixed at
 * construction, decides which body call runs, so runScript creates one instance per helper, with
 * ids 1 to 6, and stores it on tt. Helpers read globals such as tt and Ti through the scope their
 * instance was created with. The final Ti.include call runs only after tt and all six helpers
 * exist, so the included scripts can rely on them.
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
 * /TheoryTest/TheoryTest.js. Ids: 0 is the script (declares tt), 1 tt.combine, 2 tt.os,
 * 3 tt.density, 4 tt.header, 5 tt.getHeaderIcon, 6 tt.convertToBool.
 */
public class TheoryTest_TheoryTest extends NativeFunction implements Script {
    /**
     * Chooses the body that call runs and the answers of the parameter metadata methods: 0 for the
     * top-level script, 1 to 6 for the helpers.
     */
    private int id;

    /**
     * Runs the top-level statements in order. initScript first declares the script's variables in
     * scope, here tt, taken from getParamAndVarCount and getParamOrVarName. Then tt is filled and
     * the helpers are attached, all before Ti.include, whose return value becomes the script's
     * result.
     */
    private static Object runScript(TheoryTest_TheoryTest script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        ScriptRuntime.initScript(script, thisObj, cx, scope, false);
        // var tt = {app: {}, ui: {view: {}}};
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "tt"), ScriptRuntime.newObjectLiteral(new Object[] { "app", "ui" }, new Object[] {
            ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[0], cx, scope),
            ScriptRuntime.newObjectLiteral(new Object[] { "view" }, new Object[] {
                ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[0], cx, scope) }, new int[] { 0 }, cx, scope)
        }, new int[] { 0, 0 }, cx, scope), cx, scope, "tt");
        // tt.combine = function (a, b, c) {...};
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "tt"), "combine", new TheoryTest_TheoryTest(scope, cx, 1), cx);
        // tt.os = function (o) {...};
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "tt"), "os", new TheoryTest_TheoryTest(scope, cx, 2), cx);
        // tt.density = function (o) {...};
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "tt"), "density", new TheoryTest_TheoryTest(scope, cx, 3), cx);
        // tt.header = function (header, view) {...};
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "tt"), "header", new TheoryTest_TheoryTest(scope, cx, 4), cx);
        // tt.getHeaderIcon = function (name) {...};
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "tt"), "getHeaderIcon", new TheoryTest_TheoryTest(scope, cx, 5), cx);
        // tt.convertToBool = function (value) {...};
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "tt"), "convertToBool", new TheoryTest_TheoryTest(scope, cx, 6), cx);
        // Ti.include(...): each script finds what the earlier ones defined.
        return OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), new Object[] {
            "/TheoryTest/lib/lib.js",
            "/TheoryTest/model/model.js",
            "/TheoryTest/ui/styles.js",
            "/TheoryTest/ui/view/header.js",
            "/TheoryTest/ui/view/transitions.js",
            "/TheoryTest/ui/view/webView.js",
            "/TheoryTest/ui/view/upgrade.js",
            "/TheoryTest/ui/view/questionView.js",
            "/TheoryTest/ui/applicationWindow.js",
            "/TheoryTest/ui/categoryWindow.js",
            "/TheoryTest/ui/beginTestWindow.js",
            "/TheoryTest/ui/testWindow.js",
            "/TheoryTest/ui/pauseWindow.js",
            "/TheoryTest/ui/fullResultsWindow.js",
            "/TheoryTest/ui/resultQuestionWindow.js",
            "/TheoryTest/ui/bookLessonsWindow.js"
        }, cx, scope);
    }

    // A new object with the keys of a, then b, then c; a later key wins. A missing argument adds none.
    private static Object combine(TheoryTest_TheoryTest fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        // The body resolves names and creates objects in the scope this helper instance was bound
        // to, not in the caller's scope.
        Scriptable parentScope = fn.getParentScope();
        // Pads to three entries with undefined, so combine(a) can still read b and c. A for-in
        // over undefined yields no keys, which is why a missing argument adds nothing.
        args = args.length < 3 ? ScriptRuntime.padArguments(args, 3) : args;
        Object a = args[0];
        Object b = args[1];
        Object c = args[2];
        // var obj = {};
        Object obj = ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[0], cx, parentScope);
        // One key variable serves all three loops; it matches the single local key counted by
        // getParamAndVarCount.
        Object key;
        // for (key in a) obj[key] = a[key];
        Object keys = ScriptRuntime.enumInit(a, cx, parentScope, ScriptRuntime.ENUMERATE_KEYS);
        // Example: with a = {x: 1} and b = {x: 2, y: 3}, the first loop sets x to 1. The second
        // loop overwrites x with 2 and adds y, so the result is {x: 2, y: 3}.
        while (ScriptRuntime.enumNext(keys).booleanValue()) {
            key = ScriptRuntime.enumId(keys, cx);
            ScriptRuntime.setObjectElem(obj, key, ScriptRuntime.getObjectElem(a, key, cx, parentScope), cx, parentScope);
        }
        // for (key in b) obj[key] = b[key];
        keys = ScriptRuntime.enumInit(b, cx, parentScope, ScriptRuntime.ENUMERATE_KEYS);
        while (ScriptRuntime.enumNext(keys).booleanValue()) {
            key = ScriptRuntime.enumId(keys, cx);
            ScriptRuntime.setObjectElem(obj, key, ScriptRuntime.getObjectElem(b, key, cx, parentScope), cx, parentScope);
        }
        // for (key in c) obj[key] = c[key];
        keys = ScriptRuntime.enumInit(c, cx, parentScope, ScriptRuntime.ENUMERATE_KEYS);
        while (ScriptRuntime.enumNext(keys).booleanValue()) {
            key = ScriptRuntime.enumId(keys, cx);
            ScriptRuntime.setObjectElem(obj, key, ScriptRuntime.getObjectElem(c, key, cx, parentScope), cx, parentScope);
        }
        // return obj;
        return obj;
    }

    /**
     * Returns the entry of o keyed by the current Ti.Platform.osname, or undefined when o has no
     * such key. o itself must not be null or undefined, because reading a property of either
     * throws.
     */
    private static Object os(TheoryTest_TheoryTest fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = fn.getParentScope();
        args = args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args;
        Object o = args[0];
        // return o[Ti.Platform.osname];
        return ScriptRuntime.getObjectElem(o, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "Platform", cx, parentScope), "osname", cx, parentScope), cx, parentScope);
    }

    /**
     * Does the same lookup as os but keys it by Ti.Platform.displayCaps.density, so a caller
     * passes one entry per screen density.
     */
    private static Object density(TheoryTest_TheoryTest fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = fn.getParentScope();
        args = args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args;
        Object o = args[0];
        // return o[Ti.Platform.displayCaps.density];
        return ScriptRuntime.getObjectElem(o, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "Platform", cx, parentScope), "displayCaps", cx, parentScope), "density", cx, parentScope), cx, parentScope);
    }

    /**
     * Places view right below header by setting view.top to header.height at call time, and
     * returns undefined. Both arguments must be objects, or the property access throws.
     */
    private static Object header(TheoryTest_TheoryTest fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = fn.getParentScope();
        args = args.length < 2 ? ScriptRuntime.padArguments(args, 2) : args;
        Object header = args[0];
        Object view = args[1];
        // view.top = header.height;
        ScriptRuntime.setObjectProp(view, "top", ScriptRuntime.getObjectProp(header, "height", cx, parentScope), cx);
        return Undefined.instance;
    }

    /**
     * Builds the path by string concatenation: getHeaderIcon('back') gives 'images/back.png'. With
     * no argument, the padded undefined becomes text, which gives 'images/undefined.png'.
     */
    private static Object getHeaderIcon(TheoryTest_TheoryTest fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        args = args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args;
        Object name = args[0];
        // return 'images/' + name + '.png';
        return ScriptRuntime.add((Object) ScriptRuntime.add("images/", name), ".png");
    }

    // DB values are 0/1; settings may hold 'true'/'false' text.
    private static Object convertToBool(TheoryTest_TheoryTest fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        // Uses JavaScript loose equality. 1, '1' and true all equal 1, and 'true' equals 'true',
        // so all four give true. 0, 'false', 'TRUE', null and undefined give false.
        args = args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args;
        Object value = args[0];
        // return value == 1 || value == 'true';
        return ScriptRuntime.wrapBoolean(ScriptRuntime.eq(value, OptRuntime.oneObj) || ScriptRuntime.eq(value, "true"));
    }

    /**
     * The instance for the top-level script. initScriptFunction is not called, so it gets no
     * parent scope here.
     */
    public TheoryTest_TheoryTest() {
        id = 0;
    }

    /**
     * Creates a helper bound to scope. The helper bodies read this scope back through
     * getParentScope, so this is where a helper's view of tt and Ti is fixed.
     */
    public TheoryTest_TheoryTest(Scriptable scope, Context cx, int id) {
        this.id = id;
        initScriptFunction(cx, scope);
    }

    /**
     * Runs the top-level script by handing a fresh id-0 instance to TiScriptRunner.main together
     * with the command-line arguments.
     */
    public static void main(String[] args) {
        TiScriptRunner.main(new TheoryTest_TheoryTest(), args);
    }

    /**
     * Entry point both for running the script and for calling a helper. Without an active top
     * call, doTopCall sets one up and calls back into this method, so the switch always runs
     * inside a top call. Any id outside 1 to 6, including 0, runs the top-level script.
     */
    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        if (!ScriptRuntime.hasTopCall(cx)) {
            return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        }
        switch (id) {
            case 1:
                return combine(this, cx, scope, thisObj, args);
            case 2:
                return os(this, cx, scope, thisObj, args);
            case 3:
                return density(this, cx, scope, thisObj, args);
            case 4:
                return header(this, cx, scope, thisObj, args);
            case 5:
                return getHeaderIcon(this, cx, scope, thisObj, args);
            case 6:
                return convertToBool(this, cx, scope, thisObj, args);
            default:
                return runScript(this, cx, scope, thisObj, args);
        }
    }

    /**
     * Runs with scope as both scope and this, and with no arguments. call dispatches on id, so
     * only an id-0 instance runs the script through this path.
     */
    @Override
    public final Object exec(Context cx, Scriptable scope) {
        return call(cx, scope, scope, null);
    }

    /**
     * 0 is Rhino's default language version.
     */
    @Override
    public int getLanguageVersion() {
        return 0;
    }

    /**
     * Every instance, whether script or helper, reports an empty, anonymous name.
     */
    @Override
    public String getFunctionName() {
        return "";
    }

    /**
     * Declared parameter counts per id, which Rhino reports as a function's length: combine 3,
     * header 2, the other helpers 1, the script 0.
     */
    @Override
    public int getParamCount() {
        switch (id) {
            case 1:
                return 3;
            case 4:
                return 2;
            case 2:
            case 3:
            case 5:
            case 6:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Counts parameters plus locals: combine has a, b, c, obj and key, and header has only its two
     * parameters. Every other id has one name; for the script that name is tt, which initScript
     * declares.
     */
    @Override
    public int getParamAndVarCount() {
        switch (id) {
            case 1:
                return 5;
            case 4:
                return 2;
            default:
                return 1;
        }
    }

    @Override
    public boolean getParamOrVarConst(int index) {
        return false;
    }

    /**
     * Indexes run over parameters first and then locals, in declaration order. Each default branch
     * answers index 0 and also any index past the last.
     */
    @Override
    public String getParamOrVarName(int index) {
        switch (id) {
            case 1:
                switch (index) {
                    case 1:
                        return "b";
                    case 2:
                        return "c";
                    case 3:
                        return "obj";
                    case 4:
                        return "key";
                    default:
                        return "a";
                }
            case 2:
            case 3:
                return "o";
            case 4:
                switch (index) {
                    case 1:
                        return "view";
                    default:
                        return "header";
                }
            case 5:
                return "name";
            case 6:
                return "value";
            default:
                return "tt";
        }
    }
}
