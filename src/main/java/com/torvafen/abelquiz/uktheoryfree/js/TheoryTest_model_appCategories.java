/*
 * Exposes the AppCategories table to script code by attaching six functions to the model property
 * of the script-global tt, each reading or updating rows through the database handle that
 * tt.model.getDb() returns. One Java class stands for all of these script functions: each instance
 * carries a functionId, and the constructor, the metadata overrides and call all switch on it.
 * Control runs from main or exec into call with id 0, which runScript turns into an id-1
 * installer, and the installer creates ids 2 to 7 and stores them on the model. Each data function
 * opens its own handle from getDb and closes it at its end, so no database handle is kept between
 * calls.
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
 * Each instance is one script function; functionId decides which static body call runs and what
 * name, parameter count and variable names the runtime sees.
 */
public class TheoryTest_model_appCategories extends NativeFunction
    implements Script
{

    // Registers the category functions on tt.model.
    private static Object installModelMethods(TheoryTest_model_appCategories _this, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // The activation scope's parent is this function's parent scope, and the six functions
        // below are created inside it, so it becomes their scope; enterActivationFunction must be
        // paired with exitActivationFunction, hence the finally block.
        Scriptable activation = ScriptRuntime.createFunctionActivation(_this, _this.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(context, activation);
        TheoryTest_model_appCategories getAppCategoriesFunction;
        TheoryTest_model_appCategories setCurrentQuestionFunction;
        TheoryTest_model_appCategories setGroupMaxQuestionFunction;
        TheoryTest_model_appCategories setMaxQuestionFunction;
        TheoryTest_model_appCategories setFlaggedModeFunction;
        Object setCurrentQuestionModel;
        Object setMaxQuestionModel;
        Object setGroupMaxQuestionModel;
        TheoryTest_model_appCategories appCategoryFunction;
        Object appCategoryModel;
        Object getAppCategoriesModel;
        Object setFlaggedModeModel;
        try
        {
            // tt is resolved by name and model read from it again before each registration; if
            // either lookup fails, the call throws and none of the later functions is stored.
            appCategoryModel = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "tt"), "model", context, activation);
            // Id 2 makes this instance run getAppCategory when called; copying parentFunction
            // gives every created function the same outer script instance as the installer.
            appCategoryFunction = new TheoryTest_model_appCategories(activation, context, 2);
            appCategoryFunction.parentFunction = _this.parentFunction;
            // Stored under the script-visible name AppCategory, which differs from the Java method
            // name it dispatches to.
            ScriptRuntime.setObjectProp(appCategoryModel, "AppCategory", appCategoryFunction, context);
            getAppCategoriesModel = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "tt"), "model", context, activation);
            getAppCategoriesFunction = new TheoryTest_model_appCategories(activation, context, 3);
            getAppCategoriesFunction.parentFunction = _this.parentFunction;
            ScriptRuntime.setObjectProp(getAppCategoriesModel, "getAppCategories", getAppCategoriesFunction, context);
            setCurrentQuestionModel = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "tt"), "model", context, activation);
            setCurrentQuestionFunction = new TheoryTest_model_appCategories(activation, context, 4);
            setCurrentQuestionFunction.parentFunction = _this.parentFunction;
            ScriptRuntime.setObjectProp(setCurrentQuestionModel, "setAppCategoryCurrentQuestion", setCurrentQuestionFunction, context);
            setGroupMaxQuestionModel = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "tt"), "model", context, activation);
            setGroupMaxQuestionFunction = new TheoryTest_model_appCategories(activation, context, 5);
            setGroupMaxQuestionFunction.parentFunction = _this.parentFunction;
            ScriptRuntime.setObjectProp(setGroupMaxQuestionModel, "setAppCategoryGroupMaxQuestion", setGroupMaxQuestionFunction, context);
            setMaxQuestionModel = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "tt"), "model", context, activation);
            setMaxQuestionFunction = new TheoryTest_model_appCategories(activation, context, 6);
            setMaxQuestionFunction.parentFunction = _this.parentFunction;
            ScriptRuntime.setObjectProp(setMaxQuestionModel, "setAppCategoryMaxQuestion", setMaxQuestionFunction, context);
            setFlaggedModeModel = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "tt"), "model", context, activation);
            setFlaggedModeFunction = new TheoryTest_model_appCategories(activation, context, 7);
            setFlaggedModeFunction.parentFunction = _this.parentFunction;
            ScriptRuntime.setObjectProp(setFlaggedModeModel, "setAppCategoryFlaggedMode", setFlaggedModeFunction, context);
            // The installer yields undefined; its only effect is the six properties now present on
            // tt.model.
            return Undefined.instance;
        }
        finally
        {
            // Runs on both the normal return and a thrown lookup error, so the activation is
            // always popped.
            ScriptRuntime.exitActivationFunction(context);
        }
    }

    /**
     * Looks up one row by id (args[0]) and copies its columns into a new plain object. The values
     * of randomise, testConditions and flaggedMode are passed through tt.convertToBool, and the
     * other fields are returned as fieldByName gives them. The row is read where the result set
     * stands right after execute, without a call to next.
     */
    private static Object getAppCategory(TheoryTest_model_appCategories _this, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable parentScope = _this.getParentScope();
        // Padding makes args[0] exist, so a call with no arguments binds undefined as the id
        // instead of failing on the array index.
        if(args.length < 1)
            args = ScriptRuntime.padArguments(args, 1);
        Object categoryDb = Undefined.instance;
        Object model = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "tt"), "model", context, parentScope);
        categoryDb = OptRuntime.callProp0(model, "getDb", context, parentScope);
        // getPropFunctionAndThis stores the handle so lastStoredScriptable can supply it as this
        // for execute; the SQL text and the one bound value are the two arguments.
        Object category = OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(categoryDb, "execute", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "SELECT * FROM AppCategories WHERE id = ?", args[0], context, parentScope);
        // Keys and values pair by position, for example index 4 is randomise and its value is the
        // converted randomise column; the zeros in the int array mark every entry as a plain data
        // property rather than a getter or setter.
        Scriptable returnObj = ScriptRuntime.newObjectLiteral(new Object[] {
            "id", "title", "description", "maxQuestions", "randomise", "timer", "statement", "category", "currentQuestion", "testConditions", 
            "flaggedMode"
        }, new Object[] {
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(category, "fieldByName", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "id", context, parentScope), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(category, "fieldByName", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "title", context, parentScope), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(category, "fieldByName", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "description", context, parentScope), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(category, "fieldByName", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "maxQuestions", context, parentScope), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, parentScope, "tt"), "convertToBool", context, parentScope), ScriptRuntime.lastStoredScriptable(context), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(category, "fieldByName", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "randomise", context, parentScope), context, parentScope), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(category, "fieldByName", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "timer", context, parentScope), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(category, "fieldByName", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "statment", context, parentScope), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(category, "fieldByName", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "category", context, parentScope), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(category, "fieldByName", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "currentQuestion", context, parentScope), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, parentScope, "tt"), "convertToBool", context, parentScope), ScriptRuntime.lastStoredScriptable(context), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(category, "fieldByName", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "testConditions", context, parentScope), context, parentScope), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, parentScope, "tt"), "convertToBool", context, parentScope), ScriptRuntime.lastStoredScriptable(context), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(category, "fieldByName", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "flaggedMode", context, parentScope), context, parentScope)
        }, new int[] {
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 
            0
        }, context, parentScope);
        // The result set is closed before the handle it came from; returnObj already holds the
        // values read above, so it remains usable after both closes.
        OptRuntime.callProp0(category, "close", context, parentScope);
        OptRuntime.callProp0(categoryDb, "close", context, parentScope);
        return returnObj;
    }

    /**
     * Collects every row whose group matches args[0] into an array of objects with id, title,
     * maxQuestions, currentQuestion and stats, all taken as fieldByName returns them. Validity is
     * checked before each read, so a group with no rows yields an empty array. For a group with
     * three rows, the loop pushes three objects, calls next three times and stops when the fourth
     * isValidRow is false.
     */
    private static Object getAppCategories(TheoryTest_model_appCategories _this, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable parentScope = _this.getParentScope();
        if(args.length < 1)
            args = ScriptRuntime.padArguments(args, 1);
        Object categoryDb = Undefined.instance;
        Object model = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "tt"), "model", context, parentScope);
        categoryDb = OptRuntime.callProp0(model, "getDb", context, parentScope);
        Object category = OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(categoryDb, "execute", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "SELECT * FROM AppCategories WHERE groupid = ?", args[0], context, parentScope);
        // Starts as an empty script array so that push below goes through the normal script Array
        // method.
        Scriptable returnObj = OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, context, parentScope);
        do
        {
            Object validRow = OptRuntime.callProp0(category, "isValidRow", context, parentScope);
            // The script value is converted with script truthiness, so any falsy result from
            // isValidRow ends the loop.
            if(!ScriptRuntime.toBoolean(validRow))
                break;
            // A fresh object literal is built per row; no row object is reused, so later next
            // calls cannot change objects already pushed.
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(returnObj, "push", context, parentScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
                "id", "title", "maxQuestions", "currentQuestion", "stats"
            }, new Object[] {
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(category, "fieldByName", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "id", context, parentScope), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(category, "fieldByName", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "title", context, parentScope), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(category, "fieldByName", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "maxQuestions", context, parentScope), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(category, "fieldByName", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "currentQuestion", context, parentScope), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(category, "fieldByName", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "stats", context, parentScope)
            }, new int[] {
                0, 0, 0, 0, 0
            }, context, parentScope), context, parentScope);
            // Advancing is what ends the loop; without it isValidRow would stay true on the same
            // row and the loop would not finish.
            OptRuntime.callProp0(category, "next", context, parentScope);
        } while(true);
        OptRuntime.callProp0(category, "close", context, parentScope);
        OptRuntime.callProp0(categoryDb, "close", context, parentScope);
        return returnObj;
    }

    /**
     * Writes args[1] into currentQuestion of the row whose id equals args[0]. The SQL lists the
     * new value before the key, so the bound values are given in the order args[1] then args[0].
     * Nothing is read back and the function returns undefined.
     */
    private static Object setCurrentQuestion(TheoryTest_model_appCategories _this, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable parentScope = _this.getParentScope();
        // With fewer than two arguments the missing ones are padded and bound as undefined.
        if(args.length < 2)
            args = ScriptRuntime.padArguments(args, 2);
        Object categoryDb = Undefined.instance;
        Object model = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "tt"), "model", context, parentScope);
        categoryDb = OptRuntime.callProp0(model, "getDb", context, parentScope);
        // callN is used because execute here takes three arguments: the SQL text and two bound
        // values.
        OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(categoryDb, "execute", context, parentScope), ScriptRuntime.lastStoredScriptable(context), new Object[] {
            "UPDATE AppCategories SET currentQuestion = ?  WHERE id = ?", args[1], args[0]
        }, context, parentScope);
        // An UPDATE leaves no result set to close, so only the handle is closed.
        OptRuntime.callProp0(categoryDb, "close", context, parentScope);
        return Undefined.instance;
    }

    /**
     * Sets maxQuestions to args[1] for every row in the group args[0] whose currentQuestion is 0,
     * leaving rows with recorded progress unchanged. For a group whose rows have currentQuestion
     * values 0, 0 and 7, only the first two receive the new limit.
     */
    private static Object setGroupMaxQuestion(TheoryTest_model_appCategories _this, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable parentScope = _this.getParentScope();
        if(args.length < 2)
            args = ScriptRuntime.padArguments(args, 2);
        Object categoryDb = Undefined.instance;
        Object model = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "tt"), "model", context, parentScope);
        categoryDb = OptRuntime.callProp0(model, "getDb", context, parentScope);
        // The value order again follows the placeholders: the new limit first, then the group key.
        OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(categoryDb, "execute", context, parentScope), ScriptRuntime.lastStoredScriptable(context), new Object[] {
            "UPDATE AppCategories SET maxQuestions = ?  WHERE groupId = ? AND currentQuestion = 0", args[1], args[0]
        }, context, parentScope);
        OptRuntime.callProp0(categoryDb, "close", context, parentScope);
        return Undefined.instance;
    }

    /**
     * Sets maxQuestions to args[1] for the single row whose id is args[0], whatever its
     * currentQuestion, unlike the group variant above.
     */
    private static Object setMaxQuestion(TheoryTest_model_appCategories _this, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable parentScope = _this.getParentScope();
        if(args.length < 2)
            args = ScriptRuntime.padArguments(args, 2);
        Object categoryDb = Undefined.instance;
        Object model = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "tt"), "model", context, parentScope);
        categoryDb = OptRuntime.callProp0(model, "getDb", context, parentScope);
        OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(categoryDb, "execute", context, parentScope), ScriptRuntime.lastStoredScriptable(context), new Object[] {
            "UPDATE AppCategories SET maxQuestions = ?  WHERE id = ?", args[1], args[0]
        }, context, parentScope);
        OptRuntime.callProp0(categoryDb, "close", context, parentScope);
        return Undefined.instance;
    }

    /**
     * Stores args[1] as given in flaggedMode for the row whose id is args[0]; when getAppCategory
     * reads it back, the stored value is passed through tt.convertToBool.
     */
    private static Object setFlaggedMode(TheoryTest_model_appCategories _this, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable parentScope = _this.getParentScope();
        if(args.length < 2)
            args = ScriptRuntime.padArguments(args, 2);
        Object categoryDb = Undefined.instance;
        Object model = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "tt"), "model", context, parentScope);
        categoryDb = OptRuntime.callProp0(model, "getDb", context, parentScope);
        OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(categoryDb, "execute", context, parentScope), ScriptRuntime.lastStoredScriptable(context), new Object[] {
            "UPDATE AppCategories SET flaggedMode = ?  WHERE id = ?", args[1], args[0]
        }, context, parentScope);
        OptRuntime.callProp0(categoryDb, "close", context, parentScope);
        return Undefined.instance;
    }

    /**
     * Body of the top-level script: initScript sets up its top-level declarations in scope, then
     * one id-1 instance is created in that scope and called with no arguments to perform the
     * registrations.
     */
    private static Object runScript(TheoryTest_model_appCategories _this, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        ScriptRuntime.initScript(_this, thisObj, context, scope, false);
        TheoryTest_model_appCategories installer = new TheoryTest_model_appCategories(scope, context, 1);
        // The installer's parentFunction points at this script instance, and the installer copies
        // it into each function it creates.
        installer.parentFunction = _this;
        // getValueFunctionAndThis stores the value used as this, and lastStoredScriptable hands it
        // to call0; the installer's undefined is what the script returns.
        return OptRuntime.call0(ScriptRuntime.getValueFunctionAndThis(installer, context), ScriptRuntime.lastStoredScriptable(context), context, scope);
    }

    /**
     * Id 0 has no case in call, so it falls to the default branch and runs runScript; main uses
     * this constructor.
     */
    public TheoryTest_model_appCategories()
    {
        functionId = 0;
    }

    /**
     * Builds one of the script functions in the given scope; id 1 and any id without its own case
     * go through init1.
     */
    public TheoryTest_model_appCategories(Scriptable scope, Context cx, int id)
    {
        functionId = id;
        // Every branch runs the same initialisation, so the id affects only which body call runs
        // and what the metadata overrides report.
        switch(id)
        {
        case 1:
        default:
            init1(cx, scope);
            break;

        case 2:
            init2(cx, scope);
            break;

        case 3:
            init3(cx, scope);
            break;

        case 4:
            init4(cx, scope);
            break;

        case 5:
            init5(cx, scope);
            break;

        case 6:
            init6(cx, scope);
            break;

        case 7:
            init7(cx, scope);
            break;
        }
    }

    /**
     * initScriptFunction records scope as the parent scope, which the function bodies read back
     * through getParentScope to find tt.
     */
    private final void init1(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void init2(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void init3(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void init4(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void init5(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void init6(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void init7(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    /**
     * Every id reports an empty name, so none of these functions carries a script name of its own;
     * script code reaches them only through the model properties set by the installer.
     */
    @Override
    public String getFunctionName()
    {
        switch(functionId)
        {
        case 1:
        default:
            return "";
        }
    }

    @Override
    public int getParamCount()
    {
        // The script-visible parameter count: 1 for the two lookups, 2 for the four updates and 0
        // for the installer, matching the padArguments sizes in the bodies.
        switch(functionId)
        {
        case 1:
        default:
            return 0;

        case 2:
            return 1;

        case 3:
            return 1;

        case 4:
            return 2;

        case 5:
            return 2;

        case 6:
            return 2;

        case 7:
            return 2;
        }
    }

    @Override
    public int getParamAndVarCount()
    {
        // Parameters plus locals; for example id 2 has catId plus categoryDb, category and
        // returnObj, giving 4, and each update has two parameters plus categoryDb, giving 3.
        switch(functionId)
        {
        case 1:
        default:
            return 0;

        case 2:
            return 4;

        case 3:
            return 4;

        case 4:
            return 3;

        case 5:
            return 3;

        case 6:
            return 3;

        case 7:
            return 3;
        }
    }

    @Override
    public String getParamOrVarName(int index)
    {
        // Index 0 is served by each inner default, which also answers any index past the counts
        // above with the first parameter's name.
        switch(functionId)
        {
        case 1:
        default:
            return null;

        case 2:
            switch(index)
            {
            default:
                return "catId";

            case 1:
                return "categoryDb";

            case 2:
                return "category";

            case 3:
                return "returnObj";
            }

        case 3:
            switch(index)
            {
            default:
                return "groupId";

            case 1:
                return "categoryDb";

            case 2:
                return "category";

            case 3:
                return "returnObj";
            }

        case 4:
            switch(index)
            {
            default:
                return "groupId";

            case 1:
                return "currentQuestionId";

            case 2:
                return "categoryDb";
            }

        case 5:
            switch(index)
            {
            default:
                return "groupId";

            case 1:
                return "max";

            case 2:
                return "categoryDb";
            }

        case 6:
            switch(index)
            {
            default:
                return "catId";

            case 1:
                return "max";

            case 2:
                return "categoryDb";
            }

        case 7:
            switch(index)
            {
            default:
                return "catId";

            case 1:
                return "flagged";

            case 2:
                return "categoryDb";
            }
        }
    }

    @Override
    public boolean getParamOrVarConst(int index)
    {
        // Every branch falls through to the same result, so no parameter or variable of any id is
        // reported as const.
        switch(functionId)
        {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        default:
            break;
        }
        return false;
    }

    @Override
    public int getLanguageVersion()
    {
        // Zero is the runtime's default language version.
        return 0;
    }

    @Override
    public final Object exec(Context cx, Scriptable scope)
    {
        // Running as a script passes scope as both scope and this with no argument array; on the
        // id-0 instance this reaches runScript through the default branch in call.
        return call(cx, scope, scope, null);
    }

    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // The first entry without an active top call is routed through doTopCall, which sets one
        // up and calls back into this method, so the switch below always runs with a top call in
        // place.
        if(!ScriptRuntime.hasTopCall(cx))
            return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        // Ids 1 to 7 map one to one onto the bodies above; 0 and any unlisted id run the script
        // body.
        switch(functionId)
        {
        case 1:
            return installModelMethods(this, cx, scope, thisObj, args);

        case 2:
            return getAppCategory(this, cx, scope, thisObj, args);

        case 3:
            return getAppCategories(this, cx, scope, thisObj, args);

        case 4:
            return setCurrentQuestion(this, cx, scope, thisObj, args);

        case 5:
            return setGroupMaxQuestion(this, cx, scope, thisObj, args);

        case 6:
            return setMaxQuestion(this, cx, scope, thisObj, args);

        case 7:
            return setFlaggedMode(this, cx, scope, thisObj, args);

        default:
            return runScript(this, cx, scope, thisObj, args);
        }
    }

    public static void main(String args[])
    {
        // A new id-0 instance is passed with the command-line arguments to TiScriptRunner.main.
        TiScriptRunner.main(new TheoryTest_model_appCategories(), args);
    }

    /**
     * Fixed at construction; decides dispatch and metadata for the whole life of the instance.
     */
    private int functionId;
    /**
     * Set for the installer and the six functions it creates, all pointing at the id-0 script
     * instance.
     */
    private TheoryTest_model_appCategories parentFunction;
    private Object extra[];
}
