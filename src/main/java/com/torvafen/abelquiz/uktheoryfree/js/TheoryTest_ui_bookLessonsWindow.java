/*
 * Builds a Titanium window for booking lessons out of several script functions, each an instance
 * of this one class told apart by functionId: 0 is the top-level script, 1 registers the creator,
 * 2 builds a window, 3 closes it and 4 fills it when it opens. Running the script through main or
 * exec reaches runScript, which makes function 1 and calls it, and that stores function 2 as
 * tt.ui.createbookLessonsWindow. Each call of function 2 makes a fresh activation holding win,
 * webView and header. The close and open handlers get that activation as their parent scope, so
 * all three functions share those variables by name.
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
 * A single Rhino function type whose call, parameter-count and variable-name answers all switch on
 * functionId, so the id given at construction decides which body runs.
 */
public class TheoryTest_ui_bookLessonsWindow extends NativeFunction
                                       implements Script
{

/**
 * Body of function 1, which publishes the window factory under tt.ui and returns undefined.
 */
private static Object registerCreator(TheoryTest_ui_bookLessonsWindow _fnThis, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
{
    // The activation is the new scope for this call's locals, with the function's parent scope
    // behind it, so names not found here such as tt resolve outward.
    Scriptable activation = ScriptRuntime.createFunctionActivation(_fnThis, _fnThis.getParentScope(), args);

    // Entering must be paired with the exit in the finally block so the context's activation stack
    // stays balanced even if resolving tt or ui throws.
    ScriptRuntime.enterActivationFunction(cx, activation);
    try
    {
        Object ui = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation);

// tt.ui.createbookLessonsWindow = function (...) { ... }
        TheoryTest_ui_bookLessonsWindow createWindowFn = new TheoryTest_ui_bookLessonsWindow(activation, cx, 2);
        // Nested functions copy the caller's enclosingFunction, so every function made from the
        // top-level script links back to that same script instance.
        createWindowFn.enclosingFunction = _fnThis.enclosingFunction;
        // From here on, script code calling tt.ui.createbookLessonsWindow reaches buildWindow,
        // because id 2 selects that body in call.
        ScriptRuntime.setObjectProp(ui, "createbookLessonsWindow", createWindowFn, cx);
    }
    finally { ScriptRuntime.exitActivationFunction(cx); }
    return Undefined.instance;
}
/**
 * Body of function 2: each call builds one window with its web view and header, wires both
 * listeners, and returns win.
 */
private static Object buildWindow(TheoryTest_ui_bookLessonsWindow _fnThis, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
{
    // A new activation per call keeps win, webView and header separate for every window created,
    // which the handlers made below rely on.
    Scriptable activation = ScriptRuntime.createFunctionActivation(_fnThis, _fnThis.getParentScope(), args);

    ScriptRuntime.enterActivationFunction(cx, activation);
    try
    {

// win = Ti.UI.createWindow(tt.combine($$.Window, $$.Full_Window))
        ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "win"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "UI", cx, activation), "createWindow", cx, activation), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "combine", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "$$"), "Window", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "$$"), "Full_Window", cx, activation), cx, activation), cx, activation), cx, activation, "win");

// webView = Ti.UI.createWebView(tt.combine($$.instructionsWebView, {url: ...}))
        ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "webView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "UI", cx, activation), "createWebView", cx, activation), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "combine", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "$$"), "instructionsWebView", cx, activation), ScriptRuntime.newObjectLiteral(
             new Object[] { "url" }, 
             new Object[] { "https://www.theaa.com/pupil/quote.do" },
             new int[] { 0 }
             , cx, activation), cx, activation), cx, activation), cx, activation, "webView");

// header = tt.ui.view.createHeader("Book Lessons", [{image: "back_up", title: "Back", event: "app:Test.FullResults.Back", eventGlobal: false}])
        ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "header"), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "view", cx, activation), "createHeader", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "Book Lessons", OptRuntime.newArrayLiteral(new Object[] { ScriptRuntime.newObjectLiteral(
             new Object[] { "image", "title", "event", "eventGlobal" }, 
             new Object[] { "back_up", "Back", "app:Test.FullResults.Back",  Boolean.FALSE},
             new int[] { 0,0,0,0 }
             , cx, activation)}, null, 0, cx, activation), cx, activation), cx, activation, "header");

