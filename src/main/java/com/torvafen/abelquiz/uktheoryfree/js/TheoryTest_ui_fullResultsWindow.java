/*
 * Builds the full results screen of a theory test as a set of JavaScript functions that run on the
 * Rhino engine and the Titanium UI API. A single class stands for every function body, and the
 * functionId field chooses which body call runs. The top-level script (id 0) runs a wrapper (id 1)
 * that installs tt.ui.createFullResultsWindow (id 2). That factory loads the results, creates the
 * window, table and header, attaches the click (id 3), back (id 4) and open (id 5) handlers, and
 * returns the window. The handlers find win, header, mainTable, results and _args by name in the
 * factory's activation scope, because that scope is the one they were created in, and the open
 * handler builds the table rows.
 */
package com.torvafen.abelquiz.uktheoryfree.js;

import org.mozilla.javascript.Undefined;

public class TheoryTest_ui_fullResultsWindow extends org.mozilla.javascript.NativeFunction implements org.mozilla.javascript.Script {
   /**
    * Used for the outermost script object: id 0 reaches the default branch of call, which runs
    * runScript, and no scope is set up here because runScript creates the nested functions itself.
    */
   public TheoryTest_ui_fullResultsWindow() {
      functionId = 0;
   }
   /**
    * Creates a nested function whose parent scope is scope, so each name it looks up through
    * getParentScope resolves against the activation of the function that created it.
    */
   public TheoryTest_ui_fullResultsWindow(org.mozilla.javascript.Scriptable scope, org.mozilla.javascript.Context cx, int id) {
      functionId = id;

      // Every branch calls initScriptFunction with the same arguments, so the id only matters
      // later, in call and in the metadata getters; default also covers ids 0 and 1.
      switch(functionId) {
      default: {
         initFunction1(cx, scope);
         break;
      }
      case 2: {
         initFunction2(cx, scope);
         break;
      }
      case 3: {
         initFunction3(cx, scope);
         break;
      }
      case 4: {
         initFunction4(cx, scope);
         break;
      }
      case 5: {
         initFunction5(cx, scope);
         break;
      }
      }
   }
   private final void initFunction1(org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope) {
      initScriptFunction(cx, scope);
   }
   private final void initFunction2(org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope) {
      initScriptFunction(cx, scope);
   }
   private final void initFunction3(org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope) {
      initScriptFunction(cx, scope);
   }
   private final void initFunction4(org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope) {
      initScriptFunction(cx, scope);
   }
   private final void initFunction5(org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope) {
      initScriptFunction(cx, scope);
   }
   /** Assigns tt.ui.createFullResultsWindow. */
   private static Object registerCreateFullResultsWindow(TheoryTest_ui_fullResultsWindow fn, org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable _evalScope, org.mozilla.javascript.Scriptable thisObj, Object[] args) {
      // The parent scope is the _evalScope that runScript passed to the constructor for this id 1
      // function.
      org.mozilla.javascript.Scriptable _parentScope = fn.getParentScope();
      // An activation object holds this call's named variables, so the id 2 function created below
      // can reach them through its own parent scope.
      org.mozilla.javascript.Scriptable _activation = org.mozilla.javascript.ScriptRuntime.createFunctionActivation(fn, _parentScope, args);
      // Must be balanced by exitActivationFunction in the finally block, even when a property
      // lookup throws.
      org.mozilla.javascript.ScriptRuntime.enterActivationFunction(cx, _activation);

      try {
         // Reads tt.ui once, which requires tt to already exist in the scope chain; a missing tt
         // makes ScriptRuntime.name throw a ReferenceError.
         Object uiObj = org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, _activation, "tt"), "ui", cx, _activation);
         {
            // The factory gets this activation as its parent scope, so each call to it starts from
            // this wrapper's variables.
            TheoryTest_ui_fullResultsWindow createWindowFn = new TheoryTest_ui_fullResultsWindow(_activation, cx, 2);
            // owner is passed down unchanged, so every nested function points at the same
            // top-level script object that runScript set.
            createWindowFn.owner = fn.owner;
            String propName = "createFullResultsWindow";
            org.mozilla.javascript.ScriptRuntime.setObjectProp(uiObj, propName, createWindowFn, cx);
         }

