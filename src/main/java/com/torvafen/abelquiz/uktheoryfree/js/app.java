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
 * This is the application entry script. functionId is always 0 here, so every switch below gives
 * one value.
 */
public class app
    extends NativeFunction
    implements Script
{
    private static Object script0(app self, Context cx, Scriptable thisObj, Scriptable scope, final Object[] inArgs)
    {
      Object result;
      ScriptRuntime.initScript(self, scope, cx, thisObj, false);
      
      result = Undefined.instance;
      
      // The background colour is set before any window is created.
      result = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, thisObj, "Ti"), "UI", cx, thisObj);
      result = ScriptRuntime.getPropFunctionAndThis(result, "setBackgroundColor", cx, thisObj);
      Scriptable scope2 = ScriptRuntime.lastStoredScriptable(cx);
      Object result2 = "#000";
      result = OptRuntime.call1((Callable)result, scope2, result2, cx, thisObj);
      
      result = ScriptRuntime.name(cx, thisObj, "Ti");
      result = ScriptRuntime.getPropFunctionAndThis(result, "include", cx, thisObj);
      scope2 = ScriptRuntime.lastStoredScriptable(cx);
      // The include must run before tt is read below. Every later step looks up tt and would throw
      // if the included file had not defined it.
      result2 = "/TheoryTest/TheoryTest.js";
      result = OptRuntime.call1((Callable)result, scope2, result2, cx, thisObj);
      
      result2 = ScriptRuntime.name(cx, thisObj, "tt");
      Object result3 = ScriptRuntime.getObjectProp(result2, "app", cx, thisObj);
      Object result4 = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, thisObj, "tt"), "ui", cx, thisObj);
      // The window is stored as tt.app.mainWindow and then read back from that property to open
      // it, so whatever that property holds at that point is what gets opened.
      result2 = OptRuntime.callProp0(result4, "createApplicationWindow", cx, thisObj);
      ScriptRuntime.setObjectProp(result3, "mainWindow", result2, cx);
      
      result2 = ScriptRuntime.name(cx, thisObj, "tt");
      result3 = ScriptRuntime.getObjectProp(result2, "app", cx, thisObj);
      result4 = ScriptRuntime.getObjectProp(result3, "mainWindow", cx, thisObj);
      result = OptRuntime.callProp0(result4, "open", cx, thisObj);
      
      // The script's result is whatever open returns.
      return result;
    }
    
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
          ret = ScriptRuntime.doTopCall(this, cx, scope, thisObj, inArgs);
        } else {
          ret = script0(this, cx, scope, thisObj, inArgs);
        }
        return ret;
    }

    public final Object exec(Context cx, Scriptable scope)
    {
        // Runs the script with scope as both scope and this, and with null arguments.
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
