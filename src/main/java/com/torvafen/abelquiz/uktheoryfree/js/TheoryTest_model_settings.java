/*
 * Adds `tt.model.Settings`, whose functions read and write named rows of a `setting` table. The
 * top-level script (id 0) runs an id-1 function, which replaces `tt.model.Settings` with an empty
 * object and then attaches `getSetting` (id 2) and `setSetting` (id 3). Each of those calls opens
 * a handle through `tt.model.getDb`, runs one parameterised SQL statement, and closes what it
 * opened before returning. `tt.model` and its `getDb` must therefore exist before this script runs
 * and before either function is called.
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
 * One class covers the script and its three functions; `id` selects the body in `call` and the
 * data returned by the metadata getters.
 */
public class TheoryTest_model_settings extends NativeFunction implements Script {
    private TheoryTest_model_settings parentScript;
    private Object[] regExps;
    private int id;

    private static Object defineSettings(TheoryTest_model_settings script, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
		// This frame is entered here and left in `finally`, so the activation stack is restored
		// even when a property lookup fails.
		Scriptable activation = ScriptRuntime.createFunctionActivation(script, script.getParentScope(), args);
		ScriptRuntime.enterActivationFunction(context, activation);
		try {
			// tt.model.Settings = {}
			ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "tt"), "model", context, activation), "Settings",
				ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[0], context, activation), context);
			// tt.model.Settings.getSetting = function (settingName) {...}
			Object settingsModel = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "tt"), "model", context, activation), "Settings", context, activation);
			// Created with the activation as parent scope, so `getSetting` resolves `tt` through
			// this function's scope chain.
			TheoryTest_model_settings fnc = new TheoryTest_model_settings(activation, context, 2);
			fnc.parentScript = script.parentScript;
			ScriptRuntime.setObjectProp(settingsModel, "getSetting", fnc, context);
			// tt.model.Settings.setSetting = function (settingName, value) {...}
			settingsModel = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "tt"), "model", context, activation), "Settings", context, activation);
			fnc = new TheoryTest_model_settings(activation, context, 3);
			fnc.parentScript = script.parentScript;
			ScriptRuntime.setObjectProp(settingsModel, "setSetting", fnc, context);
			return Undefined.instance;
		}
		finally {
			ScriptRuntime.exitActivationFunction(context);
		}
	}

    private static Object getSetting(TheoryTest_model_settings script, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
		Scriptable parentScope = script.getParentScope();
		// Padding fills missing arguments with undefined, so `args[0]` always exists;
		// `getSetting()` queries with an undefined name.
		args = args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args;
		Object settingName = args[0];
		Object settingsDb = Undefined.instance;
		Object settings = Undefined.instance;
		Object returnObj = Undefined.instance;

		// settingsDb = tt.model.getDb()
		Object model = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "tt"), "model", context, parentScope);
		// Goes through `tt.model.getDb`, so the model script must have defined it before this
		// runs.
		settingsDb = OptRuntime.callProp0(model, "getDb", context, parentScope);
		// settings = settingsDb.execute(query, settingName)
		Callable ref = ScriptRuntime.getPropFunctionAndThis(settingsDb, "execute", context, parentScope);
		// The name is bound to the `?` placeholder rather than spliced into the SQL text.
		settings = OptRuntime.call2(ref, ScriptRuntime.lastStoredScriptable(context), "SELECT value FROM setting WHERE name = ?", settingName, context, parentScope);
		// returnObj = settings.fieldByName('value')
		ref = ScriptRuntime.getPropFunctionAndThis(settings, "fieldByName", context, parentScope);
		// Reads the `value` column of the result set's current row.
		returnObj = OptRuntime.call1(ref, ScriptRuntime.lastStoredScriptable(context), "value", context, parentScope);
		// The result set is closed before the database handle it came from; `returnObj` was
		// already read, so closing does not affect it.
		OptRuntime.callProp0(settings, "close", context, parentScope);
		OptRuntime.callProp0(settingsDb, "close", context, parentScope);
		return returnObj;
	}

    private static Object setSetting(TheoryTest_model_settings script, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
		Scriptable parentScope = script.getParentScope();
		// Pads to two arguments, so `setSetting('sound')` writes undefined as the value.
		args = args.length < 2 ? ScriptRuntime.padArguments(args, 2) : args;
		Object settingName = args[0];
		Object value = args[1];
		Object settingsDb = Undefined.instance;

		// settingsDb = tt.model.getDb()
		Object model = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "tt"), "model", context, parentScope);
		settingsDb = OptRuntime.callProp0(model, "getDb", context, parentScope);
		// settingsDb.execute(query, value, settingName)
		Callable ref = ScriptRuntime.getPropFunctionAndThis(settingsDb, "execute", context, parentScope);
		// Parameters follow placeholder order, value first, then name: `setSetting('sound',
		// 'off')` runs `UPDATE setting SET value='off' WHERE name='sound'`. An UPDATE only changes
		// existing rows, so a name with no row adds nothing.
		OptRuntime.callN(ref, ScriptRuntime.lastStoredScriptable(context), new Object[] { "UPDATE setting SET value=?  WHERE name = ?", value, settingName }, context, parentScope);
		OptRuntime.callProp0(settingsDb, "close", context, parentScope);
		// Only the database handle is closed; the UPDATE produces no result set here.
		return Undefined.instance;
	}



    private static Object runScript(TheoryTest_model_settings script, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
		ScriptRuntime.initScript(script, thisObj, context, scope, false);
 		// Id 1 is the body that builds `tt.model.Settings`; it is parented to the top-level scope.
 		TheoryTest_model_settings fnc = new TheoryTest_model_settings(scope, context, 1);
 		fnc.parentScript = script;
 		Callable fn = ScriptRuntime.getValueFunctionAndThis(fnc, context);
 		return OptRuntime.call0(fn, ScriptRuntime.lastStoredScriptable(context), context, scope);
	}



    public TheoryTest_model_settings()
    {
        id = 0;
    }

    public TheoryTest_model_settings(Scriptable scope, Context context, int i)
    {
        id = i;
        // Ids 0 and 1, and unknown ids, take `initMain`; ids 2 and 3 have their own initialisers,
        // and all three only call `initScriptFunction`.
        switch(i)
        {
        case 0:
        default:
            initMain(context, scope);
            break;

        case 2:
            initGetSetting(context, scope);
            break;

        case 3:
            initSetSetting(context, scope);
            break;
        }
    }

    private final void initMain(Context context, Scriptable scope)
    {
        initScriptFunction(context, scope);
    }

    private final void initGetSetting(Context context, Scriptable scope)
    {
        initScriptFunction(context, scope);
    }

    private final void initSetSetting(Context context, Scriptable scope)
    {
        initScriptFunction(context, scope);
    }

    public static void main(String argv[])
    {
        TiScriptRunner.main(new TheoryTest_model_settings(), argv);
    }

    @Override
    public final Object call(Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Object result;
        // Outside a top call, `doTopCall` establishes one and re-enters `call`, which then
        // dispatches on `id`.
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
                result = defineSettings(this, context, scope, thisObj, args);
                break;

            case 2:
                result = getSetting(this, context, scope, thisObj, args);
                break;
            case 3:
                result = setSetting(this, context, scope, thisObj, args);
                break;
            }
        return result;
    }

    @Override
    public final Object exec(Context context, Scriptable scope)
    {
        // Executes as a top-level script: the scope doubles as `this`, and `runScript` ignores the
        // null args.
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
        // Counts are parameters plus locals: id 2 has 1 + 3 = 4 (`settingName`, `settingsDb`,
        // `settings`, `returnObj`), and id 3 has 2 + 1 = 3 (`settingName`, `value`, `settingsDb`).
        switch(id)
        {
        case 0:
        default:
            return 0;
        case 1:
        	return 0;
        case 2:
            return 4;
        case 3:
            return 3;
        }
    }

    @Override
    public int getParamCount()
    {
        // Only the two setting functions take parameters: one name for reading, and a name and a
        // value for writing.
        switch(id)
        {
        case 0:
        default:
            return 0;
        case 1:
            return 0;
        case 2:
            return 1;
        case 3:
           return 2;
        }
    }

    @Override
    public boolean getParamOrVarConst(int i)
    {
        // No parameter or variable of any function is constant, whatever the index.
        switch(id)
        {
        case 0:
        default:
            return false;
        case 2:
            switch(i)
            {
            default:
                return false;
            }
        case 3:
            switch(i)
            {
            default:
                return false;
            }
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

        case 1:
        	str = null;
        	break;
        case 2:
            // For id 2, index 0 (and 4 or above) is the parameter `settingName`; 1 to 3 are the
            // locals in declaration order.
            switch(i)
            {
            case 1:
            	str = "settingsDb";
	            break;
            case 2:
            	str = "settings";
                break;
            case 3:
            	str = "returnObj";
                break;
            case 4:
            default:
                str = "settingName";
                break;
            }
            break;
        case 3:
            // For id 3, index 1 is `value` and 2 is `settingsDb`; index 0 and any other index give
            // `settingName`.
            switch(i)
            {
            case 1:
            	str = "value";
	            break;
            case 2:
                str = "settingsDb";
                break;
            default:
                str = "settingName";
                break;
            }
            break;

        }
        return str;
    }


}
