/*
 * Runs a compiled JavaScript script on Rhino that sets tt.lib to a new empty object and then loads
 * three library scripts through Ti.include. One class holds both bodies: functionId 0 is the
 * script, which builds and at once calls function 1, the anonymous body doing the work. exec and
 * call enter the same way as in the other script classes, with call passing through doTopCall
 * first when no top call is active. A global tt must exist before this runs, and the included
 * scripts can then attach their own objects to tt.lib.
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

public class TheoryTest_lib_lib extends NativeFunction implements Script {
    /**
     * Top-level script that created this function, set by runScript on function 1.
     */
    private TheoryTest_lib_lib enclosingScript;
    private Object[] regexps;
    /**
     * Chooses the body call runs: 1 for includeLibraries, anything else for runScript.
     */
    private int functionId;

    // tt.lib = {}; Ti.include(...library scripts...);
    private static Object includeLibraries(TheoryTest_lib_lib script, final Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        // Function 1 declares no params or locals, so it makes no activation and resolves tt and
        // Ti straight from the script scope it was built over.
        final Scriptable parentScope = script.getParentScope();

        // tt.lib must be assigned before the include, because included library code reads tt.lib
        // to attach its own object; running this again replaces the object and drops what earlier
        // includes added.
        ScriptRuntime.setObjectProp(
            ScriptRuntime.name(context, parentScope, "tt"),
            "lib",
            ScriptRuntime.newObjectLiteral(
                ScriptRuntime.emptyArgs,
                ScriptRuntime.emptyArgs,
                new int[] {},
                context,
                parentScope),
            context);

        // A single Ti.include call with all three paths, invoked as a method of Ti through
        // getPropFunctionAndThis and lastStoredScriptable, with dataInstaller first. Its return
        // value is discarded.
        OptRuntime.callN(
            ScriptRuntime.getPropFunctionAndThis(
                ScriptRuntime.name(context, parentScope, "Ti"),
                "include",
                context,
                parentScope),
            ScriptRuntime.lastStoredScriptable(context),
            new Object[] {
                "/TheoryTest/lib/dataInstaller.js",
                "/TheoryTest/lib/facebook.js",
                "/TheoryTest/lib/analytics.js"
            },
            context,
            parentScope);
        return Undefined.instance;
    }

    /**
     * Script body: initScript sets up top-level names in scope, then function 1 is built over that
     * scope and called with no arguments; its undefined result becomes the script's result.
     */
    private static Object runScript(TheoryTest_lib_lib script, final Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        ScriptRuntime.initScript(script, thisObj, context, scope, false);

        TheoryTest_lib_lib function = new TheoryTest_lib_lib(
                scope,
                context,
                1);
        function.enclosingScript = script;
        return OptRuntime.call0(
            ScriptRuntime.getValueFunctionAndThis(function, context),
            ScriptRuntime.lastStoredScriptable(context),
            context,
            scope);

    }

    public TheoryTest_lib_lib() {
        this.functionId = 0;
    }

    /**
     * Every id goes through init1, which makes lexicalScope the parent scope, so functionId only
     * steers call.
     */
    public TheoryTest_lib_lib(Scriptable lexicalScope, Context context, int functionId) {
        this.functionId = functionId;
        this.init1(context, lexicalScope);
    }

    private final void init1(Context context, Scriptable lexicalScope) {
        this.initScriptFunction(context, lexicalScope);
    }

    /**
     * Runs the script standalone by handing TiScriptRunner a fresh id-0 instance and the
     * command-line args.
     */
    public static void main(String args[]) { TiScriptRunner.main(new TheoryTest_lib_lib(), args); }

    public final Object call(Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        Object result;
        // doTopCall sets up a missing top call and re-enters call, so both bodies always run under
        // one.
        if (!ScriptRuntime.hasTopCall(context))
        {
            result = ScriptRuntime.doTopCall(this, context, scope, thisObj, args);
        }
        else
        {
            switch(this.functionId)
            {
                case 1:
                    result = includeLibraries(this, context, scope, thisObj, args);
                    break;

                default:
                    result = runScript(this, context, scope, thisObj, args);
                    break;

            }
        }
        return result;
    }

    public final Object exec(Context context, Scriptable scope) {
        // As a script, scope serves as both the scope and this, with null args.
        return this.call(context, scope, scope, null);
    }

    public int getLanguageVersion() {
        return 0;
    }

    /**
     * Every id gets an empty name, and the getters below report no params or vars for any id,
     * matching bodies that read no arguments.
     */
    public String getFunctionName() {
        String name;
        switch(this.functionId)
        {
            default:
                name = "";
                break;

        }
        return name;
    }

    public int getParamCount() {
        int result;
        switch(this.functionId)
        {
            default:
                result = 0;
                break;

        }
        return result;
    }

    public int getParamAndVarCount() {
        int result;
        switch(this.functionId)
        {
            default:
                result = 0;
                break;

        }
        return result;
    }

    public boolean getParamOrVarConst(int index) {
        boolean result;
        switch(this.functionId)
        {
            default:
                result = false;
                break;

        }
        return result;
    }

    public String getParamOrVarName(int index) {
        String result;
        switch(this.functionId)
        {
            default:
                result = null;
                break;

        }
        return result;
    }

}