         // The wrapper only installs the factory and gives the script no value back.
         return org.mozilla.javascript.Undefined.instance;
      }
      finally {
         org.mozilla.javascript.ScriptRuntime.exitActivationFunction(cx);
      }
   }
   /** Builds the full results window for _args.category and returns it. */
   private static Object buildFullResultsWindow(TheoryTest_ui_fullResultsWindow fn, org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable _evalScope, org.mozilla.javascript.Scriptable thisObj, Object[] args) {
      org.mozilla.javascript.Scriptable _parentScope = fn.getParentScope();
      // A new activation per call gives each window its own results, win, mainTable and header, so
      // the handlers of two open windows do not share variables.
      org.mozilla.javascript.Scriptable _activation = org.mozilla.javascript.ScriptRuntime.createFunctionActivation(fn, _parentScope, args);
      org.mozilla.javascript.ScriptRuntime.enterActivationFunction(cx, _activation);

      try {
         // Runs results = tt.model.Question.getFullResults(_args.category), where _args is this
         // function's only parameter. getPropFunctionAndThis stores the receiver and
         // lastStoredScriptable reads it back, so the two must stay adjacent, with no other
         // property-function lookup between them.
         org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(cx, _activation, "results"), org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, _activation, "tt"), "model", cx, _activation), "Question", cx, _activation), "getFullResults", cx, _activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, _activation, "_args"), "category", cx, _activation), cx, _activation), cx, _activation, "results");
         // Runs win = Ti.UI.createWindow(tt.combine($$.Window, $$.Full_Window)), so the window's
         // properties come from merging two style objects held in $$.
         org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(cx, _activation, "win"), org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, _activation, "Ti"), "UI", cx, _activation), "createWindow", cx, _activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.optimizer.OptRuntime.call2(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, _activation, "tt"), "combine", cx, _activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, _activation, "$$"), "Window", cx, _activation), org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, _activation, "$$"), "Full_Window", cx, _activation), cx, _activation), cx, _activation), cx, _activation, "win");
         // Runs mainTable = Ti.UI.createTableView(tt.combine($$.ResultsTable)). The table starts
         // empty; rows are appended only when the window fires open.
         org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(cx, _activation, "mainTable"), org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, _activation, "Ti"), "UI", cx, _activation), "createTableView", cx, _activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, _activation, "tt"), "combine", cx, _activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, _activation, "$$"), "ResultsTable", cx, _activation), cx, _activation), cx, _activation), cx, _activation, "mainTable");
         {
            {
               // The addEventListener lookup and the receiver read on the next line must happen in
               // this order, because the receiver is the one stored by this lookup.
               org.mozilla.javascript.Callable addListener = org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, _activation, "mainTable"), "addEventListener", cx, _activation);
               org.mozilla.javascript.Scriptable listenerTarget = org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx);
               Object event = "click";
               // The click handler's parent scope is this activation, which is how it later reads
               // _args.category.
               TheoryTest_ui_fullResultsWindow clickFn = new TheoryTest_ui_fullResultsWindow(_activation, cx, 3);
               clickFn.owner = fn.owner;
               org.mozilla.javascript.optimizer.OptRuntime.call2(addListener, listenerTarget, event, clickFn, cx, _activation);
            }

         }

         // Runs header = tt.ui.view.createHeader("Questions", [button]), where button is the
         // object literal {image: "back_up", title: "Back", event: "app:Test.FullResults.Back",
         // eventGlobal: false}; the int array marks each property as a plain value.
         org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(cx, _activation, "header"), org.mozilla.javascript.optimizer.OptRuntime.call2(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, _activation, "tt"), "ui", cx, _activation), "view", cx, _activation), "createHeader", cx, _activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), "Questions", org.mozilla.javascript.optimizer.OptRuntime.newArrayLiteral(new Object[]{org.mozilla.javascript.ScriptRuntime.newObjectLiteral(new Object[]{"image", "title", "event", "eventGlobal"}, new Object[]{"back_up", "Back", "app:Test.FullResults.Back", Boolean.FALSE}, new int[]{0, 0, 0, 0}, cx, _activation)}, null, 0, cx, _activation), cx, _activation), cx, _activation, "header");
         {
            {
               org.mozilla.javascript.Callable addListener = org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, _activation, "header"), "addEventListener", cx, _activation);
               org.mozilla.javascript.Scriptable listenerTarget = org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx);
               // This name must match the event string in the header button literal above, or the
               // back handler never runs.
               Object event = "app:Test.FullResults.Back";
               TheoryTest_ui_fullResultsWindow backFn = new TheoryTest_ui_fullResultsWindow(_activation, cx, 4);
               backFn.owner = fn.owner;
               org.mozilla.javascript.optimizer.OptRuntime.call2(addListener, listenerTarget, event, backFn, cx, _activation);
            }

         }

         {
            {
               // The open listener is attached last, after win, mainTable and header are all
               // bound, because the handler reads all three by name.
               org.mozilla.javascript.Callable addListener = org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, _activation, "win"), "addEventListener", cx, _activation);
               org.mozilla.javascript.Scriptable listenerTarget = org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx);
               Object event = "open";
               // Row building is put off until open, so results is only read into the table once
               // the window is shown.
               TheoryTest_ui_fullResultsWindow openFn = new TheoryTest_ui_fullResultsWindow(_activation, cx, 5);
               openFn.owner = fn.owner;
               org.mozilla.javascript.optimizer.OptRuntime.call2(addListener, listenerTarget, event, openFn, cx, _activation);
            }

         }

         // The window is read back from the activation by name, after all listeners are attached.
         return org.mozilla.javascript.ScriptRuntime.name(cx, _activation, "win");
      }
      finally {
         // Runs on both normal return and exception, keeping the activation stack in step with the
         // entry above.
         org.mozilla.javascript.ScriptRuntime.exitActivationFunction(cx);
      }
   }
   /** Opens the question view for the clicked row. */
   private static Object onResultRowClick(TheoryTest_ui_fullResultsWindow fn, org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable _evalScope, org.mozilla.javascript.Scriptable thisObj, Object[] args) {
      // No activation is made here, so every name below resolves in the factory's activation, and
      // the function's own parameter is read directly from args.
      org.mozilla.javascript.Scriptable _parentScope = fn.getParentScope();
      // Padding to one element means args[0] becomes undefined, not an index error, when the event
      // dispatcher passes no arguments.
      if(args.length < 1) {
         args = org.mozilla.javascript.ScriptRuntime.padArguments(args, 1);
      }
      Object event = args[0];
      {
         {
            // Runs tt.ui.createResultsQuestionView({orderId: e.row.question, questionId:
            // e.row.questionId, category: _args.category}).open(). A row built from a result with
            // orderId 3 and id 17 carries question 3 and questionId 17, so the click passes
            // orderId 3 and questionId 17, with the category this window was built for.
            org.mozilla.javascript.optimizer.OptRuntime.callProp0(org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, _parentScope, "tt"), "ui", cx, _parentScope), "createResultsQuestionView", cx, _parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.ScriptRuntime.newObjectLiteral(new Object[]{"orderId", "questionId", "category"}, new Object[]{org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectProp(event, "row", cx, _parentScope), "question", cx, _parentScope), org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectProp(event, "row", cx, _parentScope), "questionId", cx, _parentScope), org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, _parentScope, "_args"), "category", cx, _parentScope)}, new int[]{0, 0, 0}, cx, _parentScope), cx, _parentScope), "open", cx, _parentScope);
            return Undefined.instance;
         }

      }
   }
   /** Closes the window. */
   private static Object onBackClick(TheoryTest_ui_fullResultsWindow fn, org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable _evalScope, org.mozilla.javascript.Scriptable thisObj, Object[] args) {
      // Closes the win stored in the factory's activation, so each back handler only closes the
      // window it was attached alongside.
      org.mozilla.javascript.Scriptable _parentScope = fn.getParentScope();
      {
         {
            // Calls win.close() with no arguments, using the receiver stored by the lookup just
            // before.
            org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, _parentScope, "win"), "close", cx, _parentScope).call(cx, _parentScope, org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.ScriptRuntime.emptyArgs);
            return Undefined.instance;
         }

      }
   }
   /** Lays out the header and table, then appends one row per result. */
   private static Object onWindowOpen(TheoryTest_ui_fullResultsWindow fn, org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable _evalScope, org.mozilla.javascript.Scriptable thisObj, Object[] args) {
      // total is a local of this call, while header, mainTable, win and results all come from the
      // factory's activation through the parent scope.
      org.mozilla.javascript.Scriptable _parentScope = fn.getParentScope();
      {
         {
            Object total = Undefined.instance;
            // Runs tt.header(header, mainTable) before either view is added to the window.
            org.mozilla.javascript.optimizer.OptRuntime.call2(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, _parentScope, "tt"), "header", cx, _parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.ScriptRuntime.name(cx, _parentScope, "header"), org.mozilla.javascript.ScriptRuntime.name(cx, _parentScope, "mainTable"), cx, _parentScope);
            // mainTable is added to win before header; changing this order changes the order the
            // two children are added to the window.
            org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, _parentScope, "win"), "add", cx, _parentScope).call(cx, _parentScope, org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), new Object[]{org.mozilla.javascript.ScriptRuntime.name(cx, _parentScope, "mainTable")});
            org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, _parentScope, "win"), "add", cx, _parentScope).call(cx, _parentScope, org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), new Object[]{org.mozilla.javascript.ScriptRuntime.name(cx, _parentScope, "header")});
            {
               // results.length is read once, before the loop starts
               total = org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, _parentScope, "results"), "length", cx, _parentScope);
               // i is a JavaScript number starting at 0 and compared with JavaScript < semantics.
               // For three results, total is 3 and the body runs for i = 0, 1 and 2; if length is
               // undefined, 0 < undefined is false and no rows are added.
               for(Double i = org.mozilla.javascript.optimizer.OptRuntime.zeroObj; org.mozilla.javascript.ScriptRuntime.cmp_LT(i, total); i = org.mozilla.javascript.optimizer.OptRuntime.wrapDouble(org.mozilla.javascript.ScriptRuntime.toNumber(i) + 1.0)) {
                  // The row merges $$.ResultsTableRow with {question: results[i].orderId,
                  // questionId: results[i].id}; the click handler reads these two properties back
                  // from e.row.
                  Object row = org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, _parentScope, "Ti"), "UI", cx, _parentScope), "createTableViewRow", cx, _parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.optimizer.OptRuntime.call2(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, _parentScope, "tt"), "combine", cx, _parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, _parentScope, "$$"), "ResultsTableRow", cx, _parentScope), org.mozilla.javascript.ScriptRuntime.newObjectLiteral(new Object[]{"question", "questionId"}, new Object[]{org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.name(cx, _parentScope, "results"), i, cx, _parentScope), "orderId", cx, _parentScope), org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.name(cx, _parentScope, "results"), i, cx, _parentScope), "id", cx, _parentScope)}, new int[]{0, 0}, cx, _parentScope), cx, _parentScope), cx, _parentScope);
                  // Uses loose equality, so a marked value of 1, "1" or true selects
                  // images/correct.png; any other value, including missing, selects
                  // images/wrong.png.
                  Object rowImage = org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, _parentScope, "Ti"), "UI", cx, _parentScope), "createImageView", cx, _parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.optimizer.OptRuntime.call2(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, _parentScope, "tt"), "combine", cx, _parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, _parentScope, "$$"), "ResultsTableRowAnswerImage", cx, _parentScope), org.mozilla.javascript.ScriptRuntime.newObjectLiteral(new Object[]{"image"}, new Object[]{org.mozilla.javascript.ScriptRuntime.eq(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.name(cx, _parentScope, "results"), i, cx, _parentScope), "marked", cx, _parentScope), org.mozilla.javascript.optimizer.OptRuntime.oneObj) ? "images/correct.png" : "images/wrong.png"}, new int[]{0}, cx, _parentScope), cx, _parentScope), cx, _parentScope);
                  // Merges $$.Label, $$.ResultsTableRowTitle and the text object, passed as an
                  // array because there are three arguments; an orderId of 4 gives the text
                  // "Question 4" through string concatenation.
                  Object titleLbl = org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, _parentScope, "Ti"), "UI", cx, _parentScope), "createLabel", cx, _parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, _parentScope, "tt"), "combine", cx, _parentScope).call(cx, _parentScope, org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), new Object[]{org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, _parentScope, "$$"), "Label", cx, _parentScope), org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, _parentScope, "$$"), "ResultsTableRowTitle", cx, _parentScope), org.mozilla.javascript.ScriptRuntime.newObjectLiteral(new Object[]{"text"}, new Object[]{org.mozilla.javascript.ScriptRuntime.add("Question ", org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.name(cx, _parentScope, "results"), i, cx, _parentScope), "orderId", cx, _parentScope))}, new int[]{0}, cx, _parentScope)}), cx, _parentScope);
                  // The detail text is the result's question property as it is, merged over
                  // $$.Label and $$.ResultsTableRowDetails.
                  Object detailLbl = org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, _parentScope, "Ti"), "UI", cx, _parentScope), "createLabel", cx, _parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, _parentScope, "tt"), "combine", cx, _parentScope).call(cx, _parentScope, org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), new Object[]{org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, _parentScope, "$$"), "Label", cx, _parentScope), org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, _parentScope, "$$"), "ResultsTableRowDetails", cx, _parentScope), org.mozilla.javascript.ScriptRuntime.newObjectLiteral(new Object[]{"text"}, new Object[]{org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.name(cx, _parentScope, "results"), i, cx, _parentScope), "question", cx, _parentScope)}, new int[]{0}, cx, _parentScope)}), cx, _parentScope);
                  // Children are added to the row in the order image, title, detail before the row
                  // goes into the table.
                  org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(row, "add", cx, _parentScope).call(cx, _parentScope, org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), new Object[]{rowImage});
                  org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(row, "add", cx, _parentScope).call(cx, _parentScope, org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), new Object[]{titleLbl});
                  org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(row, "add", cx, _parentScope).call(cx, _parentScope, org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), new Object[]{detailLbl});
                  // Each row is appended at the end, so the table shows results in the order
                  // getFullResults returned them.
                  org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, _parentScope, "mainTable"), "appendRow", cx, _parentScope).call(cx, _parentScope, org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), new Object[]{row});
               }
            }

            return Undefined.instance;
         }

      }
   }
   /** Top-level script: runs the wrapping function that registers createFullResultsWindow. */
   private static Object runScript(TheoryTest_ui_fullResultsWindow fn, org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable _evalScope, org.mozilla.javascript.Scriptable thisObj, Object[] args) {
      // Sets up the top-level script in the given scope before any nested function is created.
      org.mozilla.javascript.ScriptRuntime.initScript(fn, thisObj, cx, _evalScope, false);
      // The wrapper's parent scope is the script's scope, which is where it later looks up tt.
      TheoryTest_ui_fullResultsWindow moduleFn = new TheoryTest_ui_fullResultsWindow(_evalScope, cx, 1);
      moduleFn.owner = fn;
      // Calls the wrapper once with no arguments and returns what it returns.
      return org.mozilla.javascript.optimizer.OptRuntime.call0(org.mozilla.javascript.ScriptRuntime.getValueFunctionAndThis(moduleFn, cx), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), cx, _evalScope);
   }
   public static void main(String[] args) {
      // Passes a new top-level instance and the command-line arguments to TiScriptRunner.main.
      org.appcelerator.titanium.TiScriptRunner.main(new TheoryTest_ui_fullResultsWindow(), args);
   }

   /**
    * Runs the compiled function body selected by functionId.
    */
   public final Object call(org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable _evalScope, org.mozilla.javascript.Scriptable thisObj, Object[] args)
   {
      Object result;
      // Without an active top call, ScriptRuntime.doTopCall sets one up and then calls this method
      // again.
      if (!org.mozilla.javascript.ScriptRuntime.hasTopCall(cx)) {
         return org.mozilla.javascript.ScriptRuntime.doTopCall(this, cx, _evalScope, thisObj, args);
      }

      // Ids 1 to 5 pick the matching body, and every other id, including the 0 set by the
      // no-argument constructor, runs the top-level script.
      switch(functionId) {
      default: {
         result = runScript(this, cx, _evalScope, thisObj, args);
         break;
         }
      case 1: {
         result = registerCreateFullResultsWindow(this, cx, _evalScope, thisObj, args);
         break;
         }
      case 2: {
         result = buildFullResultsWindow(this, cx, _evalScope, thisObj, args);
         break;
         }
      case 3: {
         result = onResultRowClick(this, cx, _evalScope, thisObj, args);
         break;
         }
      case 4: {
         result = onBackClick(this, cx, _evalScope, thisObj, args);
         break;
         }
      case 5: {
         result = onWindowOpen(this, cx, _evalScope, thisObj, args);
         break;
         }
      }
      return result;
   }


   /**
    * Runs the top-level script in the given scope.
    */
   public final Object exec(org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope)
   {
      // runScript never reads args, so passing null is fine here; the scope also acts as this.
      return call(cx, scope, scope, null);
   }

   /**
    * Only the factory (id 2) and the click handler (id 3) declare one parameter each, _args and e;
    * the others declare none.
    */
   public int getParamCount()
   {
      int result;
      switch(functionId) {
      default: {
         result = 0;
         break;
         }
      case 1: {
         result = 0;
         break;
         }
      case 2: {
         result = 1;
         break;
         }
      case 3: {
         result = 1;
         break;
         }
      case 4: {
         result = 0;
         break;
         }
      case 5: {
         result = 0;
         break;
         }
      }
      return result;
   }

   /**
    * These counts include locals, matching the names getParamOrVarName reports: five for id 2 and
    * six for id 5.
    */
   public int getParamAndVarCount()
   {
      int result;
      switch(functionId) {
      default: {
         result = 0;
         break;
         }
      case 1: {
         result = 0;
         break;
         }
      case 2: {
         result = 5;
         break;
         }
      case 3: {
         result = 2;
         break;
         }
      case 4: {
         result = 0;
         break;
         }
      case 5: {
         result = 6;
         break;
         }
      }
      return result;
   }

   /**
    * Returns false for every id and index, so no parameter or variable is reported as const.
    */
   public boolean getParamOrVarConst(int index)
   {
      boolean result = false;
      switch(functionId) {
      case 2: {
         switch(index) {
         case 0: {
            result = false;
            break;
         }
         }
         break;
      }
      case 3: {
         switch(index) {
         case 0: {
            result = false;
            break;
         }
         }
         break;
      }
      case 5: {
         switch(index) {
         case 0: {
            result = false;
            break;
         }
         }
         break;
      }
      }
      return result;
   }

   /**
    * The same empty name is returned for all ids, so every function here reports as anonymous.
    */
   public String getFunctionName()
   {
      return "";
   }

   /**
    * Index 0 falls to the inner default branch, so it names the first parameter or variable of
    * that id, such as _args for id 2.
    */
   public String getParamOrVarName(int index)
   {
      String result;
      switch(functionId) {
      default: {
         result = null;
         break;
         }
      case 1: {
         result = null;
         break;
         }
      case 2: {
         switch(index) {
         default: {
            result = "_args";
            break;
         }
         case 1: {
            result = "results";
            break;
         }
         case 2: {
            result = "win";
            break;
         }
         case 3: {
            result = "mainTable";
            break;
         }
         case 4: {
            result = "header";
            break;
         }
         }
         break;
      }
      case 3: {
         switch(index) {
         default: {
            result = "e";
            break;
         }
         case 1: {
            result = "newWin";
            break;
         }
         }
         break;
      }
      case 4: {
         result = null;
         break;
      }
      case 5: {
         switch(index) {
         default: {
            result = "i";
            break;
         }
         case 1: {
            result = "total";
            break;
         }
         case 2: {
            result = "row";
            break;
         }
         case 3: {
            result = "rowImage";
            break;
         }
         case 4: {
            result = "titleLbl";
            break;
         }
         case 5: {
            result = "detailLbl";
            break;
         }
         }
         break;
      }
      }
      return result;
   }

   public int getLanguageVersion()
   {
      return 0;
   }
   private Object[] reserved;
   /**
    * Chooses which body call runs and which metadata the getters report; it is set once, in the
    * constructor.
    */
   private int functionId;
   /**
    * Points at the top-level script object; it is set to the script itself for the wrapper and
    * copied to each function created after that.
    */
   private TheoryTest_ui_fullResultsWindow owner;
}