// header.addEventListener("app:Test.FullResults.Back", function () { win.close(); })
        Callable headerAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "header"), "addEventListener", cx, activation);
        // The this value stored by getPropFunctionAndThis is taken at once, and kept until the
        // call below, since later property lookups store their own.
        Scriptable headerThis = ScriptRuntime.lastStoredScriptable(cx);
        // Built with this call's activation as scope, so the handler's later lookup of win finds
        // this window and not one from another call.
        TheoryTest_ui_bookLessonsWindow closeFunc = new TheoryTest_ui_bookLessonsWindow(activation, cx, 3);
        closeFunc.enclosingFunction = _fnThis.enclosingFunction;
        // The event name here has to equal the event string given to createHeader above, or
        // pressing Back would not close the window.
        OptRuntime.call2(headerAddListener, headerThis, "app:Test.FullResults.Back", closeFunc, cx, activation);

// win.addEventListener("open", function () { tt.header(header, webView); win.add(webView); win.add(header); })
        Callable winAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "win"), "addEventListener", cx, activation);
        Scriptable winThis = ScriptRuntime.lastStoredScriptable(cx);
        TheoryTest_ui_bookLessonsWindow openFunc = new TheoryTest_ui_bookLessonsWindow(activation, cx, 4);
        openFunc.enclosingFunction = _fnThis.enclosingFunction;
        // The header and web view are attached only once the window fires open, through function
        // 4.
        OptRuntime.call2(winAddListener, winThis, "open", openFunc, cx, activation);

// return win;
        return ScriptRuntime.name(cx, activation, "win");
    }
    finally { ScriptRuntime.exitActivationFunction(cx); }
}
/**
 * Body of function 3: closes the window it was created for; it makes no activation of its own and
 * returns undefined.
 */
private static Object closeWindow(TheoryTest_ui_bookLessonsWindow _fnThis, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
{
    // The parent scope is the activation of the buildWindow call that made this handler, where win
    // is bound.
    Scriptable parentScope = _fnThis.getParentScope();

// win.close();
    OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "win"), "close", cx, parentScope);
    return Undefined.instance;
}
/**
 * Body of function 4: runs tt.header on the header and web view, then adds the web view and then
 * the header to the window.
 */
private static Object addViewsToWindow(TheoryTest_ui_bookLessonsWindow _fnThis, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
{
    // As with closeWindow, every name is read from the creating buildWindow activation, so the
    // views used are the ones made with this window.
    Scriptable parentScope = _fnThis.getParentScope();

// tt.header(header, webView)
    OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "tt"), "header", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, parentScope, "header"), ScriptRuntime.name(cx, parentScope, "webView"), cx, parentScope);

// win.add(webView)
    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "win"), "add", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, parentScope, "webView"), cx, parentScope);

// win.add(header)
    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "win"), "add", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, parentScope, "header"), cx, parentScope);
    return Undefined.instance;
}

/**
 * Body of function 0, the top-level script: sets up the script scope, then makes function 1 and
 * calls it at once.
 */
