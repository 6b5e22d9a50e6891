/*
 * Top-level script that sets the root background to "#000" and includes /TheoryTest/TheoryTest.js.
 * It then creates the application window through tt.ui.createApplicationWindow, stores it as
 * tt.app.mainWindow and opens it. Every lookup of "tt" comes after the include call, so tt must be
 * defined by the time that call returns. The value returned is whatever open returns.
 */
package com.torvafen.abelquiz.uktheoryfree.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.optimizer.OptRuntime;

public class app
    extends NativeFunction
    implements Script
{
    private static Object runScript(app self, Context cx, Scriptable scope, Scriptable thisObj, final Object[] inArgs)
    {
      Object result;
      // Declares top-level script names on scope before any statement runs.
      ScriptRuntime.initScript(self, thisObj, cx, scope, false);
      
      result = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope);
      result = ScriptRuntime.getPropFunctionAndThis(result, "setBackgroundColor", cx, scope);
      Scriptable target = ScriptRuntime.lastStoredScriptable(cx);
      result = OptRuntime.call1((Callable)result, target, "#000", cx, scope);
      
      result = ScriptRuntime.name(cx, scope, "Ti");
      result = ScriptRuntime.getPropFunctionAndThis(result, "include", cx, scope);
      target = ScriptRuntime.lastStoredScriptable(cx);
      // The include runs before any "tt" lookup, so anything it defines is visible to the lines
      // below.
      result = OptRuntime.call1((Callable)result, target, "/TheoryTest/TheoryTest.js", cx, scope);
      
      Object tt = ScriptRuntime.name(cx, scope, "tt");
      Object ttApp = ScriptRuntime.getObjectProp(tt, "app", cx, scope);
      Object ui = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "tt"), "ui", cx, scope);
      Object mainWindow = OptRuntime.callProp0(ui, "createApplicationWindow", cx, scope);
      // The window is kept on tt.app, so other code that reads tt.app.mainWindow can reach it.
      ScriptRuntime.setObjectProp(ttApp, "mainWindow", mainWindow, cx);
      
      tt = ScriptRuntime.name(cx, scope, "tt");
      ttApp = ScriptRuntime.getObjectProp(tt, "app", cx, scope);
      // mainWindow is read back from tt.app rather than taken from the local, so open acts on
      // whatever is stored there at this point.
      mainWindow = ScriptRuntime.getObjectProp(ttApp, "mainWindow", cx, scope);
      result = OptRuntime.callProp0(mainWindow, "open", cx, scope);
      
      return result;
    }
    
    /**
     * Never changed, so every metadata switch below takes its zero or default branch.
     */
    private int functionId = 0;
    private Object[] savedArgs;
    private app parentFunction;

    public app() {
    }

    public static void main(String[] args)
    {
        TiScriptRunner.main(new app(), args);
    }

    public final Object call(Context cx, Scriptable scope, final Scriptable thisObj, final Object[] inArgs )
    {
        Object ret;

        if (!ScriptRuntime.hasTopCall(cx)) {
          // With no top call active, doTopCall sets one up and calls back into call.
          ret = ScriptRuntime.doTopCall(this, cx, scope, thisObj, inArgs);
        } else {
          ret = runScript(this, cx, scope, thisObj, inArgs);
        }
        return ret;
    }

    public final Object exec(Context cx, Scriptable scope)
    {
        // The scope serves as both scope and this, and the null arguments are never read.
        return call(cx, scope, scope, null);
    }

    public int getLanguageVersion() {
        return 0;
    }

    public String getFunctionName() {
        return "";
    }

    public int getParamCount() {
        switch(functionId){
            case 0: return 0;
            default: return 0;	
        }
    }

    public int getParamAndVarCount() {
        switch(functionId){
            case 0: return 0;
            default: return 0;	
        }
    }

    public boolean getParamOrVarConst(int index) {
        switch(functionId){
            default: return false;
        }
    }

    public String getParamOrVarName(int index) {
        switch(functionId){
            default: return null;
        }
    }
}
