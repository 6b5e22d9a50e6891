/*
 * Keeps per-category test progress in the Sessions table. start fills the table with a fresh list
 * of questions, getQuestionId maps a position in the test to a question, and setAnswer records the
 * chosen answer and marks it. Running the script calls a wrapper once, which creates
 * tt.model.Session and stores three function instances on it, each bound to the wrapper's
 * activation scope. start must run for a category before the other two, which only read or update
 * the rows it inserts. Each function opens its own handle with tt.model.getDb() and closes it
 * before returning.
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
 * /TheoryTest/model/sessions.js. Ids: 0 is the top-level script, 1 the function defining
 * tt.model.Session, 2 start, 3 getQuestionId, 4 setAnswer.
 */
public class TheoryTest_model_sessions extends NativeFunction implements Script {
    /**
     * The top-level script instance. runScript sets it on the wrapper, which copies it onto each
     * function it creates.
     */
    private TheoryTest_model_sessions parentScript;
    /**
     * Chooses the body in call: 0 script, 1 wrapper, 2 start, 3 getQuestionId, 4 setAnswer.
     */
    private int id;

    /**
     * Body of the wrapper that runs once from runScript. Its activation scope becomes the parent
     * scope of start, getQuestionId and setAnswer.
     */
    private static Object defineSession(TheoryTest_model_sessions script, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
		Scriptable activation = ScriptRuntime.createFunctionActivation(script, script.getParentScope(), args);
		// Paired with the exit in finally, so the activation stack is restored even if a property
		// access throws.
		ScriptRuntime.enterActivationFunction(context, activation);
		try {
			// tt.model.Session = {}
			ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "tt"), "model", context, activation), "Session",
				ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[0], context, activation), context);
			// tt.model.Session.start = function (catId) {...}
			Object sessionModel = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "tt"), "model", context, activation), "Session", context, activation);
			// Bound to the wrapper's activation, which getParentScope returns when start runs.
			TheoryTest_model_sessions fnc = new TheoryTest_model_sessions(activation, context, 2);
			fnc.parentScript = script.parentScript;
			ScriptRuntime.setObjectProp(sessionModel, "start", fnc, context);
			// tt.model.Session.getQuestionId = function (catId, orderId) {...}
			sessionModel = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "tt"), "model", context, activation), "Session", context, activation);
			fnc = new TheoryTest_model_sessions(activation, context, 3);
			fnc.parentScript = script.parentScript;
			ScriptRuntime.setObjectProp(sessionModel, "getQuestionId", fnc, context);
			// tt.model.Session.setAnswer = function (catId, orderId, answerId) {...}
			sessionModel = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "tt"), "model", context, activation), "Session", context, activation);
			fnc = new TheoryTest_model_sessions(activation, context, 4);
			fnc.parentScript = script.parentScript;
			ScriptRuntime.setObjectProp(sessionModel, "setAnswer", fnc, context);
			return Undefined.instance;
		}
		finally {
			ScriptRuntime.exitActivationFunction(context);
		}
	}

    /** Replaces the category's session rows with up to maxQuestions questions numbered from 1. */
    private static Object start(TheoryTest_model_sessions script, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
		// tt is looked up from the wrapper's activation, not from the caller's scope.
		Scriptable parentScope = script.getParentScope();
		args = args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args;
		Object catId = args[0];
		Object category = Undefined.instance;
		Object sessionDb = Undefined.instance;
		Object questions = Undefined.instance;
		Object orderId = Undefined.instance;

		// category = tt.model.AppCategory(catId)
		Callable ref = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "tt"), "model", context, parentScope), "AppCategory", context, parentScope);
		// The returned category must provide randomise, category and maxQuestions.
		// category.category is matched against Questions.category, while catId keys the Sessions
		// rows.
		category = OptRuntime.call1(ref, ScriptRuntime.lastStoredScriptable(context), catId, context, parentScope);
		// sessionDb = tt.model.getDb()
		sessionDb = OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "tt"), "model", context, parentScope), "getDb", context, parentScope);
		// sessionDb.execute('DELETE FROM Sessions WHERE catId = ?', catId)
		ref = ScriptRuntime.getPropFunctionAndThis(sessionDb, "execute", context, parentScope);
		// Deleting first makes start a restart: earlier rows and answers for this catId are
		// dropped before the new list is written, so new orderIds never meet old ones.
		OptRuntime.call2(ref, ScriptRuntime.lastStoredScriptable(context), "DELETE FROM Sessions WHERE catId = ?", catId, context, parentScope);
		// if (category.randomise) questions = sessionDb.execute('... ORDER BY RANDOM() LIMIT ?', category.category, category.maxQuestions)
		// else questions = sessionDb.execute('... ORDER BY id LIMIT ?', category.category, category.maxQuestions)
		ref = ScriptRuntime.getPropFunctionAndThis(sessionDb, "execute", context, parentScope);
		if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectProp(category, "randomise", context, parentScope))) {
			questions = OptRuntime.callN(ref, ScriptRuntime.lastStoredScriptable(context), new Object[] { "SELECT id FROM Questions WHERE category = ? ORDER BY RANDOM() LIMIT ?",
				ScriptRuntime.getObjectProp(category, "category", context, parentScope), ScriptRuntime.getObjectProp(category, "maxQuestions", context, parentScope) }, context, parentScope);
		} else {
			questions = OptRuntime.callN(ref, ScriptRuntime.lastStoredScriptable(context), new Object[] { "SELECT id FROM Questions WHERE category = ? ORDER BY id LIMIT ?",
				ScriptRuntime.getObjectProp(category, "category", context, parentScope), ScriptRuntime.getObjectProp(category, "maxQuestions", context, parentScope) }, context, parentScope);
		}
		// orderId = 1
		orderId = OptRuntime.oneObj;
		// while (questions.isValidRow()) {
		while (ScriptRuntime.toBoolean(OptRuntime.callProp0(questions, "isValidRow", context, parentScope))) {
			// sessionDb.execute('INSERT INTO Sessions (catId, orderId, questionId) VALUES (?, ?, ?)', catId, orderId, questions.fieldByName('id'))
			ref = ScriptRuntime.getPropFunctionAndThis(sessionDb, "execute", context, parentScope);
			// The this for execute is saved before fieldByName is looked up on the next line,
			// because that lookup replaces the stored value. Without the saved copy, execute would
			// get questions as its this.
			Scriptable refThis = ScriptRuntime.lastStoredScriptable(context);
			Callable field = ScriptRuntime.getPropFunctionAndThis(questions, "fieldByName", context, parentScope);
			// orderIds run 1, 2, 3 in the order the query returned the rows. Example: with
			// maxQuestions 3 and four matching questions, three rows are inserted with orderIds 1
			// to 3.
			OptRuntime.callN(ref, refThis, new Object[] { "INSERT INTO Sessions (catId, orderId, questionId) VALUES (?, ?, ?)", catId, orderId,
				OptRuntime.call1(field, ScriptRuntime.lastStoredScriptable(context), "id", context, parentScope) }, context, parentScope);
			// orderId++
			orderId = OptRuntime.wrapDouble(ScriptRuntime.toNumber(orderId) + 1.0);
			// questions.next()
			OptRuntime.callProp0(questions, "next", context, parentScope);
		}
		// questions.close(); sessionDb.close()
		OptRuntime.callProp0(questions, "close", context, parentScope);
		// The result set is closed before the handle; start returns undefined.
		OptRuntime.callProp0(sessionDb, "close", context, parentScope);
		return Undefined.instance;
	}

    /** The questionId of the session row; the row is read without an isValidRow check. */
    private static Object getQuestionId(TheoryTest_model_sessions script, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
		// tt resolves through the wrapper's activation scope.
		Scriptable parentScope = script.getParentScope();
		args = args.length < 2 ? ScriptRuntime.padArguments(args, 2) : args;
		Object catId = args[0];
		Object orderId = args[1];
		Object sessionDb = Undefined.instance;
		Object session = Undefined.instance;
		Object returnObj = Undefined.instance;

		// sessionDb = tt.model.getDb()
		sessionDb = OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "tt"), "model", context, parentScope), "getDb", context, parentScope);
		// session = sessionDb.execute('SELECT questionId FROM Sessions WHERE catId = ? AND orderId = ?', catId, orderId)
		Callable ref = ScriptRuntime.getPropFunctionAndThis(sessionDb, "execute", context, parentScope);
		// catId and orderId bind in that order, so the pair picks the row start wrote for that
		// position.
		session = OptRuntime.callN(ref, ScriptRuntime.lastStoredScriptable(context), new Object[] { "SELECT questionId FROM Sessions WHERE catId = ? AND orderId = ?", catId, orderId }, context, parentScope);
		// returnObj = session.fieldByName('questionId')
		ref = ScriptRuntime.getPropFunctionAndThis(session, "fieldByName", context, parentScope);
		// The value is kept in returnObj before the closes below, since fieldByName has to be
		// called while the result set is still open.
		returnObj = OptRuntime.call1(ref, ScriptRuntime.lastStoredScriptable(context), "questionId", context, parentScope);
		OptRuntime.callProp0(session, "close", context, parentScope);
		OptRuntime.callProp0(sessionDb, "close", context, parentScope);
		return returnObj;
	}

    /** Stores the chosen answer; marked takes the answer's correct value (1 or 0). */
    private static Object setAnswer(TheoryTest_model_sessions script, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
		// tt resolves through the wrapper's activation scope.
		Scriptable parentScope = script.getParentScope();
		args = args.length < 3 ? ScriptRuntime.padArguments(args, 3) : args;
		Object catId = args[0];
		Object orderId = args[1];
		Object answerId = args[2];
		Object sessionDb = Undefined.instance;

		// sessionDb = tt.model.getDb()
		sessionDb = OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "tt"), "model", context, parentScope), "getDb", context, parentScope);
		// sessionDb.execute('UPDATE Sessions SET answerId = ?, marked = (SELECT correct FROM Answers WHERE id = ?) WHERE catId = ? AND orderId = ?', answerId, answerId, catId, orderId)
		Callable ref = ScriptRuntime.getPropFunctionAndThis(sessionDb, "execute", context, parentScope);
		// answerId is bound twice, once for the stored answer and once for the subquery, giving
		// four values in placeholder order. Example: an answer whose correct is 1 stores marked 1.
		// An answerId with no Answers row makes the subquery NULL, so marked becomes NULL.
		OptRuntime.callN(ref, ScriptRuntime.lastStoredScriptable(context), new Object[] {
			"UPDATE Sessions SET answerId = ?, marked = (SELECT correct FROM Answers WHERE id = ?) WHERE catId = ? AND orderId = ?", answerId, answerId, catId, orderId }, context, parentScope);
		// An UPDATE returns no result set here, so only the handle is closed.
		OptRuntime.callProp0(sessionDb, "close", context, parentScope);
		return Undefined.instance;
	}

    /**
     * Declares no variables, then builds the wrapper bound to the script scope and calls it at
     * once with no arguments; the wrapper's undefined result is the script's result.
     */
    private static Object runScript(TheoryTest_model_sessions script, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
		ScriptRuntime.initScript(script, thisObj, context, scope, false);
		TheoryTest_model_sessions fnc = new TheoryTest_model_sessions(scope, context, 1);
		fnc.parentScript = script;
		Callable fn = ScriptRuntime.getValueFunctionAndThis(fnc, context);
		return OptRuntime.call0(fn, ScriptRuntime.lastStoredScriptable(context), context, scope);
	}

    /**
     * The top-level script instance, not bound to any scope at construction.
     */
    public TheoryTest_model_sessions() {
        id = 0;
    }

    /**
     * Binds a nested function to scope; the function's body reads it back through getParentScope.
     */
    public TheoryTest_model_sessions(Scriptable scope, Context context, int i) {
        id = i;
        initScriptFunction(context, scope);
    }

    /**
     * Runs the top-level script by handing a fresh id-0 instance to TiScriptRunner.main.
     */
    public static void main(String[] argv) {
        TiScriptRunner.main(new TheoryTest_model_sessions(), argv);
    }

    /**
     * Sets up a top call if none is active, then dispatches on id; any id other than 1 to 4 runs
     * the top-level script.
     */
    @Override
    public final Object call(Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        if (!ScriptRuntime.hasTopCall(context))
            return ScriptRuntime.doTopCall(this, context, scope, thisObj, args);
        switch (id) {
        case 1:
            return defineSession(this, context, scope, thisObj, args);
        case 2:
            return start(this, context, scope, thisObj, args);
        case 3:
            return getQuestionId(this, context, scope, thisObj, args);
        case 4:
            return setAnswer(this, context, scope, thisObj, args);
        default:
            return runScript(this, context, scope, thisObj, args);
        }
    }

    /**
     * Runs with scope as both scope and this, and with no arguments; only an id-0 instance reaches
     * the script body this way.
     */
    @Override
    public final Object exec(Context context, Scriptable scope) {
        return call(context, scope, scope, null);
    }

    @Override
    public String getFunctionName() {
        return "";
    }

    @Override
    public int getLanguageVersion() {
        return 0;
    }

    /**
     * start declares one parameter, getQuestionId two and setAnswer three; the script and the
     * wrapper declare none.
     */
    @Override
    public int getParamCount() {
        switch (id) {
        case 2:
            return 1;
        case 3:
            return 2;
        case 4:
            return 3;
        default:
            return 0;
        }
    }

    @Override
    public int getParamAndVarCount() {
        // Parameters plus locals: start 1 + 4, getQuestionId 2 + 3, setAnswer 3 + 1.
        switch (id) {
        case 2:
            return 5;
        case 3:
            return 5;
        case 4:
            return 4;
        default:
            return 0;
        }
    }

    @Override
    public boolean getParamOrVarConst(int i) {
        return false;
    }

    /**
     * Parameters come first, then locals in the order the bodies declare them. Each default branch
     * answers index 0 and any index past the last.
     */
    @Override
    public String getParamOrVarName(int i) {
        switch (id) {
        case 2:
            switch (i) {
            case 1:
                return "category";
            case 2:
                return "sessionDb";
            case 3:
                return "questions";
            case 4:
                return "orderId";
            default:
                return "catId";
            }
        case 3:
            switch (i) {
            case 1:
                return "orderId";
            case 2:
                return "sessionDb";
            case 3:
                return "session";
            case 4:
                return "returnObj";
            default:
                return "catId";
            }
        case 4:
            switch (i) {
            case 1:
                return "orderId";
            case 2:
                return "answerId";
            case 3:
                return "sessionDb";
            default:
                return "catId";
            }
        default:
            return null;
        }
    }
}