private static Object runScript(TheoryTest_ui_bookLessonsWindow _fnThis, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
{
    // initScript runs before any function is made, so the script's top-level names are set up in
    // the scope first.
    ScriptRuntime.initScript(_fnThis, thisObj, cx, scope, false);

// (function () { ... })()
     TheoryTest_ui_bookLessonsWindow registerFunc = new TheoryTest_ui_bookLessonsWindow(scope, cx, 1);
     // Only this function gets the script itself as enclosingFunction; functions made later copy
     // this link.
     registerFunc.enclosingFunction = _fnThis;
     // The result of the immediate call, undefined from registerCreator, becomes the script's
     // result.
     return OptRuntime.call0(ScriptRuntime.getValueFunctionAndThis(registerFunc, cx), ScriptRuntime.lastStoredScriptable(cx), cx, scope);

}

/**
 * The no-argument form is the top-level script with id 0, the instance main hands to the script
 * runner.
 */
public TheoryTest_ui_bookLessonsWindow ()
{
    functionId = 0;
}

public TheoryTest_ui_bookLessonsWindow(Scriptable scope, Context cx, int id)
{
    functionId = id;
    // Ids 0 and 1, and any other value, fall to the default; all four init methods call only
    // initScriptFunction, so each id is set up the same way.
    switch (id) {
      case 2:
        initBuildWindow(cx, scope);
        break;
      case 3:
        initCloseWindow(cx, scope);
        break;
      case 4:
        initAddViews(cx, scope);
        break;
      default:
        initRegister(cx, scope);
    }
}
  private final void initRegister(Context cx, Scriptable scope)
  {
    initScriptFunction(cx, scope);
  }
  private final void initBuildWindow(Context cx, Scriptable scope)
  {
    initScriptFunction(cx, scope);
  }
  private final void initCloseWindow(Context cx, Scriptable scope)
  {
    initScriptFunction(cx, scope);
  }
  private final void initAddViews(Context cx, Scriptable scope)
  {
    initScriptFunction(cx, scope);
  }

    public static void main(String[] args)
    {
        TiScriptRunner.main(new TheoryTest_ui_bookLessonsWindow(), args);
    }

  @Override
  public final Object call(Context cx, Scriptable scope, Scriptable thisObj,
                       Object[] args)
  {
    // Without an active top call, doTopCall sets one up and calls back in here, so the switch
    // below always runs inside a top call.
    if(!ScriptRuntime.hasTopCall(cx))
      return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
    switch (functionId) {
      case 2:
        return buildWindow(this, cx, scope, thisObj, args);
      case 3:
        return closeWindow(this, cx, scope, thisObj, args);
      case 4:
        return addViewsToWindow(this, cx, scope, thisObj, args);
      case 1:
        return registerCreator(this, cx, scope, thisObj, args);
      default:
        // Id 0 and any unlisted id run the top-level script body.
        return runScript(this, cx, scope, thisObj, args);
    }

  }

    @Override
    public final Object exec(Context cx, Scriptable scope)
    {
        // The scope serves as both scope and this, with null arguments, when the class runs as a
        // script.
        return call(cx, scope, scope, null);
    }

    @Override
    public String getFunctionName()
    {
      // Every id reports an empty name, the same for each function.
      switch(functionId){ default:
      {return "";
        
      }}
    }
    @Override
    public int getParamCount()
    {
      // Only buildWindow declares a parameter; the others take none.
      switch(functionId){ case 2://buildWindow
      {return 1;
        
      }case 1://register Creator
      {return 0;
        
      }case 3://Close Window
      {return 0;
        
      }case 4://Add Views to window
      {return 0;
        
      }default://runScript
      {return 0;
        
      }}
    }
    @Override
    public int getParamAndVarCount()
    {
      // For buildWindow this is one parameter plus the three variables win, webView and header,
      // matching indexes 0 to 3 in getParamOrVarName.
      switch(functionId){ case 2://buildWindow
      {return 4;
        
      }case 1://register Creator
      {return 0;
        
      }case 3://Close Window
      {return 0;
        
      }case 4://Add Views to window
      {return 0;
        
      }default://runScript
      {return 0;
        
      }}
    }
    @Override
    public String getParamOrVarName(int index)
    { switch(functionId){ case 2://buildWindow
      {switch(index){
        case 1:{return "win";
        }
        case 2:{return "webView";
        }
        case 3:{return "header";
        }
        // Index 0 and any other index outside 1 to 3 map to _args.
        default:{return "_args";
        }}}case 1://register Creator
      {return null;
        
      }case 3://Close Window
      {return null;
        
      }case 4://Add Views to window
      {return null;
        
      }default://runScript
      {return null;
        
      }}
    }
    @Override
    public boolean getParamOrVarConst(final int index)
    { switch(functionId){ case 2://buildWindow
      {switch(index){
        default:{return false;
        }}}case 1://register Creator
      {return false;
        
      }case 3://Close Window
      {return false;
        
      }case 4://Add Views to window
      {return false;
        
      }default://runScript
      {return false;
        
      }}
    }
    @Override
    public int getLanguageVersion()
    {
        return 0;
    }

    private Object[] regExps;

    /**
     * Fixed at construction and read by call and the metadata methods to pick a body: 0 script, 1
     * register, 2 build, 3 close, 4 open.
     */
    private int functionId;

    /**
     * Set by the creator right after construction.
     */
    private TheoryTest_ui_bookLessonsWindow enclosingFunction;

}
