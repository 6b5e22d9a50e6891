/*
 * Installs the styling of a Titanium app as two JavaScript objects, tt.ui.theme and
 * tt.ui.properties, and keeps the screen size stored in the second one current. One Rhino function
 * class serves three bodies chosen by functionId: 0 is the script itself, 1 is the setup function
 * and 2 is the orientationchange handler. Running the script through call or exec reaches
 * runScript, which builds and calls the setup function. setupUi writes theme first, then
 * properties, whose entries copy values out of theme, and then registers the handler on
 * Ti.Gesture; runScript finally points the script variable $$ at tt.ui.properties. All three
 * bodies read the globals tt and Ti by name, and the boxed numbers they share sit in static fields
 * filled once when the class loads.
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
 * A Rhino function object that can also run as a Script. Each instance's functionId chooses which
 * of three bodies call runs, and the metadata getters below answer for that same body, so the
 * runtime sees a matching parameter count and names for it.
 */
public class TheoryTest_ui_styles
    extends NativeFunction
    implements Script
{

    /**
     * Builds the top-level script instance, functionId 0, as main uses it. No scope is bound here:
     * call or exec supplies the scope when the script runs.
     */
    public TheoryTest_ui_styles()
    {
        // Id 0 falls to the default branches of call and of the metadata getters, which describe
        // the script body with its single variable $$.
        functionId = 0;
    }

    /**
     * Builds one of the inner functions. Id 1 is the setup body that runScript runs once, and id 2
     * is the orientationchange handler that setupUi registers. The scope passed in becomes the
     * function's parent scope, and its body later resolves tt and Ti through that scope.
     */
    public TheoryTest_ui_styles(Scriptable scope, Context cx, int id)
    {
        // Stored first and never changed afterwards; call and every metadata getter switch on it
        // for the life of the instance.
        functionId = id;
        // Both named cases and the default reach the same initScriptFunction call, so an id other
        // than 1 or 2 is set up the same way but later runs the script body in call.
        switch(id)
        {
        case 1:
            // Binds the setup function to the script scope that runScript passes in.
            initDefault(cx, scope);
            break;

        case 2:
            // Binds the handler to setupUi's activation, so its later lookups of tt and Ti start
            // there and then move outward to the script scope.
            initOrientation(cx, scope);
            break;

        default:
            // Reached for any id other than 1 and 2; it gives the same scope binding as the named
            // cases.
            initDefault(cx, scope);
            break;
        }
    }

    /**
     * Body of function id 1. It runs inside its own activation and assigns tt.ui.theme, then
     * tt.ui.properties, then adds an orientationchange listener. Both objects are new on every
     * run, so a second run replaces them and adds a second listener. It returns undefined, and
     * scope, thisObj and args serve only to build the activation.
     */
    private static Object setupUi(TheoryTest_ui_styles _this, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // The script scope given at construction; the activation created next chains to it, which
        // is where tt, Ti and Titanium are found.
        Scriptable parentScope = _this.getParentScope();
        // Creates the call object for this invocation. Because getParamAndVarCount is 0 for id 1,
        // it holds no named parameters or variables of its own.
        Scriptable activation = ScriptRuntime.createFunctionActivation(_this, parentScope, args);
        // Makes the activation current on cx. This has to be undone by exitActivationFunction, and
        // the finally block below does that even when a property lookup throws part way through.
        ScriptRuntime.enterActivationFunction(cx, activation);
        try {
            // ScriptRuntime.name throws a ReferenceError when tt cannot be found from the
            // activation, so the global tt must exist before the script runs. tt.ui must also be
            // an object, or the assignment that follows fails with a TypeError.
            Object uiForTheme = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation);
            // Replaces tt.ui.theme with a literal of 24 entries. The properties object below
            // copies from it, so this assignment must come first. Colours are fixed strings. Sizes
            // come from calling tt.os with a map keyed iphone, ipad and android, where the android
            // value is itself tt.density called with a map keyed low, medium and high. Each call
            // runs now and only once, so the stored results stay fixed until setup runs again. For
            // example, fontSize maps to iphone 18, ipad 24, and android 12, 18 or 24 for low,
            // medium or high.
            ScriptRuntime.setObjectProp(uiForTheme, "theme", ScriptRuntime.newObjectLiteral(new Object[] {
                "mainTitle", "mainTitleImage", "headerColor", "headerHeight", "headerButton", "textColor", "backgroundColor", "buttonColor", "buttonSelectedColor", "buttonTextColor", 
                "buttonSelectedColor", "buttonPadding", "buttonHeight", "mainMenuTopMost", "mainMenuTopMostLandscape", "buttonGap", "fontFamily", "fontSize", "fontSizeReg", "regTextboxWidth", 
                "tableRowSelectedColor", "questionButtonUnselectedColor", "questionButtonSelectedColor", "questionButtonBorderColor"
            }, new Object[] {
                ScriptRuntime.newObjectLiteral(new Object[] {
                    "width", "height"
                }, new Object[] {
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "os", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                        "iphone", "ipad", "android"
                    }, new Object[] {
                        int320, int320, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "density", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                            "low", "medium", "high"
                        }, new Object[] {
                            int190, int320, int320
                        }, new int[3], cx, activation), cx, activation)
                    }, new int[3], cx, activation), cx, activation), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "os", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                        "iphone", "ipad", "android"
                    }, new Object[] {
                        int79, int79, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "density", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                            "low", "medium", "high"
                        }, new Object[] {
                            int45, int79, int79
                        }, new int[3], cx, activation), cx, activation)
                    }, new int[3], cx, activation), cx, activation)
                }, new int[2], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "width", "height"
                }, new Object[] {
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "os", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                        "iphone", "ipad", "android"
                    }, new Object[] {
                        int200, int200, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "density", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                            "low", "medium", "high"
                        }, new Object[] {
                            int110, int200, int200
                        }, new int[3], cx, activation), cx, activation)
                    }, new int[3], cx, activation), cx, activation), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "os", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                        "iphone", "ipad", "android"
                    }, new Object[] {
                        int92, int92, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "density", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                            "low", "medium", "high"
                        }, new Object[] {
                            int51, int92, int92
                        }, new int[3], cx, activation), cx, activation)
                    }, new int[3], cx, activation), cx, activation)
                }, new int[2], cx, activation), "#ffd600", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "os", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                    "iphone", "ipad", "android"
                }, new Object[] {
                    int50, int90, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "density", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                        "low", "medium", "high"
                    }, new Object[] {
                        int40, int50, int70
                    }, new int[3], cx, activation), cx, activation)
                }, new int[3], cx, activation), cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "width", "height"
                }, new Object[] {
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "os", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                        "iphone", "ipad", "android"
                    }, new Object[] {
                        int50, int100, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "density", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                            "low", "medium", "high"
                        }, new Object[] {
                            int40, int50, int70
                        }, new int[3], cx, activation), cx, activation)
                    }, new int[3], cx, activation), cx, activation), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "os", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                        "iphone", "ipad", "android"
                    }, new Object[] {
                        int40, int80, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "density", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                            "low", "medium", "high"
                        }, new Object[] {
                            int30, int40, int56
                        }, new int[3], cx, activation), cx, activation)
                    }, new int[3], cx, activation), cx, activation)
                }, new int[2], cx, activation), "#ffd600", "#000", "#ffd600", "#a78b00", 
                "#000", "#9f8d1e", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "os", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                    "iphone", "ipad", "android"
                }, new Object[] {
                    int5, int15, int5
                }, new int[3], cx, activation), cx, activation), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "os", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                    "iphone", "ipad", "android"
                }, new Object[] {
                    int40, int70, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "density", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                        "low", "medium", "high"
                    }, new Object[] {
                        int24, int40, int70
                    }, new int[3], cx, activation), cx, activation)
                }, new int[3], cx, activation), cx, activation), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "os", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                    "iphone", "ipad", "android"
                }, new Object[] {
                    int170, int340, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "density", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                        "low", "medium", "high"
                    }, new Object[] {
                        int110, int170, int210
                    }, new int[3], cx, activation), cx, activation)
                }, new int[3], cx, activation), cx, activation), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "os", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                    "iphone", "ipad", "android"
                }, new Object[] {
                    int100, int240, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "density", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                        "low", "medium", "high"
                    }, new Object[] {
                        int90, int100, int100
                    }, new int[3], cx, activation), cx, activation)
                }, new int[3], cx, activation), cx, activation), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "os", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                    "iphone", "ipad", "android"
                }, new Object[] {
                    int10, int12, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "density", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                        "low", "medium", "high"
                    }, new Object[] {
                        int7, int10, int12
                    }, new int[3], cx, activation), cx, activation)
                }, new int[3], cx, activation), cx, activation), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "os", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                    "iphone", "ipad", "android"
                }, new Object[] {
                    "Helvetica Neue", "Helvetica Neue", "Droid Sans"
                }, new int[3], cx, activation), cx, activation), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "os", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                    "iphone", "ipad", "android"
                }, new Object[] {
                    int18, int24, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "density", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                        "low", "medium", "high"
                    }, new Object[] {
                        int12, int18, int24
                    }, new int[3], cx, activation), cx, activation)
                }, new int[3], cx, activation), cx, activation), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "os", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                    "iphone", "ipad", "android"
                }, new Object[] {
                    int12, int12, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "density", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                        "low", "medium", "high"
                    }, new Object[] {
                        int10, int12, int17
                    }, new int[3], cx, activation), cx, activation)
                }, new int[3], cx, activation), cx, activation), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "os", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                    "iphone", "ipad", "android"
                }, new Object[] {
                    int120, int120, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "density", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                        "low", "medium", "high"
                    }, new Object[] {
                        int120, int120, int180
                    }, new int[3], cx, activation), cx, activation)
                }, new int[3], cx, activation), cx, activation), "#ffd600", "#000", "#ffd600", "#ffd600"
            }, new int[24], cx, activation), cx);
            // Looks tt.ui up again rather than reusing uiForTheme; both lookups name the same
            // global. Some entries in the literal assigned next depend on the platform.
            // Window.softInputMode takes Ti.UI.Android.SOFT_INPUT_ADJUST_RESIZE when Ti.UI.Android
            // is truthy and the empty string otherwise. Full_Window.modal gives tt.os a map that
            // has only iphone and android keys. RegTextField.borderStyle is read through the
            // global name Titanium, not Ti.
            Object uiForProperties = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation);
            // Builds tt.ui.properties: 68 named style objects for windows, headers, buttons,
            // question views, result and category tables, and the pause and settings views. Each
            // entry that needs a shared value reads it through tt.ui.theme at this moment, so
            // later edits to theme do not reach these objects. Some values are computed.
            // Content.height is platformHeight minus 60, so 480 gives 420; subtraction always
            // yields a number. Sums such as Title's fontSize plus 4 use JavaScript +, so 18 gives
            // 22, but a string operand would be concatenated instead.
            ScriptRuntime.setObjectProp(uiForProperties, "properties", ScriptRuntime.newObjectLiteral(new Object[] {
                "platformWidth", "platformHeight", "os", "Window", "Full_Window", "MainMenuView", "MM_Header", "MM_Header_Image", "MM_Header_Title", "MM_Footer", 
                "MM_Footer_Img", "InfoView", "MainBtn", "Label", "Header", "HeaderLabel", "Header_button", "headerIconTitle", "HeaderTimer", "Body", 
                "Content", "RegView", "RegLabel", "RegTextField", "RegText", "RegQuestLabel", "RegisterButton", "Stretch", "Title", "StartTest_Detail", 
                "QuestSrollView", "QuestionView", "QuestionViewIpad", "QuestMainText", "QuestMainTextIpad", "QuestionMarkText", "QuestionButton", "QuestionButtonUnselected", "QuestionButtonSelected", "QuestionButtonLabel", 
                "ResultsPercent", "ResultsScore", "ResultsCatTitle", "ResultsCatText", "ResultsText", "ResultsTextExplained", "ResultsTable", "ResultsTableRow", "ResultsTableRowAnswerImage", "ResultsTableRowTitle", 
                "ResultsTableRowDetails", "CategoryTableRowTitle", "CategoryTableRowProgBarBar", "CategoryTableRowProgBar", "CategoryTableRowProgInner", "CategoryTableRowPercent", "CategoryTableRowCurrentQuestion", "CategoryTableRowTotalQuestions", "UpgradeTableRowTitle", "UpgradeTableRowDetails", 
                "PauseMainView", "PauseBackground", "PauseTitle", "PauseButton", "SettingTitle", "SettingSwitch", "SettingTabBar", "instructionsWebView"
            }, new Object[] {
                ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "Platform", cx, activation), "displayCaps", cx, activation), "platformWidth", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "Platform", cx, activation), "displayCaps", cx, activation), "platformHeight", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "Platform", cx, activation), "osname", cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "backgroundColor", "softInputMode"
                }, new Object[] {
                    ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "backgroundColor", cx, activation), ScriptRuntime.toBoolean(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "UI", cx, activation), "Android", cx, activation)) ? ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "UI", cx, activation), "Android", cx, activation), "SOFT_INPUT_ADJUST_RESIZE", cx, activation) : ""
                }, new int[2], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "fullscreen", "navBarHidden", "modal"
                }, new Object[] {
                    Boolean.TRUE, Boolean.TRUE, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "os", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                        "iphone", "android"
                    }, new Object[] {
                        Boolean.FALSE, Boolean.FALSE
                    }, new int[2], cx, activation), cx, activation)
                }, new int[3], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "backgroundColor"
                }, new Object[] {
                    ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "backgroundColor", cx, activation)
                }, new int[1], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "height", "top"
                }, new Object[] {
                    int200, OptRuntime.zeroObj
                }, new int[2], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "right", "height", "width"
                }, new Object[] {
                    OptRuntime.zeroObj, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "mainTitleImage", cx, activation), "height", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "mainTitleImage", cx, activation), "width", cx, activation)
                }, new int[3], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "top", "height", "width"
                }, new Object[] {
                    OptRuntime.zeroObj, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "mainTitle", cx, activation), "height", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "mainTitle", cx, activation), "width", cx, activation)
                }, new int[3], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "backgroundColor", "height", "bottom"
                }, new Object[] {
                    ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "headerColor", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "headerHeight", cx, activation), OptRuntime.zeroObj
                }, new int[3], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "image", "height", "width"
                }, new Object[] {
                    "images/mm_footer.png", "50dp", "132dp"
                }, new int[3], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "backgroundColor"
                }, new Object[] {
                    ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "headerColor", cx, activation)
                }, new int[1], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "height", "font", "backgroundColor", "backgroundSelectedColor", "backgroundFocusedColor", "color", "style", "borderRadius", "left", "right", 
                    "focusable"
                }, new Object[] {
                    ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "buttonHeight", cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontFamily", "fontSize"
                    }, new Object[] {
                        ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "fontFamily", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "fontSize", cx, activation)
                    }, new int[2], cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "buttonColor", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "buttonSelectedColor", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "buttonSelectedColor", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "buttonTextColor", cx, activation), OptRuntime.zeroObj, int8, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "buttonPadding", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "buttonPadding", cx, activation), Boolean.TRUE
                }, new int[11], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "color", "font", "height"
                }, new Object[] {
                    ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "textColor", cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontFamily", "fontSize"
                    }, new Object[] {
                        ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "fontFamily", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "fontSize", cx, activation)
                    }, new int[2], cx, activation), "auto"
                }, new int[3], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "backgroundColor", "height"
                }, new Object[] {
                    ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "headerColor", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "headerHeight", cx, activation)
                }, new int[2], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "height", "textAlign", "font", "color"
                }, new Object[] {
                    int40, "center", ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontSize", "fontWeight"
                    }, new Object[] {
                        ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "fontSize", cx, activation), "bold"
                    }, new int[2], cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "buttonTextColor", cx, activation)
                }, new int[4], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "width", "height"
                }, new Object[] {
                    ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "headerButton", cx, activation), "width", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "headerButton", cx, activation), "height", cx, activation)
                }, new int[2], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "bottom", "textAlign", "font", "color", "width", "height"
                }, new Object[] {
                    int5, "center", ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontSize", "fontWeight"
                    }, new Object[] {
                        OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "fontSize", cx, activation)) - ScriptRuntime.toNumber(int5)), "bold"
                    }, new int[2], cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "buttonTextColor", cx, activation), "auto", "auto"
                }, new int[6], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "width", "height", "right", "textAlign", "font", "color"
                }, new Object[] {
                    int200, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "headerButton", cx, activation), "height", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "headerButton", cx, activation), "width", cx, activation), "right", ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontSize", "fontWeight"
                    }, new Object[] {
                        ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "fontSize", cx, activation), "bold"
                    }, new int[2], cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "buttonTextColor", cx, activation)
                }, new int[6], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "backgroundColor"
                }, new Object[] {
                    ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "backgroundColor", cx, activation)
                }, new int[1], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "top", "height"
                }, new Object[] {
                    OptRuntime.zeroObj, OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "Platform", cx, activation), "displayCaps", cx, activation), "platformHeight", cx, activation)) - ScriptRuntime.toNumber(int60))
                }, new int[2], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "top", "height", "left"
                }, new Object[] {
                    int10, "auto", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "os", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                        "iphone", "ipad", "android"
                    }, new Object[] {
                        int2, int18, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "density", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                            "low", "medium", "high"
                        }, new Object[] {
                            OptRuntime.zeroObj, int2, int10
                        }, new int[3], cx, activation), cx, activation)
                    }, new int[3], cx, activation), cx, activation)
                }, new int[3], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "left", "height", "color", "font"
                }, new Object[] {
                    int10, int30, "#fff", ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontFamily", "fontSize", "fontWeight"
                    }, new Object[] {
                        ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "fontFamily", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "fontSizeReg", cx, activation), "bold"
                    }, new int[3], cx, activation)
                }, new int[4], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "right", "left", "height", "font", "borderStyle"
                }, new Object[] {
                    int10, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "regTextboxWidth", cx, activation), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "os", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                        "iphone", "ipad", "android"
                    }, new Object[] {
                        int30, int30, int50
                    }, new int[3], cx, activation), cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontSize"
                    }, new Object[] {
                        ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "fontSizeReg", cx, activation)
                    }, new int[1], cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "UI", cx, activation), "INPUT_BORDERSTYLE_ROUNDED", cx, activation)
                }, new int[5], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "color", "textAlign", "font"
                }, new Object[] {
                    "#fff", "center", ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontFamily", "fontSize"
                    }, new Object[] {
                        ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "fontFamily", cx, activation), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "fontSizeReg", cx, activation), int2, cx)
                    }, new int[2], cx, activation)
                }, new int[3], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "width", "height"
                }, new Object[] {
                    int180, int60
                }, new int[2], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "top", "height", "left", "right"
                }, new Object[] {
                    int10, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "os", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                        "iphone", "ipad", "android"
                    }, new Object[] {
                        int40, int40, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "density", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                            "high", "medium", "low"
                        }, new Object[] {
                            int70, int70, int40
                        }, new int[3], cx, activation), cx, activation)
                    }, new int[3], cx, activation), cx, activation), int15, int15
                }, new int[4], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "top", "left", "bottom", "right"
                }, new Object[] {
                    OptRuntime.zeroObj, OptRuntime.zeroObj, OptRuntime.zeroObj, OptRuntime.zeroObj
                }, new int[4], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "top", "left", "color", "height", "font"
                }, new Object[] {
                    int10, int10, "#fff", "auto", ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontSize", "fontWeight"
                    }, new Object[] {
                        ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "fontSize", cx, activation), int4, cx), "bold"
                    }, new int[2], cx, activation)
                }, new int[5], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "top", "height", "left", "right", "color"
                }, new Object[] {
                    int10, "auto", int10, int10, "#fff"
                }, new int[5], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "top", "contentWidth", "contentHeight", "scrollType", "showVerticalScrollIndicator", "showHorizontalScrollIndicator"
                }, new Object[] {
                    OptRuntime.zeroObj, "auto", "auto", "vertical", Boolean.TRUE, Boolean.FALSE
                }, new int[6], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "color", "top", "left", "right", "height", "backgroundImage"
                }, new Object[] {
                    "white", int10, int10, int10, "auto", "images/question_background.png"
                }, new int[6], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "top", "left", "right", "height", "borderWidth", "borderRadius", "borderColor", "backgroundColor"
                }, new Object[] {
                    int10, int10, int10, "auto", int3, int8, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "questionButtonBorderColor", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "questionButtonSelectedColor", cx, activation)
                }, new int[8], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "color", "top", "left", "right", "bottom", "height", "font"
                }, new Object[] {
                    "white", int10, int10, int10, int10, "auto", ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontSize"
                    }, new Object[] {
                        ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "fontSize", cx, activation)
                    }, new int[1], cx, activation)
                }, new int[7], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "top", "left", "right", "bottom", "height", "color", "font"
                }, new Object[] {
                    int10, int10, int10, int10, "auto", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "questionButtonUnselectedColor", cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontSize", "fontWeight"
                    }, new Object[] {
                        ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "fontSize", cx, activation), "bold"
                    }, new int[2], cx, activation)
                }, new int[7], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "color", "top", "left", "right", "height", "textAlign", "font"
                }, new Object[] {
                    "#fff", int18, int5, int5, "auto", "center", ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontSize", "fontWeight"
                    }, new Object[] {
                        ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "fontSize", cx, activation), "bold"
                    }, new int[2], cx, activation)
                }, new int[7], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "height", "top", "left", "right", "borderWidth", "borderRadius", "borderColor", "focusable", "backgroundFocusedColor"
                }, new Object[] {
                    "auto", int15, int6, int6, int3, int8, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "questionButtonBorderColor", cx, activation), Boolean.TRUE, "#927d12"
                }, new int[9], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "backgroundColor", "color"
                }, new Object[] {
                    ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "questionButtonUnselectedColor", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "questionButtonSelectedColor", cx, activation)
                }, new int[2], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "backgroundColor", "color"
                }, new Object[] {
                    ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "questionButtonSelectedColor", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "questionButtonUnselectedColor", cx, activation)
                }, new int[2], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "backgroundColor", "textAlign", "height", "left", "right", "top", "bottom", "font"
                }, new Object[] {
                    "transparent", "left", "auto", int10, int40, int10, int10, ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontFamily", "fontSize"
                    }, new Object[] {
                        ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "fontFamily", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "fontSize", cx, activation)
                    }, new int[2], cx, activation)
                }, new int[8], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "height", "textAlign", "color", "font"
                }, new Object[] {
                    "auto", "center", "#fff", ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontSize", "fontWeight"
                    }, new Object[] {
                        ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "fontSize", cx, activation), int8, cx), "bold"
                    }, new int[2], cx, activation)
                }, new int[4], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "textAlign", "font", "color", "height", "top"
                }, new Object[] {
                    "center", ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontSize", "fontWeight"
                    }, new Object[] {
                        ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "fontSize", cx, activation), "bold"
                    }, new int[2], cx, activation), "#fff", int40, OptRuntime.zeroObj
                }, new int[5], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "font", "width", "left"
                }, new Object[] {
                    ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontWeight"
                    }, new Object[] {
                        "bold"
                    }, new int[1], cx, activation), int120, int10
                }, new int[3], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "left", "color"
                }, new Object[] {
                    int130, "#fff"
                }, new int[2], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "height", "textAlign", "color", "font"
                }, new Object[] {
                    int50, "center", "#fff", ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontSize", "fontWeight"
                    }, new Object[] {
                        ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "fontSize", cx, activation), int8, cx), "bold"
                    }, new int[2], cx, activation)
                }, new int[4], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "top", "textAlign", "color", "font"
                }, new Object[] {
                    int40, "center", "#fff", ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontSize"
                    }, new Object[] {
                        OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "fontSize", cx, activation)) - ScriptRuntime.toNumber(int2))
                    }, new int[1], cx, activation)
                }, new int[4], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "backgroundColor"
                }, new Object[] {
                    ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "backgroundColor", cx, activation)
                }, new int[1], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "height", "className", "hasChild", "color", "backgroundSelectedColor", "selectedBackgroundColor", "rightImage"
                }, new Object[] {
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "os", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                        "iphone", "ipad", "android"
                    }, new Object[] {
                        int80, int100, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "density", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                            "high", "medium", "low"
                        }, new Object[] {
                            int120, int80, int80
                        }, new int[3], cx, activation), cx, activation)
                    }, new int[3], cx, activation), cx, activation), "resultRow", Boolean.TRUE, "white", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "tableRowSelectedColor", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "tableRowSelectedColor", cx, activation), "images/haschild.png"
                }, new int[7], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "top", "left", "width", "height"
                }, new Object[] {
                    int12, int4, int50, int40
                }, new int[4], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "top", "left", "color", "font"
                }, new Object[] {
                    int4, int55, "white", ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontSize", "fontWeight"
                    }, new Object[] {
                        ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "fontSize", cx, activation), "bold"
                    }, new int[2], cx, activation)
                }, new int[4], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "top", "left", "height", "width", "color", "font"
                }, new Object[] {
                    int25, int55, int45, "auto", "white", ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontSize"
                    }, new Object[] {
                        OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "fontSize", cx, activation)) - ScriptRuntime.toNumber(int2))
                    }, new int[1], cx, activation)
                }, new int[6], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "top", "left", "color", "font"
                }, new Object[] {
                    int4, int8, "white", ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontSize", "fontWeight"
                    }, new Object[] {
                        ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "fontSize", cx, activation), "bold"
                    }, new int[2], cx, activation)
                }, new int[4], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "top", "left", "right", "style"
                }, new Object[] {
                    OptRuntime.zeroObj, OptRuntime.zeroObj, OptRuntime.zeroObj, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "UI", cx, activation), "iPhone", cx, activation), "ProgressBarStyle", cx, activation), "PLAIN", cx, activation)
                }, new int[4], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "top", "left", "right", "height"
                }, new Object[] {
                    int15, int8, "60dp", int30
                }, new int[4], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "borderRadius", "backgroundColor"
                }, new Object[] {
                    int5, "#feda00"
                }, new int[2], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "top", "right", "textAlign", "color", "font"
                }, new Object[] {
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "os", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                        "iphone", "ipad", "android"
                    }, new Object[] {
                        int30, int36, int30
                    }, new int[3], cx, activation), cx, activation), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "os", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                        "iphone", "ipad", "android"
                    }, new Object[] {
                        "5dp", intMinus2, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tt"), "density", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                            "high", "medium", "low"
                        }, new Object[] {
                            "12dp", "22dp", "26dp"
                        }, new int[3], cx, activation), cx, activation)
                    }, new int[3], cx, activation), cx, activation), "right", "white", ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontSize"
                    }, new Object[] {
                        OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "fontSize", cx, activation)) - ScriptRuntime.toNumber(int4))
                    }, new int[1], cx, activation)
                }, new int[5], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "top", "color", "font", "left"
                }, new Object[] {
                    int45, "white", ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontSize", "fontWeight"
                    }, new Object[] {
                        OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "fontSize", cx, activation)) - ScriptRuntime.toNumber(int4)), "bold"
                    }, new int[2], cx, activation), int10
                }, new int[4], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "top", "color", "font", "textAlign", "right"
                }, new Object[] {
                    int45, "white", ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontSize", "fontWeight"
                    }, new Object[] {
                        OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "fontSize", cx, activation)) - ScriptRuntime.toNumber(int4)), "bold"
                    }, new int[2], cx, activation), "right", "60dp"
                }, new int[5], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "top", "left", "color", "font"
                }, new Object[] {
                    int14, int55, "white", ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontSize", "fontWeight"
                    }, new Object[] {
                        OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "fontSize", cx, activation)) - ScriptRuntime.toNumber(int2)), "bold"
                    }, new int[2], cx, activation)
                }, new int[4], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "top", "left", "height", "width", "color", "font"
                }, new Object[] {
                    int25, int55, int45, "auto", "white", ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontSize"
                    }, new Object[] {
                        OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "fontSize", cx, activation)) - ScriptRuntime.toNumber(int3))
                    }, new int[1], cx, activation)
                }, new int[6], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "borderColor", "borderWidth", "borderRadius", "layout", "backgroundColor"
                }, new Object[] {
                    ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "headerColor", cx, activation), int3, int8, "vertical", "black"
                }, new int[5], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "backgroundColor", "opacity"
                }, new Object[] {
                    "#000", double075
                }, new int[2], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "color", "font", "textAlign", "top"
                }, new Object[] {
                    "white", ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontSize", "fontWeight"
                    }, new Object[] {
                        int25, "bold"
                    }, new int[2], cx, activation), "center", int10
                }, new int[4], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "left", "right"
                }, new Object[] {
                    int10, int10
                }, new int[2], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "left", "right", "color"
                }, new Object[] {
                    int15, int10, "white"
                }, new int[3], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "top", "left"
                }, new Object[] {
                    OptRuntime.oneObj, int15
                }, new int[2], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "left", "right", "backgroundColor", "height", "style"
                }, new Object[] {
                    int15, int15, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "theme", cx, activation), "headerColor", cx, activation), int45, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "UI", cx, activation), "iPhone", cx, activation), "SystemButtonStyle", cx, activation), "BAR", cx, activation)
                }, new int[5], cx, activation), ScriptRuntime.newObjectLiteral(new Object[] {
                    "backgroundColor", "bottom", "scalesPageToFit"
                }, new Object[] {
                    "black", int52, Boolean.TRUE
                }, new int[3], cx, activation)
            }, new int[68], cx, activation), cx);
            // Fetches Ti.Gesture.addEventListener as a callable. The matching this value is kept
            // on cx, so the next statement must read it before any other function lookup can
            // replace it.
            Callable addEventListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "Gesture", cx, activation), "addEventListener", cx, activation);
            // The object that addEventListener will run against, Ti.Gesture, taken from the value
            // left on cx by the lookup above.
            Scriptable gesture = ScriptRuntime.lastStoredScriptable(cx);
            // The handler is a new instance with id 2 whose scope is this call's activation. The
            // statement that follows gives it the same owner as this setup function, so both inner
            // functions refer to the same script object.
            Object listenerArgs[] = {
                "orientationchange", new TheoryTest_ui_styles(activation, cx, 2)
            };
            ((TheoryTest_ui_styles)listenerArgs[1]).owner = _this.owner;
            // Each run of setupUi adds one more handler. The activation captured as the handler's
            // scope stays reachable after the finally block takes it off cx.
            addEventListener.call(cx, activation, gesture, listenerArgs);
            // The setup body produces no value; runScript passes this undefined back as the
            // script's result.
            return Undefined.instance;
        }
        finally {
            // Restores the activation that was current before this call, whether the body returned
            // or threw.
            ScriptRuntime.exitActivationFunction(cx);
        }
    }

    /**
     * Body of function id 2, run on each orientationchange event. It creates no activation of its
     * own: tt and Ti are looked up from the parent scope, which is the setupUi activation it was
     * built with. It overwrites only tt.ui.properties.platformWidth and platformHeight, with
     * values read from Ti.Platform.displayCaps at event time. Entries that were derived from those
     * sizes during setup, such as Content.height, keep their old values.
     */
    private static Object onPlatformResize(TheoryTest_ui_styles _this, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // The setupUi activation captured at construction, not the scope argument that the caller
        // passes.
        Scriptable parentScope = _this.getParentScope();
        // Guarantees that args[0] can be read below when the event fires without an argument.
        if(args.length < 1)
        {
            // Returns a copy of length 1 with undefined in the missing slot, so args[0] never goes
            // out of range.
            args = ScriptRuntime.padArguments(args, 1);
        }
        Object e = args[0];
        // tt.ui.properties must already exist. setupUi assigns it before it registers this
        // handler, so the lookup succeeds unless other code removed it.
        Object uiForWidth = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "tt"), "ui", cx, parentScope);
        // Copies the current platformWidth from Ti.Platform.displayCaps, not from a field of the
        // event object.
        ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(uiForWidth, "properties", cx, parentScope), "platformWidth", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "Platform", cx, parentScope), "displayCaps", cx, parentScope), "platformWidth", cx, parentScope), cx);
        // Looks tt.ui up a second time for the height update; the result is the same global
        // object.
        Object uiForHeight = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "tt"), "ui", cx, parentScope);
        // Same refresh for platformHeight. Together the two assignments keep
        // properties.platformWidth and platformHeight in step with displayCaps after rotation.
        ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(uiForHeight, "properties", cx, parentScope), "platformHeight", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "Platform", cx, parentScope), "displayCaps", cx, parentScope), "platformHeight", cx, parentScope), cx);
        // Listeners receive undefined; no value is passed back to Ti.Gesture.
        return Undefined.instance;
    }

    /**
     * Scope setup for id 1 and for the default branch of the constructor.
     */
    private final void initDefault(Context cx, Scriptable scope)
    {
        // Sets this function's parent scope and prototype from scope, which lets getParentScope in
        // the bodies return it.
        initScriptFunction(cx, scope);
    }

    /**
     * Scope setup for id 2, the orientationchange handler.
     */
    private final void initOrientation(Context cx, Scriptable scope)
    {
        // Identical to initDefault; only the scope passed in differs, since here it is setupUi's
        // activation.
        initScriptFunction(cx, scope);
    }

    /**
     * Body of the top-level script, function id 0. It declares $$, builds and calls the setup
     * function, and then binds $$ to tt.ui.properties. The steps must run in that order, because
     * tt.ui.properties only exists once the setup call has returned. thisObj is used only for
     * script initialization, and args is not read, which lets exec pass null.
     */
    private static Object runScript(TheoryTest_ui_styles _this, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // Declares the script's variables in scope, as listed by getParamAndVarCount and
        // getParamOrVarName for id 0: the single name $$. The false argument marks this as a
        // normal script run rather than an eval.
        ScriptRuntime.initScript(_this, thisObj, cx, scope, false);
        // The setup function takes the script scope as its parent, so its activation chains to the
        // scope where tt and Ti are looked up.
        TheoryTest_ui_styles setupFunction = new TheoryTest_ui_styles(scope, cx, 1);
        // Links the setup function to this script instance; setupUi copies the link onto the
        // orientation handler.
        setupFunction.owner = _this;
        // Gets a callable for the setup function and leaves the this value for the call on cx, to
        // be read right away by the next statement.
        Callable setupCall = ScriptRuntime.getValueFunctionAndThis(setupFunction, cx);
        // The this value stored by the previous statement; it must be read before another lookup
        // on cx replaces it.
        Scriptable setupThis = ScriptRuntime.lastStoredScriptable(cx);
        // Runs setupUi with no arguments; its return value is undefined.
        Object result = setupCall.call(cx, scope, setupThis, ScriptRuntime.emptyArgs);
        // Finds the object in the scope chain that holds $$, which is the variable declared by
        // initScript above.
        Scriptable binding = ScriptRuntime.bind(cx, scope, "$$");
        // Makes $$ an alias of tt.ui.properties, so script code can reach the style table through
        // $$. The lookup happens only after setup has assigned properties.
        ScriptRuntime.setName(binding, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "tt"), "ui", cx, scope), "properties", cx, scope), cx, scope, "$$");
        // The script's completion value is whatever setup returned, which is undefined.
        return result;
    }

    /**
     * Command-line entry point: it hands a top-level instance with functionId 0, and the given
     * arguments, to TiScriptRunner.main.
     */
    public static void main(String args[])
    {
        // The no-argument constructor is used, so functionId is 0 and calling this instance runs
        // runScript.
        TiScriptRunner.main(new TheoryTest_ui_styles(), args);
    }

    /**
     * Single entry for all three bodies. The method first makes sure a top-level call is active on
     * cx, then dispatches on functionId: 1 runs setupUi, 2 runs onPlatformResize, and any other id
     * runs the script body.
     */
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // The bodies rely on being inside a top-level call on cx. Without one, the request is
        // routed through doTopCall.
        if(!ScriptRuntime.hasTopCall(cx))
        {
            // doTopCall enters a top-level call and then invokes this method again, which now
            // passes the check above and reaches the switch.
            return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        }
        // Chooses the body from the id fixed at construction. Ids 1 and 2 have their own cases and
        // everything else reaches runScript.
        switch(functionId)
        {
        case 1:
            // The setup body, run once from runScript on the instance it created with id 1.
            return setupUi(this, cx, scope, thisObj, args);

        case 2:
            // The orientationchange handler, called by Ti.Gesture with the event as its first
            // argument.
            return onPlatformResize(this, cx, scope, thisObj, args);
        }
        // Id 0, and any id without its own case, runs the top-level script.
        return runScript(this, cx, scope, thisObj, args);
    }

    /**
     * Script-style entry for running the top-level instance in a given scope.
     */
    public final Object exec(Context cx, Scriptable scope)
    {
        // Uses scope as the this object and passes null for the arguments; runScript does not read
        // args, so null is accepted on that path.
        return call(cx, scope, scope, null);
    }

    /**
     * Every body is anonymous: the switch has no cases, so each id receives the empty name.
     */
    public String getFunctionName()
    {
        // No id has a name, so control always falls through.
        switch(functionId)
        {
        }
        // Empty name for the script, the setup function and the handler alike.
        return "";
    }

    /**
     * Reports the language version for every body, whatever functionId is.
     */
    public int getLanguageVersion()
    {
        // 0 is Rhino's default language version.
        return 0;
    }

    /**
     * Number of named slots each body's activation needs, parameters and variables together.
     */
    public int getParamAndVarCount()
    {
        // Matches the names that getParamOrVarName returns for the same id.
        switch(functionId)
        {
        case 1:
            // The setup function declares neither parameters nor variables.
            return 0;

        case 2:
            // The handler has the one parameter e.
            return 1;
        }
        // The script body has the single variable $$, which counts here but not in getParamCount.
        return 1;
    }

    /**
     * Number of declared parameters only; this is at most the slot count above.
     */
    public int getParamCount()
    {
        // Ids 1 and 2 have their own cases, and the default covers the script.
        switch(functionId)
        {
        case 1:
            // The setup function is called with no declared parameters, as runScript does.
            return 0;

        case 2:
            // The handler declares e, so an event argument fills that slot.
            return 1;
        }
        // The script's $$ is a variable, not a parameter, so the script reports zero parameters.
        return 0;
    }

    /**
     * Reports whether the slot at index was declared const; the answer is false for every id and
     * index.
     */
    public boolean getParamOrVarConst(int index)
    {
        // Empty switch: no body declares a const slot.
        switch(functionId)
        {
        }
        // No parameter or variable in any body is const.
        return false;
    }

    /**
     * Name of the slot at index. Each body has at most one slot, so the index is not consulted.
     */
    public String getParamOrVarName(int index)
    {
        // The names match the counts given by getParamAndVarCount.
        switch(functionId)
        {
        case 1:
            // The setup function's count is 0, so no index is valid and null is returned.
            return null;

        case 2:
            // The single parameter of the orientation handler.
            return "e";
        }
        // The script's variable, which runScript later binds to tt.ui.properties.
        return "$$";
    }

    /**
     * Boxed 320: mainTitle.width for iphone, ipad, and the medium and high density entries.
     */
    private static Integer int320;
    /**
     * Boxed 190: mainTitle.width for the low density entry.
     */
    private static Integer int190;
    /**
     * Boxed 79: mainTitle.height for iphone, ipad, medium and high.
     */
    private static Integer int79;
    /**
     * Boxed 45: mainTitle.height for low density, the height of the results and upgrade detail
     * rows, the top of the category question counters, and the settings tab bar height.
     */
    private static Integer int45;
    /**
     * Boxed 200: mainTitleImage.width for iphone, ipad, medium and high, MM_Header.height, and
     * HeaderTimer.width.
     */
    private static Integer int200;
    /**
     * Boxed 110: the low density entry of both mainTitleImage.width and mainMenuTopMost.
     */
    private static Integer int110;
    /**
     * Boxed 92: mainTitleImage.height for iphone, ipad, medium and high.
     */
    private static Integer int92;
    /**
     * Boxed 51: mainTitleImage.height for low density.
     */
    private static Integer int51;
    /**
     * Boxed 50: headerHeight and headerButton.width for iphone and medium density,
     * RegTextField.height on android, ResultsText.height, and the answer image width.
     */
    private static Integer int50;
    /**
     * Boxed 90: headerHeight on ipad and the low density entry of mainMenuTopMostLandscape.
     */
    private static Integer int90;
    /**
     * Boxed 40: among other uses, buttonHeight for iphone and medium, headerButton.height for
     * iphone and medium, HeaderLabel.height, ResultsScore.height, and QuestionButtonLabel.right.
     */
    private static Integer int40;
    /**
     * Boxed 70: high density headerHeight and headerButton.width, buttonHeight on ipad and high
     * density, and RegisterButton.height for high and medium.
     */
    private static Integer int70;
    /**
     * Boxed 100: headerButton.width on ipad, mainMenuTopMostLandscape for iphone, medium and high,
     * and ResultsTableRow.height on ipad.
     */
    private static Integer int100;
    /**
     * Boxed 80: headerButton.height on ipad, and ResultsTableRow.height on iphone and for medium
     * and low density.
     */
    private static Integer int80;
    /**
     * Boxed 30: low density headerButton.height, RegLabel.height, RegTextField.height on iphone
     * and ipad, the category progress bar height, and CategoryTableRowPercent.top on iphone and
     * android.
     */
    private static Integer int30;
    /**
     * Boxed 56: headerButton.height for high density.
     */
    private static Integer int56;
    /**
     * Boxed 5: buttonPadding on iphone and android, the bottom of headerIconTitle and the 5 taken
     * from its font size, QuestionMarkText margins, and the progress inner radius.
     */
    private static Integer int5;
    /**
     * Boxed 15: buttonPadding on ipad, RegisterButton side margins, QuestionButton.top, and the
     * left offsets of the setting title, switch and tab bar.
     */
    private static Integer int15;
    /**
     * Boxed 24: low density buttonHeight, and fontSize for ipad and high density.
     */
    private static Integer int24;
    /**
     * Boxed 170: mainMenuTopMost for iphone and medium density.
     */
    private static Integer int170;
    /**
     * Boxed 340: mainMenuTopMost on ipad.
     */
    private static Integer int340;
    /**
     * Boxed 210: mainMenuTopMost for high density.
     */
    private static Integer int210;
    /**
     * Boxed 240: mainMenuTopMostLandscape on ipad.
     */
    private static Integer int240;
    /**
     * Boxed 10: the common margin used by many views, as well as buttonGap for iphone and medium,
     * fontSizeReg for low density, and the high density left offset of RegView.
     */
    private static Integer int10;
    /**
     * Boxed 12: buttonGap for ipad and high, fontSizeReg for iphone, ipad and medium, low density
     * fontSize, and the answer image's top.
     */
    private static Integer int12;
    /**
     * Boxed 7: buttonGap for low density.
     */
    private static Integer int7;
    /**
     * Boxed 18: fontSize for iphone and medium density, RegView.left on ipad, and
     * QuestionMarkText.top.
     */
    private static Integer int18;
    /**
     * Boxed 17: fontSizeReg for high density.
     */
    private static Integer int17;
    /**
     * Boxed 120: regTextboxWidth except at high density, ResultsTableRow.height at high density,
     * and ResultsCatTitle.width.
     */
    private static Integer int120;
    /**
     * Boxed 180: regTextboxWidth for high density and RegQuestLabel.width.
     */
    private static Integer int180;
    /**
     * Boxed 8: the border radius of MainBtn, QuestionViewIpad, QuestionButton and PauseMainView,
     * the 8 added to the results font sizes, and the left offset of the category row title and
     * progress bar.
     */
    private static Integer int8;
    /**
     * Boxed 60: subtracted from platformHeight for Content.height, and RegQuestLabel.height.
     */
    private static Integer int60;
    /**
     * Boxed 2: RegView.left on iphone and medium density, added to fontSizeReg for RegText, and
     * subtracted from fontSize in several detail labels.
     */
    private static Integer int2;
    /**
     * Boxed 4: added to fontSize for Title, subtracted for the category percent and counters, and
     * the top or left offset of several row labels.
     */
    private static Integer int4;
    /**
     * Boxed 3: the border width of QuestionViewIpad, QuestionButton and PauseMainView, and
     * subtracted from fontSize for UpgradeTableRowDetails.
     */
    private static Integer int3;
    /**
     * Boxed 6: the left and right margins of QuestionButton.
     */
    private static Integer int6;
    /**
     * Boxed 130: ResultsCatText.left, which places it to the right of the 120-wide ResultsCatTitle
     * that starts at 10.
     */
    private static Integer int130;
    /**
     * Boxed 55: the left offset of the title and detail labels in result and upgrade rows, just
     * past the answer image placed at 4 with width 50.
     */
    private static Integer int55;
    /**
     * Boxed 25: the top of the results and upgrade detail labels, and the fixed PauseTitle font
     * size.
     */
    private static Integer int25;
    /**
     * Boxed 36: CategoryTableRowPercent.top on ipad.
     */
    private static Integer int36;
    /**
     * Boxed -2: CategoryTableRowPercent.right on ipad; the other entries in that map are dp
     * strings.
     */
    private static Integer intMinus2;
    /**
     * Boxed 14: UpgradeTableRowTitle.top.
     */
    private static Integer int14;
    /**
     * Boxed 0.75: PauseBackground.opacity, the only non-integer constant.
     */
    private static Double double075;
    /**
     * Boxed 52: instructionsWebView.bottom.
     */
    private static Integer int52;
    static 
    {
        // Boxes each constant once when the class loads, so every run of setupUi reuses these
        // objects instead of boxing literals again. The fields must be filled before any body
        // runs, which class initialization guarantees.
        int320 = java.lang.Integer.valueOf(320);
        int190 = java.lang.Integer.valueOf(190);
        int79 = java.lang.Integer.valueOf(79);
        int45 = java.lang.Integer.valueOf(45);
        int200 = java.lang.Integer.valueOf(200);
        int110 = java.lang.Integer.valueOf(110);
        int92 = java.lang.Integer.valueOf(92);
        int51 = java.lang.Integer.valueOf(51);
        int50 = java.lang.Integer.valueOf(50);
        int90 = java.lang.Integer.valueOf(90);
        int40 = java.lang.Integer.valueOf(40);
        int70 = java.lang.Integer.valueOf(70);
        int100 = java.lang.Integer.valueOf(100);
        int80 = java.lang.Integer.valueOf(80);
        int30 = java.lang.Integer.valueOf(30);
        int56 = java.lang.Integer.valueOf(56);
        int5 = java.lang.Integer.valueOf(5);
        int15 = java.lang.Integer.valueOf(15);
        int24 = java.lang.Integer.valueOf(24);
        int170 = java.lang.Integer.valueOf(170);
        int340 = java.lang.Integer.valueOf(340);
        int210 = java.lang.Integer.valueOf(210);
        int240 = java.lang.Integer.valueOf(240);
        int10 = java.lang.Integer.valueOf(10);
        int12 = java.lang.Integer.valueOf(12);
        int7 = java.lang.Integer.valueOf(7);
        int18 = java.lang.Integer.valueOf(18);
        int17 = java.lang.Integer.valueOf(17);
        int120 = java.lang.Integer.valueOf(120);
        int180 = java.lang.Integer.valueOf(180);
        int8 = java.lang.Integer.valueOf(8);
        int60 = java.lang.Integer.valueOf(60);
        int2 = java.lang.Integer.valueOf(2);
        int4 = java.lang.Integer.valueOf(4);
        int3 = java.lang.Integer.valueOf(3);
        int6 = java.lang.Integer.valueOf(6);
        int130 = java.lang.Integer.valueOf(130);
        int55 = java.lang.Integer.valueOf(55);
        int25 = java.lang.Integer.valueOf(25);
        int36 = java.lang.Integer.valueOf(36);
        // A negative value, kept as an Integer like the others; in its map it stands beside dp
        // strings rather than other numbers.
        intMinus2 = java.lang.Integer.valueOf(-2);
        int14 = java.lang.Integer.valueOf(14);
        // wrapDouble boxes 0.75 as a Double, the form Rhino uses for a non-integer number.
        double075 = OptRuntime.wrapDouble(0.75D);
        int52 = java.lang.Integer.valueOf(52);
    }

    /**
     * runScript sets this on the setup function to the top-level script instance, and setupUi
     * copies it onto each orientation handler, so both inner functions refer to the same script
     * object. On the top-level instance it stays null.
     */
    private TheoryTest_ui_styles owner;
    /**
     * 0 for the script body, 1 for setup and 2 for the orientation handler. It is set once in a
     * constructor and selects the body in call and the answers of the metadata getters.
     */
    private int functionId;
}
