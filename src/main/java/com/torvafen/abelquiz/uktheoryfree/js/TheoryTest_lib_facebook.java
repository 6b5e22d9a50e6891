/*
 * Runs one compiled JavaScript script on Rhino, with a single NativeFunction class whose
 * functionId picks the body. Id 0 is the script itself, 1 is an anonymous function the script
 * builds and calls at once, and 2 is the function stored as tt.lib.facebook.createFacebookUpdate.
 * exec and call are the entry points; call first passes through ScriptRuntime.doTopCall when no
 * top call is active, then dispatches on functionId. Running the script needs a global tt whose
 * lib is an object, and calling createFacebookUpdate later needs Titanium.Facebook reachable from
 * its scope chain.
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

public class TheoryTest_lib_facebook extends NativeFunction implements Script {
    /**
     * The top-level script this function belongs to. runScript sets it on function 1, and function
     * 1 copies its own value to function 2, so both nested instances point at the same script.
     */
    private TheoryTest_lib_facebook enclosingScript;
    private Object[] regexps;
    /**
     * Steers both the constructor's init path and the body that call runs; 0 comes from the
     * no-argument constructor, 1 and 2 from runScript and function 1.
     */
    private int functionId;

    // tt.lib.facebook = {}; tt.lib.facebook.createFacebookUpdate = function() {...};
    private static Object createFacebookFunction(TheoryTest_lib_facebook script, final Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        // Function 1 gets its own activation, whose parent is the script scope it was built over,
        // and the closure made below for function 2 captures this activation. The finally block
        // pops the activation even when a lookup throws, for example when tt or tt.lib is missing.
        Scriptable activation = ScriptRuntime.createFunctionActivation(script, script.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(context, activation);
        try
        {
            // Replaces tt.lib.facebook with a fresh empty object on every run, so anything an
            // earlier run attached there is lost.
            ScriptRuntime.setObjectProp(
                ScriptRuntime.getObjectProp(
                    ScriptRuntime.name(context, activation, "tt"),
                    "lib",
                    context,
                    activation),
                "facebook",
                ScriptRuntime.newObjectLiteral(
                    ScriptRuntime.emptyArgs,
                    ScriptRuntime.emptyArgs,
                    new int[] {},
                    context,
                    activation),
                context);
            // Reads tt.lib.facebook back through tt.lib, so the method below goes onto whatever
            // that property now holds.
            Object facebook = ScriptRuntime.getObjectProp(
                ScriptRuntime.getObjectProp(
                    ScriptRuntime.name(context, activation, "tt"),
                    "lib",
                    context,
                    activation),
                "facebook",
                context,
                activation);
            // Function 2 is built with this activation as its parent scope, so its lookup of
            // Titanium searches the activation first, then the script scope.
            TheoryTest_lib_facebook createFacebookUpdate = new TheoryTest_lib_facebook(
                    activation,
                    context,
                    2);
            createFacebookUpdate.enclosingScript = script.enclosingScript;
            ScriptRuntime.setObjectProp(facebook, "createFacebookUpdate", createFacebookUpdate, context);
            // runScript returns this undefined as the whole script's result.
            return Undefined.instance;
        }
        finally {
            ScriptRuntime.exitActivationFunction(context);
        }
    }

    /**
     * Body of createFacebookUpdate: sets Titanium.Facebook.appid, sets permissions to the
     * one-element array ["publish_stream"], then calls Titanium.Facebook.authorize(). It makes no
     * activation and resolves names straight from its parent scope, which works because it
     * declares no params or locals. args and thisObj are ignored, and Titanium is looked up afresh
     * for each of the three steps.
     */
    private static Object authorizeFacebook(TheoryTest_lib_facebook script, final Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        final Scriptable parentScope = script.getParentScope();

        ScriptRuntime.setObjectProp(
            ScriptRuntime.getObjectProp(
                ScriptRuntime.name(context, parentScope, "Titanium"),
                "Facebook",
                context,
                parentScope),
            "appid",
            "YOUR_FACEBOOK_APP_ID",
            context);

        ScriptRuntime.setObjectProp(
            ScriptRuntime.getObjectProp(
                ScriptRuntime.name(context, parentScope, "Titanium"),
                "Facebook",
                context,
                parentScope),
            "permissions",
            OptRuntime.newArrayLiteral(
                new Object[] {"publish_stream"},
                null,
                0,
                context,
                parentScope),
            context);

        // callProp0 calls authorize as a method with no arguments, so inside it this is
        // Titanium.Facebook; its return value is dropped.
        OptRuntime.callProp0(
            ScriptRuntime.getObjectProp(
                ScriptRuntime.name(context, parentScope, "Titanium"),
                "Facebook",
                context,
                parentScope),
            "authorize",
            context,
            parentScope);
        return Undefined.instance;
    }

    /**
     * Script body (id 0): initScript sets up the script's top-level names in scope, then function
     * 1 is built over that same scope and called with no arguments.
     */
    private static Object runScript(TheoryTest_lib_facebook script, final Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        ScriptRuntime.initScript(script, thisObj, context, scope, false);

        TheoryTest_lib_facebook function = new TheoryTest_lib_facebook(
                scope,
                context,
                1);
        function.enclosingScript = script;
        // getValueFunctionAndThis stores the this value in the context, and lastStoredScriptable
        // reads it back, so the two calls must stay in this order.
        return OptRuntime.call0(
            ScriptRuntime.getValueFunctionAndThis(function, context),
            ScriptRuntime.lastStoredScriptable(context),
            context,
            scope);

    }

    /**
     * Used for the top-level script, as main does. It skips initScriptFunction, so runScript works
     * from the scope passed to call.
     */
    public TheoryTest_lib_facebook() {
        this.functionId = 0;
    }

    /**
     * Both init paths run initScriptFunction, which makes lexicalScope the parent scope, so the id
     * only changes which body call later runs.
     */
    public TheoryTest_lib_facebook(Scriptable lexicalScope, Context context, int functionId) {
        this.functionId = functionId;
        switch(functionId)
        {
            case 2:
                this.init2(context, lexicalScope);
                break;

            default:
                this.init1(context, lexicalScope);
                break;

        }
    }

    private final void init1(Context context, Scriptable lexicalScope) {
        this.initScriptFunction(context, lexicalScope);
    }

    private final void init2(Context context, Scriptable lexicalScope) {
        this.initScriptFunction(context, lexicalScope);
    }

    /**
     * Runs the script standalone by handing TiScriptRunner a fresh id-0 instance and the
     * command-line args.
     */
    public static void main(String args[]) { TiScriptRunner.main(new TheoryTest_lib_facebook(), args); }

    public final Object call(Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        Object result;
        // Without an active top call, doTopCall sets one up and calls back into call, which then
        // takes the else branch, so every body runs under a top call.
        if (!ScriptRuntime.hasTopCall(context))
        {
            result = ScriptRuntime.doTopCall(this, context, scope, thisObj, args);
        }
        else
        {
            switch(this.functionId)
            {
                case 1:
                    result = createFacebookFunction(this, context, scope, thisObj, args);
                    break;

                case 2:
                    result = authorizeFacebook(this, context, scope, thisObj, args);
                    break;

                default:
                    result = runScript(this, context, scope, thisObj, args);
                    break;

            }
        }
        return result;
    }

    public final Object exec(Context context, Scriptable scope) {
        // As a script, scope serves as both the scope and this, and no arguments are passed;
        // runScript ignores args anyway.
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

    /**
     * index is never checked because no id declares any parameter or variable.
     */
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
