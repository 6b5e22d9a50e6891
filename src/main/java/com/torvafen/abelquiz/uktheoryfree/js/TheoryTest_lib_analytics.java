/*
 * Top-level script that, when executed, stores a new empty analytics object under tt.lib and
 * returns the value of that assignment. It has no nested functions, so every instance runs the
 * same single statement and reports no parameters or variables.
 */
package com.torvafen.abelquiz.uktheoryfree.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;

/**
 * /TheoryTest/lib/analytics.js: one statement, so only id 0 (the script) exists, as in app.
 */
public class TheoryTest_lib_analytics extends NativeFunction implements Script {
    /**
     * Always 0 in this class; call never reads it.
     */
    private int id;

    /**
     * tt.lib must already hold an object when this runs, because reading a property of undefined
     * throws a TypeError. Any analytics object stored there before is replaced.
     */
    private static Object runScript(TheoryTest_lib_analytics script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        ScriptRuntime.initScript(script, thisObj, cx, scope, false);
        // tt.lib.analytics = {};
        return ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "tt"), "lib", cx, scope), "analytics",
            ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[0], cx, scope), cx);
    }

    public TheoryTest_lib_analytics() {
        id = 0;
    }

    public static void main(String[] args) {
        TiScriptRunner.main(new TheoryTest_lib_analytics(), args);
    }

    /**
     * Enters a top call first if none is active, then runs the single statement whatever the id.
     */
    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        if (!ScriptRuntime.hasTopCall(cx)) {
            return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        }
        return runScript(this, cx, scope, thisObj, args);
    }

    @Override
    public final Object exec(Context cx, Scriptable scope) {
        return call(cx, scope, scope, null);
    }

    @Override
    public int getLanguageVersion() {
        return 0;
    }

    @Override
    public String getFunctionName() {
        return "";
    }

    @Override
    public int getParamCount() {
        return 0;
    }

    @Override
    public int getParamAndVarCount() {
        return 0;
    }

    @Override
    public boolean getParamOrVarConst(int index) {
        return false;
    }

    @Override
    public String getParamOrVarName(int index) {
        return null;
    }
}
