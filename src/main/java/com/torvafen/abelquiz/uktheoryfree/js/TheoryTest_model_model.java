/*
 * Sets up the `tt.model` namespace inside a Rhino JavaScript scope and gives it a database
 * accessor. Running the top-level script (id 0) creates a function instance with id 1 and calls
 * it. That function sets `tt.model` to an empty object, attaches an id-2 instance as
 * `tt.model.getDb`, and then calls `Ti.include` to load four more model scripts. `tt` and `Ti`
 * must already exist in the scope, and `getDb` is in place before those scripts are included.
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
 * One class stands for the script and each function inside it; `id` picks the body that `call`
 * runs and the names and counts the metadata getters report.
 */
public class TheoryTest_model_model extends NativeFunction implements Script {
    /**
     * Always the top-level (id 0) instance; each nested function copies it from the function that
     * creates it, so all of them share one script root.
     */
    private TheoryTest_model_model parentScript;
    private Object[] regExps;
    private int id;

    private static Object defineModel(TheoryTest_model_model script, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
		// The activation holds this function's locals; the matching exit in `finally` keeps the
		// context's activation stack balanced even if a lookup or `Ti.include` throws.
		Scriptable activation = ScriptRuntime.createFunctionActivation(script, script.getParentScope(), args);
		ScriptRuntime.enterActivationFunction(context, activation);
		try {
			// tt.model = {}
			ScriptRuntime.setObjectProp(ScriptRuntime.name(context, activation, "tt"), "model",
				ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[0], context, activation), context);
			// tt.model.getDb = function () {...}
			Object model = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "tt"), "model", context, activation);
			// Id 2 makes this instance run `getDatabase`; its parent scope is this activation, so
			// names inside `getDb` resolve through it.
			TheoryTest_model_model fnc = new TheoryTest_model_model(activation, context, 2);
			fnc.parentScript = script.parentScript;
			ScriptRuntime.setObjectProp(model, "getDb", fnc, context);
			// Ti.include(...) of the remaining model scripts
			Callable ref = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "Ti"), "include", context, activation);
			// The four paths go to `Ti.include` as separate arguments in one call, in this order;
			// each included script can already reach `tt.model.getDb`.
			OptRuntime.callN(ref, ScriptRuntime.lastStoredScriptable(context), new Object[] { "/TheoryTest/model/appCategories.js", "/TheoryTest/model/sessions.js", "/TheoryTest/model/questions.js", "/TheoryTest/model/settings.js" }, context, activation);
			return Undefined.instance;
		}
		finally {
			ScriptRuntime.exitActivationFunction(context);
		}
	}

    private static Object getDatabase(TheoryTest_model_model script, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
		// No activation is created here; the names `Ti` and `Database` are resolved in the parent
		// scope.
		Scriptable parentScope = script.getParentScope();
		Object db = Undefined.instance;

		// db = Ti.Database.install('database.sqlite', 'data')
		Callable ref = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Ti"), "Database", context, parentScope), "install", context, parentScope);
		// Each `getDb` call runs `install` again and returns the handle it yields; the settings
		// functions close the handle they receive.
		db = OptRuntime.call2(ref, ScriptRuntime.lastStoredScriptable(context), "database.sqlite", "data", context, parentScope);
		return db;
	}

    private static Object runScript(TheoryTest_model_model script, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
		ScriptRuntime.initScript(script, thisObj, context, scope, false);
 		// Id 1 is the body that builds `tt.model`; it is parented to the top-level scope, where
 		// `tt` and `Ti` are looked up.
 		TheoryTest_model_model fnc = new TheoryTest_model_model(scope, context, 1);
 		fnc.parentScript = script;
 		Callable fn = ScriptRuntime.getValueFunctionAndThis(fnc, context);
 		return OptRuntime.call0(fn, ScriptRuntime.lastStoredScriptable(context), context, scope);
	}



    /**
     * Id 0 marks the top-level script; `main` passes such an instance to `TiScriptRunner`.
     */
    public TheoryTest_model_model()
    {
        id = 0;
    }

    public TheoryTest_model_model(Scriptable scope, Context context, int i)
    {
        id = i;
        // Ids 0 and 1, and any unknown id, go through `initMain`; only id 2 uses `initNested`, and
        // both only call `initScriptFunction`.
        switch(i)
        {
        case 0:
        default:
            initMain(context, scope);
            break;

        case 2:
            initNested(context, scope);
            break;
        }
    }

    private final void initMain(Context context, Scriptable scope)
    {
        initScriptFunction(context, scope);
    }

    private final void initNested(Context context, Scriptable scope)
    {
        initScriptFunction(context, scope);
    }

    public static void main(String argv[])
    {
        TiScriptRunner.main(new TheoryTest_model_model(), argv);
    }

    @Override
    public final Object call(Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Object result;
        // Without an active top call, `doTopCall` sets one up and calls back into `call`, which
        // then dispatches on `id`.
        if(!ScriptRuntime.hasTopCall(context))
            result = ScriptRuntime.doTopCall(this, context, scope, thisObj, args);
        else
            switch(id)
            {
            case 0:
            default:
                result = runScript(this, context, scope, thisObj, args);
                break;

            case 1:
                result = defineModel(this, context, scope, thisObj, args);
                break;

            case 2:
                result = getDatabase(this, context, scope, thisObj, args);
                break;
            }
        return result;
    }

    @Override
    public final Object exec(Context context, Scriptable scope)
    {
        // Runs as a top-level script with the scope as `this`; the null args are never read by
        // `runScript`.
        return call(context, scope, scope, null);
    }

    @Override
    public String getFunctionName()
    {
        switch(id)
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
        // Only `getDb` (id 2) has a variable, its local `db`; the others report none.
        switch(id)
        {
        case 0:
        default:
            return 0;

        case 2:
            return 1;

        case 1:
			return 0;
        }
    }

    @Override
    public int getParamCount()
    {
        switch(id)
        {
        case 0:
        default:
            return 0;
        }
    }

    @Override
    public boolean getParamOrVarConst(int i)
    {
        switch(id)
        {
        case 0:
        default:
            return false;
        }
    }

    @Override
    public String getParamOrVarName(int i)
    {
        String str;
        switch(id)
        {
        case 0:
        default:
            str = null;
            break;

        case 2:
            // Any index under id 2 names `db`, its only variable.
            switch(i)
            {
            case 0:
            default:
                str = "db";
                break;
            }
            break;
		case 1:
			str = null;
			break;
        }
        return str;
    }


}
