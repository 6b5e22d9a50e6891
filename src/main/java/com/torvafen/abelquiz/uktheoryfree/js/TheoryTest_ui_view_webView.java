/*
 * Builds one script whose functions are chosen by functionId, so a single class serves as the
 * top-level script and as four inner functions. Running the script (id 0) creates function 1 and
 * calls it. Function 1 stores a new function 2 as tt.ui.createWebView. Each call of function 2
 * makes its own activation scope holding _args, win, web and header. It creates the window, web
 * view and header, and hooks handlers 3 and 4 to them. Those handlers have that activation as
 * their parent scope, so they reach that call's own win, web and header.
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

public class TheoryTest_ui_view_webView
    extends NativeFunction
    implements Script
{
    /**
     * Runs as function 1: it opens an activation scope and installs createWebView, and its result
     * is always undefined.
     */
    private static Object installCreateWebView(TheoryTest_ui_view_webView self, Context cx, Scriptable scope, Scriptable thisObj, final Object[] inArgs)
    {
        Scriptable scope2 = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), inArgs);
        // Entering the activation must be matched by the exit in finally, so the runtime's
        // activation stack unwinds even if a property lookup throws.
        ScriptRuntime.enterActivationFunction(cx, scope2);
        Object result;
        try
        {
            result = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope2, "tt"), "ui", cx, scope2);
            TheoryTest_ui_view_webView createWebView;
            // Function 2 gets scope2 as its parent scope, so its own activations are nested under
            // this one.
            createWebView = new TheoryTest_ui_view_webView(scope2, cx, 2);
            // Every inner function is given the top-level script as parentFunction, copied down
            // from the function that creates it.
            createWebView.parentFunction = self.parentFunction;
            ScriptRuntime.setObjectProp(result, "createWebView", createWebView, cx);
            
            // The tt.ui object held in result is dropped, so callers get undefined.
            result = Undefined.instance;
        }
        finally
        {
            ScriptRuntime.exitActivationFunction(cx);
        }
        return result;
    }
    
    /**
     * Runs as function 2 with one parameter, _args. _args is read for url and title, so the caller
     * must pass an object.
     */
    private static Object createWebView(TheoryTest_ui_view_webView self, Context cx, Scriptable scope, Scriptable thisObj, final Object[] inArgs)
    {
        Scriptable scope2 = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), inArgs);
        ScriptRuntime.enterActivationFunction(cx, scope2);
        Object result;
        try
        {
            Scriptable bound;
            // bind finds the scope that holds "win" before the value is computed. Because win is a
            // declared variable here, the later setName writes into this call's activation and not
            // into a global.
            bound = ScriptRuntime.bind(cx, scope2, "win");
            result = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope2, "Ti"), "UI", cx, scope2);
            result = ScriptRuntime.getPropFunctionAndThis(result, "createWindow", cx, scope2);
            // lastStoredScriptable returns the this-object saved by the preceding
            // getPropFunctionAndThis. It must be read at once, before the next lookup replaces it.
            Scriptable target = ScriptRuntime.lastStoredScriptable(cx);
            Object result2 = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope2, "tt"), "combine", cx, scope2);
            Scriptable combineTarget = ScriptRuntime.lastStoredScriptable(cx);
            Object result3 = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope2, "$$"), "Window", cx, scope2);
            Object result4 = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope2, "$$"), "Full_Window", cx, scope2);
            // The merged result of tt.combine($$.Window, $$.Full_Window) is the single argument
            // passed to Ti.UI.createWindow.
            result2 = OptRuntime.call2((Callable)result2, combineTarget, result3, result4, cx, scope2);
            result = OptRuntime.call1((Callable)result, target, result2, cx, scope2);
            ScriptRuntime.setName(bound, result, cx, scope2, "win");
            
            bound = ScriptRuntime.bind(cx, scope2, "web");
            result = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope2, "Ti"), "UI", cx, scope2);
            result = ScriptRuntime.getPropFunctionAndThis(result, "createWebView", cx, scope2);
            target = ScriptRuntime.lastStoredScriptable(cx);
            // The web view is created with {url: _args.url}. The url is read here, at creation
            // time.
            result2 = ScriptRuntime.newObjectLiteral(new Object[] { "url" }, new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope2, "_args"),"url", cx, scope2) }, new int[] { 0 }, cx, scope2);
            result = OptRuntime.call1((Callable)result, target, result2, cx, scope2);
            ScriptRuntime.setName(bound, result, cx, scope2, "web");
            
            bound = ScriptRuntime.bind(cx, scope2, "header");
            result2 = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope2, "tt"), "ui", cx, scope2);
            result3 = ScriptRuntime.getObjectProp(result2, "view", cx, scope2);
            result2 = ScriptRuntime.getPropFunctionAndThis(result3, "createHeader", cx, scope2);
            target = ScriptRuntime.lastStoredScriptable(cx);
            result3 = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope2, "_args"), "title", cx, scope2);
            // The header gets _args.title and one button description: image "back_up", title
            // "Back", event "app:Category.Back", eventGlobal false.
            result4 = OptRuntime.newArrayLiteral(new Object[] { ScriptRuntime.newObjectLiteral(new Object[] { "image", "title", "event", "eventGlobal" }, new Object[] { "back_up", "Back", "app:Category.Back", Boolean.FALSE }, new int[] { 0, 0, 0, 0 }, cx, scope2) }, null, 0, cx, scope2);
            result = OptRuntime.call2((Callable)result2, target, result3, result4, cx, scope2);
            ScriptRuntime.setName(bound, result, cx, scope2, "header");
            
            result = ScriptRuntime.name(cx, scope2, "header");
            result = ScriptRuntime.getPropFunctionAndThis(result, "addEventListener", cx, scope2);
            target = ScriptRuntime.lastStoredScriptable(cx);
            // The listener uses the same event name as the header button above, so a press of that
            // button reaches handler 3.
            result2 = "app:Category.Back";
            {
                TheoryTest_ui_view_webView backHandler;
                // Handler 3 is bound to scope2, so its "win" lookup finds the window of this call.
                backHandler = new TheoryTest_ui_view_webView(scope2, cx, 3);
                backHandler.parentFunction = self.parentFunction;
                result3 = backHandler;
            }
            OptRuntime.call2((Callable)result, target, result2, result3, cx, scope2);
            
            result = ScriptRuntime.name(cx, scope2, "win");
            result = ScriptRuntime.getPropFunctionAndThis(result, "addEventListener", cx, scope2);
            target = ScriptRuntime.lastStoredScriptable(cx);
            result2 = "open";
            {
                TheoryTest_ui_view_webView openHandler;
                // Handler 4 runs on the window's "open" event, so the header and web view are
                // placed only once the window opens.
                openHandler = new TheoryTest_ui_view_webView(scope2, cx, 4);
                openHandler.parentFunction = self.parentFunction;
                result3 = openHandler;
            }
            OptRuntime.call2((Callable)result, target, result2, result3, cx, scope2);
            
            // The function returns the window, read back from the activation, and leaves opening
            // it to the caller.
            result = ScriptRuntime.name(cx, scope2, "win");
        }
        finally
        {
            ScriptRuntime.exitActivationFunction(cx);
        }
        return result;
    }
    
    /**
     * Runs as function 3 and has no activation of its own. It resolves "win" through its parent
     * scope, the createWebView activation that created it, and closes that window.
     */
    private static Object onBackClick(TheoryTest_ui_view_webView self, Context cx, Scriptable scope, Scriptable thisObj, final Object[] inArgs)
    {
        Object result;
        Scriptable scope2 = self.getParentScope();
        result = ScriptRuntime.name(cx, scope2, "win");
        result = OptRuntime.callProp0(result, "close", cx, scope2);
        
        // The result of close is discarded, and the handler returns undefined.
        result = Undefined.instance;
        return result;
    }
    
    /**
     * Runs as function 4. It passes this call's header and web to tt.header, then adds web and
     * then header to win.
     */
    private static Object onWindowOpen(TheoryTest_ui_view_webView self, Context cx, Scriptable scope, Scriptable thisObj, final Object[] inArgs)
    {
        Object result;
        Scriptable scope2 = self.getParentScope();
        result = ScriptRuntime.name(cx, scope2, "tt");
        result = ScriptRuntime.getPropFunctionAndThis(result, "header", cx, scope2);
        Scriptable target = ScriptRuntime.lastStoredScriptable(cx);
        Object result2 = ScriptRuntime.name(cx, scope2, "header");
        Object result3 = ScriptRuntime.name(cx, scope2, "web");
        result = OptRuntime.call2((Callable)result, target, result2, result3, cx, scope2);
        
        result = ScriptRuntime.name(cx, scope2, "win");
        result = ScriptRuntime.getPropFunctionAndThis(result, "add", cx, scope2);
        target = ScriptRuntime.lastStoredScriptable(cx);
        result2 = ScriptRuntime.name(cx, scope2, "web");
        result = OptRuntime.call1((Callable)result, target, result2, cx, scope2);
        
        result = ScriptRuntime.name(cx, scope2, "win");
        result = ScriptRuntime.getPropFunctionAndThis(result, "add", cx, scope2);
        target = ScriptRuntime.lastStoredScriptable(cx);
        result2 = ScriptRuntime.name(cx, scope2, "header");
        result = OptRuntime.call1((Callable)result, target, result2, cx, scope2);
        
        result = Undefined.instance;
        return result;
    }
    
    /**
     * Runs as the script body (id 0). initScript sets up top-level declarations on scope before
     * function 1 is created with that scope as parent.
     */
    private static Object runScript(TheoryTest_ui_view_webView self, Context cx, Scriptable scope, Scriptable thisObj, final Object[] inArgs)
    {
      Object result;
      ScriptRuntime.initScript(self, thisObj, cx, scope, false);
      
      TheoryTest_ui_view_webView setupFunction;
      setupFunction = new TheoryTest_ui_view_webView(scope, cx, 1);
      setupFunction.parentFunction = self;
      // Function 1 is called with no arguments. The this-object comes from the value stored by
      // getValueFunctionAndThis.
      result = OptRuntime.call0(ScriptRuntime.getValueFunctionAndThis(setupFunction, cx), ScriptRuntime.lastStoredScriptable(cx), cx, scope);
      
      return result;
    }

    /**
     * Chooses which body call runs and which metadata the getters report. Id 0 is the script.
     */
    private int functionId;
    private Object[] savedArgs;
    /**
     * For every inner function this is the top-level script object.
     */
    private TheoryTest_ui_view_webView parentFunction;

    /**
     * Used for the top-level script. It leaves functionId at 0 and skips initScriptFunction.
     */
    public TheoryTest_ui_view_webView()
    {
        functionId = 0;
    }

    /**
     * Ids 1 to 4 and any other value all lead to initScriptFunction, with scope as the parent
     * scope.
     */
    public TheoryTest_ui_view_webView(Scriptable scope, Context cx, int functionId)
    {
        this.functionId = functionId;
        switch(functionId) {
            default: init1(cx, scope); break;
            case 2: init2(cx, scope); break;
            case 3: init3(cx, scope); break;
            case 4: init4(cx, scope); break;
        }
    }

    private final void init1(Context cx, final Scriptable scope) {
      
      initScriptFunction(cx, scope);
    }
    
    private final void init2(Context cx, final Scriptable scope) {
      
      initScriptFunction(cx, scope);
    }
    
    private final void init3(Context cx, final Scriptable scope) {
      
      initScriptFunction(cx, scope);
    }
    
    private final void init4(Context cx, final Scriptable scope) {
      
      initScriptFunction(cx, scope);
    }
    
    /**
     * main hands a fresh script instance, id 0, to TiScriptRunner.
     */
    public static void main(String[] args)
    {
        TiScriptRunner.main(new TheoryTest_ui_view_webView(), args);
    }

    /**
     * If no top call is active, doTopCall sets one up and calls back here.
     */
    public final Object call(Context cx, Scriptable scope, final Scriptable thisObj, final Object[] inArgs )
    {
        Object ret;

        if (!ScriptRuntime.hasTopCall(cx)) {
          ret = ScriptRuntime.doTopCall(this, cx, scope, thisObj, inArgs);
        } else {
          // Id 0 and any id without a case run the script body.
          switch(functionId){
              default: ret = runScript(this, cx, scope, thisObj, inArgs); break;
              case 1: ret = installCreateWebView(this, cx, scope, thisObj, inArgs); break;
              case 2: ret = createWebView(this, cx, scope, thisObj, inArgs); break;
              case 3: ret = onBackClick(this, cx, scope, thisObj, inArgs); break;
              case 4: ret = onWindowOpen(this, cx, scope, thisObj, inArgs); break;
          }
        }
        return ret;
    }

    public final Object exec(Context cx, Scriptable scope)
    {
        // The scope is used as both scope and this, and no arguments are passed.
        return call(cx, scope, scope, null);
    }

    public int getLanguageVersion()
    {
        return 0;
    }

    public String  getFunctionName()
    {
        switch(functionId){
            default: return "";
        }
    }

    /**
     * Only function 2 declares a parameter.
     */
    public int getParamCount()
    {
        switch(functionId){
            case 0: return 0;
            case 1: return 0;
            case 2: return 1;
            case 3: return 0;
            case 4: return 0;
            default: return 0;	
        }
    }

    /**
     * Function 2 has four slots: _args plus the variables win, web and header. This count must
     * match the names given by getParamOrVarName.
     */
    public int getParamAndVarCount()
    {
        switch(functionId){
            case 0: return 0;
            case 1: return 0;
            case 2: return 4;
            case 3: return 0;
            case 4: return 0;
            default: return 0;	
        }
    }

    public boolean getParamOrVarConst(int index)
    {
        switch(functionId){
            case 2: switch(index){
                default: return false;
            }
            default: return false;
        }
    }

    public String getParamOrVarName(int index)
    {
        switch(functionId){
            case 1: return null;
            // Slot order is the one bind relies on to find win, web and header in the activation.
            case 2: switch(index){
                case 0: return "_args";
                case 1: return "win";
                case 2: return "web";
                case 3: return "header";
                default: return "_args";
            }
            case 3: return null;
            case 4: return null;
            default: return null;
        }
    }
}
