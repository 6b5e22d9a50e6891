/*
 * Defines tt.model.Question, whose two functions read one question with its answers, and the
 * results of a test category, from the app database. Running the script calls a wrapper function
 * once. The wrapper creates tt.model.Question and stores two function instances on it, each bound
 * to the wrapper's activation scope. Each query function opens a handle with tt.model.getDb() and
 * runs SQL through execute. It walks the result sets with isValidRow, fieldByName and next, then
 * closes every result set and the handle before returning plain objects built from the rows.
 * tt.model must already exist when the wrapper runs.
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
 * /TheoryTest/model/questions.js. Ids: 0 is the top-level script, 1 the function defining
 * tt.model.Question, 2 getQuestion, 3 getFullResults.
 */
public class TheoryTest_model_questions extends NativeFunction implements Script {
    /**
     * The top-level script instance. runScript sets it on the wrapper, and the wrapper copies it
     * onto each function it creates.
     */
    private TheoryTest_model_questions parentScript;
    /**
     * Chooses the body in call: 0 script, 1 wrapper, 2 getQuestion, 3 getFullResults.
     */
    private int id;

    /**
     * Body of the wrapper that runs once from runScript. It gets its own activation scope, so
     * names inside it resolve through that scope to the script scope. The functions it creates
     * keep this activation as their parent scope.
     */
    private static Object defineQuestion(TheoryTest_model_questions script, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
		Scriptable activation = ScriptRuntime.createFunctionActivation(script, script.getParentScope(), args);
		// Every enter must be paired with the exit in finally, so the context's activation stack
		// stays balanced even when a property access throws.
		ScriptRuntime.enterActivationFunction(context, activation);
		try {
			// tt.model.Question = {}
			ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "tt"), "model", context, activation), "Question",
				ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[0], context, activation), context);
			// tt.model.Question.getQuestion = function (questionId, category, orderId, review) {...}
			Object questionModel = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "tt"), "model", context, activation), "Question", context, activation);
			// The new function is bound to the wrapper's activation, which getParentScope returns
			// inside the function body.
			TheoryTest_model_questions fnc = new TheoryTest_model_questions(activation, context, 2);
			fnc.parentScript = script.parentScript;
			ScriptRuntime.setObjectProp(questionModel, "getQuestion", fnc, context);
			// tt.model.Question.getFullResults = function (category) {...}
			questionModel = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "tt"), "model", context, activation), "Question", context, activation);
			fnc = new TheoryTest_model_questions(activation, context, 3);
			fnc.parentScript = script.parentScript;
			ScriptRuntime.setObjectProp(questionModel, "getFullResults", fnc, context);
			return Undefined.instance;
		}
		finally {
			ScriptRuntime.exitActivationFunction(context);
		}
	}

    /**
     * One question with its answers and the answer chosen in the session of category (an
     * AppCategories id) at orderId. review is taken but not read.
     */
    private static Object getQuestion(TheoryTest_model_questions script, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
		// Lookups of tt start from the wrapper's activation, not from the caller's scope.
		Scriptable parentScope = script.getParentScope();
		// Pads to the four declared parameters, so args[0] to args[2] can be read after a shorter
		// call; padded slots hold undefined.
		args = args.length < 4 ? ScriptRuntime.padArguments(args, 4) : args;
		Object questionId = args[0];
		Object category = args[1];
		Object orderId = args[2];
		Object questionDb = Undefined.instance;
		Object question = Undefined.instance;
		Object session = Undefined.instance;
		// Read row by row below. Each row becomes {id, answer, correct}, and tt.convertToBool
		// turns correct into a boolean, so a stored 1 gives true and 0 gives false. Example: three
		// answer rows give an answers array of three objects.
		Object answers = Undefined.instance;
		// Built in one object literal whose values Java evaluates left to right. Each fieldByName
		// lookup is therefore followed at once by the lastStoredScriptable that supplies its this.
		Object returnObj = Undefined.instance;

		// questionDb = tt.model.getDb()
		questionDb = OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "tt"), "model", context, parentScope), "getDb", context, parentScope);
		// question = questionDb.execute('SELECT * FROM Questions WHERE id = ?', questionId)
		Callable ref = ScriptRuntime.getPropFunctionAndThis(questionDb, "execute", context, parentScope);
		// getPropFunctionAndThis stores questionDb as the pending this, and lastStoredScriptable
		// takes it back. The two calls must stay adjacent, with no other property-function lookup
		// between them.
		question = OptRuntime.call2(ref, ScriptRuntime.lastStoredScriptable(context), "SELECT * FROM Questions WHERE id = ?", questionId, context, parentScope);
		// session = questionDb.execute('SELECT answerId FROM Sessions WHERE catId = ? AND orderId = ?', category, orderId)
		ref = ScriptRuntime.getPropFunctionAndThis(questionDb, "execute", context, parentScope);
		// Placeholders bind in order: category goes to catId, then orderId.
		session = OptRuntime.callN(ref, ScriptRuntime.lastStoredScriptable(context), new Object[] { "SELECT answerId FROM Sessions WHERE catId = ? AND orderId = ?", category, orderId }, context, parentScope);
		// answers = questionDb.execute('SELECT * FROM Answers WHERE questionId = ? ORDER BY id', questionId)
		ref = ScriptRuntime.getPropFunctionAndThis(questionDb, "execute", context, parentScope);
		// ORDER BY id fixes the order of the answers array, so a question always lists its answers
		// in the same order.
		answers = OptRuntime.call2(ref, ScriptRuntime.lastStoredScriptable(context), "SELECT * FROM Answers WHERE questionId = ? ORDER BY id", questionId, context, parentScope);
		// returnObj = {id: question.fieldByName('id'), category: category, orderId: orderId, question: question.fieldByName('question'),
		//     hint: question.fieldByName('hint'), answerId: session.fieldByName('answerId'), answers: []}
		returnObj = ScriptRuntime.newObjectLiteral(new Object[] {
			"id", "category", "orderId", "question", "hint", "answerId", "answers"
		}, new Object[] {
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(question, "fieldByName", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "id", context, parentScope),
			category,
			orderId,
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(question, "fieldByName", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "question", context, parentScope),
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(question, "fieldByName", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "hint", context, parentScope),
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(session, "fieldByName", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "answerId", context, parentScope),
			OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, context, parentScope)
		}, new int[] { 0, 0, 0, 0, 0, 0, 0 }, context, parentScope);
		// while (answers.isValidRow()) {
		while (ScriptRuntime.toBoolean(OptRuntime.callProp0(answers, "isValidRow", context, parentScope))) {
			// returnObj.answers.push({id: answers.fieldByName('id'), answer: answers.fieldByName('answer'),
			//     correct: tt.convertToBool(answers.fieldByName('correct'))})
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(returnObj, "answers", context, parentScope), "push", context, parentScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
				"id", "answer", "correct"
			}, new Object[] {
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(answers, "fieldByName", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "id", context, parentScope),
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(answers, "fieldByName", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "answer", context, parentScope),
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, parentScope, "tt"), "convertToBool", context, parentScope), ScriptRuntime.lastStoredScriptable(context),
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(answers, "fieldByName", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "correct", context, parentScope), context, parentScope)
			}, new int[] { 0, 0, 0 }, context, parentScope), context, parentScope);
			// answers.next()
			OptRuntime.callProp0(answers, "next", context, parentScope);
		}
		// answers.close(); session.close(); question.close(); questionDb.close()
		OptRuntime.callProp0(answers, "close", context, parentScope);
		// The result sets are closed before the handle they came from. All closes come after the
		// loop, because question and session were read while returnObj was being built.
		OptRuntime.callProp0(session, "close", context, parentScope);
		OptRuntime.callProp0(question, "close", context, parentScope);
		OptRuntime.callProp0(questionDb, "close", context, parentScope);
		// category and orderId in the result are echoed from the arguments, not read from the
		// database.
		return returnObj;
	}

    /** The session rows of category in order, each with its question's id and text. */
    private static Object getFullResults(TheoryTest_model_questions script, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
		// As in getQuestion, tt is looked up from the wrapper's activation scope.
		Scriptable parentScope = script.getParentScope();
		args = args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args;
		Object category = args[0];
		Object questionDb = Undefined.instance;
		Object results = Undefined.instance;
		Object returnObj = Undefined.instance;

		// questionDb = tt.model.getDb()
		questionDb = OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "tt"), "model", context, parentScope), "getDb", context, parentScope);
		// results = questionDb.execute('SELECT Sessions.orderId, Questions.id, Sessions.marked, Questions.question FROM Sessions
		//     JOIN Questions ON Questions.id = Sessions.questionId WHERE Sessions.catId = ? ORDER BY Sessions.orderId', category)
		Callable ref = ScriptRuntime.getPropFunctionAndThis(questionDb, "execute", context, parentScope);
		// The inner JOIN leaves out any session row whose questionId has no Questions row. ORDER
		// BY Sessions.orderId returns the rows in test order, so orderIds 1, 2, 3 land at array
		// indexes 0, 1, 2.
		results = OptRuntime.call2(ref, ScriptRuntime.lastStoredScriptable(context),
			"SELECT Sessions.orderId, Questions.id, Sessions.marked, Questions.question FROM Sessions JOIN Questions ON Questions.id = Sessions.questionId WHERE Sessions.catId = ? ORDER BY Sessions.orderId",
			category, context, parentScope);
		// returnObj = []
		returnObj = OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, context, parentScope);
		// while (results.isValidRow()) {
		while (ScriptRuntime.toBoolean(OptRuntime.callProp0(results, "isValidRow", context, parentScope))) {
			// returnObj.push({orderId: results.fieldByName('orderId'), id: results.fieldByName('id'),
			//     marked: results.fieldByName('marked'), question: results.fieldByName('question')})
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(returnObj, "push", context, parentScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
				"orderId", "id", "marked", "question"
			}, new Object[] {
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(results, "fieldByName", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "orderId", context, parentScope),
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(results, "fieldByName", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "id", context, parentScope),
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(results, "fieldByName", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "marked", context, parentScope),
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(results, "fieldByName", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "question", context, parentScope)
			}, new int[] { 0, 0, 0, 0 }, context, parentScope), context, parentScope);
			// results.next()
			OptRuntime.callProp0(results, "next", context, parentScope);
		}
		// results.close(); questionDb.close()
		OptRuntime.callProp0(results, "close", context, parentScope);
		// The handle is closed after its result set. A category with no session rows returns an
		// empty array.
		OptRuntime.callProp0(questionDb, "close", context, parentScope);
		// Each element is {orderId, id, marked, question}. marked is returned as stored, without
		// the boolean conversion getQuestion applies to correct.
		return returnObj;
	}

    /**
     * Declares no variables, since getParamAndVarCount is 0 for id 0. It then builds the wrapper
     * bound to the script scope and calls it at once with no arguments; the wrapper's undefined
     * result is the script's result.
     */
    private static Object runScript(TheoryTest_model_questions script, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
		ScriptRuntime.initScript(script, thisObj, context, scope, false);
		TheoryTest_model_questions fnc = new TheoryTest_model_questions(scope, context, 1);
		fnc.parentScript = script;
		// getValueFunctionAndThis stores the this value that lastStoredScriptable reads on the
		// next line, so the two must stay together.
		Callable fn = ScriptRuntime.getValueFunctionAndThis(fnc, context);
		return OptRuntime.call0(fn, ScriptRuntime.lastStoredScriptable(context), context, scope);
	}

    /**
     * The top-level script instance, not bound to any scope at construction.
     */
    public TheoryTest_model_questions() {
        id = 0;
    }

    /**
     * Binds a nested function to scope; the function's body reads it back through getParentScope.
     */
    public TheoryTest_model_questions(Scriptable scope, Context context, int i) {
        id = i;
        initScriptFunction(context, scope);
    }

    /**
     * Runs the top-level script by handing a fresh id-0 instance to TiScriptRunner.main.
     */
    public static void main(String[] argv) {
        TiScriptRunner.main(new TheoryTest_model_questions(), argv);
    }

    /**
     * Sets up a top call if none is active, then dispatches on id; any id other than 1 to 3 runs
     * the top-level script.
     */
    @Override
    public final Object call(Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        if (!ScriptRuntime.hasTopCall(context))
            return ScriptRuntime.doTopCall(this, context, scope, thisObj, args);
        switch (id) {
        case 1:
            return defineQuestion(this, context, scope, thisObj, args);
        case 2:
            return getQuestion(this, context, scope, thisObj, args);
        case 3:
            return getFullResults(this, context, scope, thisObj, args);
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

    /**
     * 0 is Rhino's default language version.
     */
    @Override
    public int getLanguageVersion() {
        return 0;
    }

    /**
     * getQuestion declares four parameters and getFullResults one; the script and the wrapper
     * declare none.
     */
    @Override
    public int getParamCount() {
        switch (id) {
        case 2:
            return 4;
        case 3:
            return 1;
        default:
            return 0;
        }
    }

    @Override
    public int getParamAndVarCount() {
        // Parameters plus locals: getQuestion 4 + 5, getFullResults 1 + 3.
        switch (id) {
        case 2:
            return 9;
        case 3:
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
     * Parameters come first, then locals, in the order the bodies declare them. Each default
     * branch answers index 0 and any index past the last.
     */
    @Override
    public String getParamOrVarName(int i) {
        switch (id) {
        case 2:
            switch (i) {
            case 1:
                return "category";
            case 2:
                return "orderId";
            case 3:
                return "review";
            case 4:
                return "questionDb";
            case 5:
                return "question";
            case 6:
                return "session";
            case 7:
                return "answers";
            case 8:
                return "returnObj";
            default:
                return "questionId";
            }
        case 3:
            switch (i) {
            case 1:
                return "questionDb";
            case 2:
                return "results";
            case 3:
                return "returnObj";
            default:
                return "category";
            }
        default:
            return null;
        }
    }
}
