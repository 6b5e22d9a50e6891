/*
 * Builds a Titanium screen that lists other apps and opens a store link for the tapped row,
 * packaged as one Rhino function class whose instances each run a single body chosen by an integer
 * id. Running the script (id 0) creates and calls a setup function (id 1), which stores a view
 * factory (id 2) on tt.ui. Each call of that factory builds a window, header, table and data array
 * as variables of its own activation, then registers three handlers (ids 3 to 5) whose parent
 * scope is that activation, so they later find the same win, header, mainTable and data by name.
 * The table rows are filled at creation, but header and table are attached to the window only when
 * it fires open.
 */
package com.torvafen.abelquiz.uktheoryfree.js;

public class TheoryTest_ui_view_upgrade extends org.mozilla.javascript.NativeFunction
    implements org.mozilla.javascript.Script
{
  /**
   * Selects which body call() runs and which metadata the overrides report: 0 for the top-level
   * script, 1 for the installer, 2 for the view factory, 3 for the table click handler, 4 for back
   * and 5 for window open. It is set only in the constructors.
   */
  private int id;
  /**
   * runScript sets this to the script instance itself, and every function created further down
   * copies it from its creator, so all instances made during one script run refer to that run's
   * script object.
   */
  private TheoryTest_ui_view_upgrade _dcp;
  private Object[] _re;

  // Registers tt.ui.createUpgadeView.
  private static Object installCreateUpgradeView(TheoryTest_ui_view_upgrade fun, org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope, org.mozilla.javascript.Scriptable thisObj, Object[] args)
  {
    // Creates a fresh activation whose parent is this function's parent scope, the top-level scope
    // given by runScript, and pushes it on the context; the exit in finally pops it again even if
    // looking up tt or tt.ui throws.
    org.mozilla.javascript.Scriptable activation = org.mozilla.javascript.ScriptRuntime.createFunctionActivation(fun, fun.getParentScope(), args);
    org.mozilla.javascript.ScriptRuntime.enterActivationFunction(cx, activation);
    try
    {
      Object ui = org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation);
      // The factory gets this activation as parent scope and id 2, so each later call of it runs
      // createUpgradeView; callers reach it only through the property name stored on tt.ui below,
      // exactly as spelled there.
      TheoryTest_ui_view_upgrade createUpgradeView = new TheoryTest_ui_view_upgrade(activation, cx, 2);
      createUpgradeView._dcp = fun._dcp;
      org.mozilla.javascript.ScriptRuntime.setObjectProp(ui, "createUpgadeView", createUpgradeView, cx);
      // The setup function yields undefined, which runScript then returns as the script's result.
      return org.mozilla.javascript.Undefined.instance;
    }
    finally {
      org.mozilla.javascript.ScriptRuntime.exitActivationFunction(cx);
    }
  }

  // Builds the upgrade window listing the other apps.
  private static Object createUpgradeView(TheoryTest_ui_view_upgrade fun, org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope, org.mozilla.javascript.Scriptable thisObj, Object[] args)
  {
    // Each call gets its own activation, so every window built here keeps its own win, header,
    // mainTable and data, and the handlers created at the end read exactly this set.
    org.mozilla.javascript.Scriptable activation = org.mozilla.javascript.ScriptRuntime.createFunctionActivation(fun, fun.getParentScope(), args);
    org.mozilla.javascript.ScriptRuntime.enterActivationFunction(cx, activation);
    try {
      // The result of tt.combine($$.Window, $$.Full_Window) is the single argument to
      // Ti.UI.createWindow; bind and setName store the window in the activation as the variable
      // win.
      org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(cx, activation, "win"), org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "Ti"), "UI", cx, activation), "createWindow", cx, activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.optimizer.OptRuntime.call2(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "tt"), "combine", cx, activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "$$"), "Window", cx, activation), org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "$$"), "Full_Window", cx, activation), cx, activation), cx, activation), cx, activation, "win");

      org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(cx, activation, "body"), org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "Ti"), "UI", cx, activation), "createView", cx, activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "$$"), "Body", cx, activation), cx, activation), cx, activation, "body");

      // The header gets the title Upgrade and one button descriptor whose event string is the same
      // name the back listener is registered under on header further down; the two strings have to
      // change together or the button no longer reaches onBack.
      org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(cx, activation, "header"), org.mozilla.javascript.optimizer.OptRuntime.call2(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "tt"), "ui", cx, activation), "view", cx, activation), "createHeader", cx, activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), "Upgrade", org.mozilla.javascript.optimizer.OptRuntime.newArrayLiteral(new Object[] { org.mozilla.javascript.ScriptRuntime.newObjectLiteral(new Object[] { "image", "title", "event", "eventGlobal" }, new Object[] { "back_up", "Back", "app:Test.FullResults.Back", Boolean.FALSE }, new int[] { 0, 0, 0, 0 }, cx, activation) }, null, 0, cx, activation), cx, activation), cx, activation, "header");

      // Unlike the row and label calls, tt.combine receives only $$.ResultsTable here, and its
      // result configures the table.
      org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(cx, activation, "mainTable"), org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "Ti"), "UI", cx, activation), "createTableView", cx, activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "tt"), "combine", cx, activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "$$"), "ResultsTable", cx, activation), cx, activation), cx, activation), cx, activation, "mainTable");

      // data starts with the car entry; both entries added unconditionally carry title,
      // description, icon, ios_url and android_url.
      org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(cx, activation, "data"), org.mozilla.javascript.optimizer.OptRuntime.newArrayLiteral(new Object[] { org.mozilla.javascript.ScriptRuntime.newObjectLiteral(new Object[] { "title", "description", "icon", "ios_url", "android_url" }, new Object[] { "Theory Test for Car Drivers", "All 970+ offical DSA questions", "car_icon.png", "itms://itunes.apple.com/gb/app/the-aa-theory-test-for-car/id303740366?mt=8", "market://details?id=com.torvafen.abelquiz.ukcartheory" }, new int[] { 0, 0, 0, 0, 0 }, cx, activation) }, null, 0, cx, activation), cx, activation, "data");

      org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "data"), "push", cx, activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.ScriptRuntime.newObjectLiteral(new Object[] { "title", "description", "icon", "ios_url", "android_url" }, new Object[] { "Theory Test for Motorcyclists", "All 970+ offical DSA questions", "bike_icon.png", "itms://itunes.apple.com/gb/app/the-aa-theory-test-for-motorcyclists/id305719236?mt=8", "market://details?id=com.torvafen.abelquiz.ukbiketheory" }, new int[] { 0, 0, 0, 0, 0 }, cx, activation), cx, activation);

      // Hazard perception apps exist only for iOS.
      if ((org.mozilla.javascript.ScriptRuntime.shallowEq(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "$$"), "os", cx, activation), "iphone")) || (org.mozilla.javascript.ScriptRuntime.shallowEq(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "$$"), "os", cx, activation), "ipad")))
      {
        // Only the iphone and ipad os values add these two entries, which lack android_url. So
        // data holds 2 entries on android and 4 on iphone or ipad, and onTableClick reads
        // android_url only when os is android, where every entry has it.
        org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "data"), "push", cx, activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.ScriptRuntime.newObjectLiteral(new Object[] { "title", "description", "icon", "ios_url" }, new Object[] { "Hazard Perception Volume 1", "15 Hazard clips", "hazard1_icon.png", "itms://itunes.apple.com/gb/app/aa-hazard-perception-test/id325557529?mt=8" }, new int[] { 0, 0, 0, 0 }, cx, activation), cx, activation);

        org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "data"), "push", cx, activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.ScriptRuntime.newObjectLiteral(new Object[] { "title", "description", "icon", "ios_url" }, new Object[] { "Hazard Perception Volume 2", "Another 15 Hazard clips", "hazard2_icon.png", "itms://itunes.apple.com/gb/app/aa-hazard-perception-test/id372188108?mt=8" }, new int[] { 0, 0, 0, 0 }, cx, activation), cx, activation);
      }

      // The loop counter lives in the activation like the other locals, so it is read and written
      // by name on every pass.
      org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(cx, activation, "i"), org.mozilla.javascript.optimizer.OptRuntime.zeroObj, cx, activation, "i");

      // total is read once before the loop; on ipad data.length is 4, so rows are built for i = 0,
      // 1, 2 and 3.
      org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(cx, activation, "total"), org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "data"), "length", cx, activation), cx, activation, "total");
      // Rows are appended in data order, so a row's position in the table equals its index in
      // data, which onTableClick relies on when it uses e.index to pick the entry.
      while (org.mozilla.javascript.ScriptRuntime.cmp_LT(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "i"), org.mozilla.javascript.ScriptRuntime.name(cx, activation, "total"))) {
        // Each row is configured from tt.combine($$.ResultsTableRow, {}) with a new empty object
        // literal on every pass.
        org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(cx, activation, "row"), org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "Ti"), "UI", cx, activation), "createTableViewRow", cx, activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.optimizer.OptRuntime.call2(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "tt"), "combine", cx, activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "$$"), "ResultsTableRow", cx, activation), org.mozilla.javascript.ScriptRuntime.newObjectLiteral(org.mozilla.javascript.ScriptRuntime.emptyArgs, org.mozilla.javascript.ScriptRuntime.emptyArgs, new int[0], cx, activation), cx, activation), cx, activation), cx, activation, "row");

        // The image path is the fixed folder plus the entry's icon name; for i = 0 that is
        // "/images/Icons/" + "car_icon.png", giving /images/Icons/car_icon.png.
        org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(cx, activation, "rowImage"), org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "Ti"), "UI", cx, activation), "createImageView", cx, activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.optimizer.OptRuntime.call2(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "tt"), "combine", cx, activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "$$"), "ResultsTableRowAnswerImage", cx, activation), org.mozilla.javascript.ScriptRuntime.newObjectLiteral(new Object[] { "image" }, new Object[] { org.mozilla.javascript.ScriptRuntime.add("/images/Icons/", org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "data"), org.mozilla.javascript.ScriptRuntime.name(cx, activation, "i"), cx, activation), "icon", cx, activation)) }, new int[] { 0 }, cx, activation), cx, activation), cx, activation), cx, activation, "rowImage");

        // callN is used because tt.combine gets three arguments here: $$.Label,
        // $$.UpgradeTableRowTitle and an object whose text is data[i].title.
        org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(cx, activation, "titleLbl"), org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "Ti"), "UI", cx, activation), "createLabel", cx, activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.optimizer.OptRuntime.callN(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "tt"), "combine", cx, activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), new Object[] { org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "$$"), "Label", cx, activation), org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "$$"), "UpgradeTableRowTitle", cx, activation), org.mozilla.javascript.ScriptRuntime.newObjectLiteral(new Object[] { "text" }, new Object[] { org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "data"), org.mozilla.javascript.ScriptRuntime.name(cx, activation, "i"), cx, activation), "title", cx, activation) }, new int[] { 0 }, cx, activation) }, cx, activation), cx, activation), cx, activation, "titleLbl");

        // Same pattern as the title label, with $$.UpgradeTableRowDetails and data[i].description
        // as the text.
        org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(cx, activation, "detailLbl"), org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "Ti"), "UI", cx, activation), "createLabel", cx, activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.optimizer.OptRuntime.callN(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "tt"), "combine", cx, activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), new Object[] { org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "$$"), "Label", cx, activation), org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "$$"), "UpgradeTableRowDetails", cx, activation), org.mozilla.javascript.ScriptRuntime.newObjectLiteral(new Object[] { "text" }, new Object[] { org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "data"), org.mozilla.javascript.ScriptRuntime.name(cx, activation, "i"), cx, activation), "description", cx, activation) }, new int[] { 0 }, cx, activation) }, cx, activation), cx, activation), cx, activation, "detailLbl");

        // Children go into the row in the order image, title label, detail label.
        org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "row"), "add", cx, activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.ScriptRuntime.name(cx, activation, "rowImage"), cx, activation);

        org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "row"), "add", cx, activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.ScriptRuntime.name(cx, activation, "titleLbl"), cx, activation);

        org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "row"), "add", cx, activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.ScriptRuntime.name(cx, activation, "detailLbl"), cx, activation);

        // The finished row is appended only after all three children are added to it.
        org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "mainTable"), "appendRow", cx, activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.ScriptRuntime.name(cx, activation, "row"), cx, activation);

        // Increments the i held in the activation; total never changes inside the loop, so without
        // this step the loop would not end.
        org.mozilla.javascript.ScriptRuntime.nameIncrDecr(activation, "i", cx, 2);
      }

      TheoryTest_ui_view_upgrade listener;
      // getPropFunctionAndThis returns the addEventListener function and leaves mainTable as the
      // stored this-object, which must be read by lastStoredScriptable before any other property
      // call replaces it.
      org.mozilla.javascript.Callable addListener = org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "mainTable"), "addEventListener", cx, activation);

      org.mozilla.javascript.Scriptable listenerTarget = org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx);
      // Each listener is created with this activation as parent scope and inherits _dcp, so the
      // handler resolves win, header, mainTable and data from this window's call rather than from
      // another one.
      listener = new TheoryTest_ui_view_upgrade(activation, cx, 3);
      listener._dcp = fun._dcp;
      org.mozilla.javascript.optimizer.OptRuntime.call2(addListener, listenerTarget, "click", listener, cx, activation);

      // The back handler (id 4) is registered on header under the same event string that the
      // header's button descriptor carries.
      addListener = org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "header"), "addEventListener", cx, activation);

      listenerTarget = org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx);
      listener = new TheoryTest_ui_view_upgrade(activation, cx, 4);
      listener._dcp = fun._dcp;
      org.mozilla.javascript.optimizer.OptRuntime.call2(addListener, listenerTarget, "app:Test.FullResults.Back", listener, cx, activation);

      addListener = org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "win"), "addEventListener", cx, activation);

      listenerTarget = org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx);
      // The open handler (id 5) attaches the header and table to win, so the window gets its
      // content only once it is opened.
      listener = new TheoryTest_ui_view_upgrade(activation, cx, 5);
      listener._dcp = fun._dcp;
      org.mozilla.javascript.optimizer.OptRuntime.call2(addListener, listenerTarget, "open", listener, cx, activation);

      // Returns the window still empty; the table and header are added by onWindowOpen when win
      // fires open.
      return org.mozilla.javascript.ScriptRuntime.name(cx, activation, "win");
    }
    finally
    {
      // Pops the activation pushed at the start, also when any of the UI calls above throws.
      org.mozilla.javascript.ScriptRuntime.exitActivationFunction(cx);
    }
  }

  // Opens the store page of the clicked row for the current platform.
  private static Object onTableClick(TheoryTest_ui_view_upgrade fun, org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope, org.mozilla.javascript.Scriptable thisObj, Object[] args)
  {
    // parentScope is the activation of the createUpgradeView call that registered this handler, so
    // data is looked up there and matches the rows that call built.
    org.mozilla.javascript.Scriptable parentScope = fun.getParentScope();
    // padArguments fills a missing first argument with undefined, so reading index 0 cannot go out
    // of bounds when the event arrives with no arguments.
    Object[] paddedArgs = (args.length < 1) ? org.mozilla.javascript.ScriptRuntime.padArguments(args, 1) : args;
    Object e = paddedArgs[0];

    // open_url stays undefined for any os value other than iphone, ipad or android, and openURL
    // then receives undefined.
    Object open_url = org.mozilla.javascript.Undefined.instance;
    // $$.os is read again at click time. On iphone, tapping the third row gives e.index 2, so
    // data[2], the first hazard entry, supplies its ios_url.
    if ((org.mozilla.javascript.ScriptRuntime.shallowEq(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, parentScope, "$$"), "os", cx, parentScope), "iphone")) || (org.mozilla.javascript.ScriptRuntime.shallowEq(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, parentScope, "$$"), "os", cx, parentScope), "ipad")))
      open_url = org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.name(cx, parentScope, "data"), org.mozilla.javascript.ScriptRuntime.getObjectProp(e, "index", cx, parentScope), cx, parentScope), "ios_url", cx, parentScope);
    else if (org.mozilla.javascript.ScriptRuntime.shallowEq(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, parentScope, "$$"), "os", cx, parentScope), "android"))
      open_url = org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectElem(org.mozilla.javascript.ScriptRuntime.name(cx, parentScope, "data"), org.mozilla.javascript.ScriptRuntime.getObjectProp(e, "index", cx, parentScope), cx, parentScope), "android_url", cx, parentScope);
    org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, parentScope, "Ti"), "Platform", cx, parentScope), "openURL", cx, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), open_url, cx, parentScope);

    return org.mozilla.javascript.Undefined.instance;
  }

  /**
   * Handles the header's back event by closing the win of the createUpgradeView call that
   * registered it; its arguments are ignored.
   */
  private static Object onBack(TheoryTest_ui_view_upgrade fun, org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope, org.mozilla.javascript.Scriptable thisObj, Object[] args)
  {
    org.mozilla.javascript.Scriptable parentScope = fun.getParentScope();
    org.mozilla.javascript.optimizer.OptRuntime.callProp0(org.mozilla.javascript.ScriptRuntime.name(cx, parentScope, "win"), "close", cx, parentScope);
    return org.mozilla.javascript.Undefined.instance;
  }

  /**
   * Runs when win fires open: tt.header is given both header and mainTable before either view is
   * attached, then mainTable and afterwards header are added to win.
   */
  private static Object onWindowOpen(TheoryTest_ui_view_upgrade fun, org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope, org.mozilla.javascript.Scriptable thisObj, Object[] args)
  {
    org.mozilla.javascript.Scriptable parentScope = fun.getParentScope();
    org.mozilla.javascript.optimizer.OptRuntime.call2(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, parentScope, "tt"), "header", cx, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.ScriptRuntime.name(cx, parentScope, "header"), org.mozilla.javascript.ScriptRuntime.name(cx, parentScope, "mainTable"), cx, parentScope);

    org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, parentScope, "win"), "add", cx, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.ScriptRuntime.name(cx, parentScope, "mainTable"), cx, parentScope);

    org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, parentScope, "win"), "add", cx, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.ScriptRuntime.name(cx, parentScope, "header"), cx, parentScope);
    return org.mozilla.javascript.Undefined.instance;
  }

  // Top-level script: runs the wrapping anonymous function.
  private static Object runScript(TheoryTest_ui_view_upgrade fun, org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope, org.mozilla.javascript.Scriptable thisObj, Object[] args)
  {
    // Declares the script's top-level names in scope before anything runs; false marks this as
    // ordinary script code, not eval code.
    org.mozilla.javascript.ScriptRuntime.initScript(fun, thisObj, cx, scope, false);

    // The setup function gets the top-level scope as parent and is called with no arguments and
    // the this-object stored by getValueFunctionAndThis.
    TheoryTest_ui_view_upgrade setupFunction = new TheoryTest_ui_view_upgrade(scope, cx, 1);
    // The _dcp chain starts here: the setup function points at this script instance, and the
    // factory and handlers copy that value onward.
    setupFunction._dcp = fun;
    return org.mozilla.javascript.optimizer.OptRuntime.call0(org.mozilla.javascript.ScriptRuntime.getValueFunctionAndThis(setupFunction, cx), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), cx, scope);
  }

  /**
   * Used by main; id 0 makes call() run runScript, and this constructor sets up no scope.
   */
  public TheoryTest_ui_view_upgrade()
  {
    this.id = 0;
  }

  /**
   * Every id reaches initScriptFunction with the given scope, which becomes the function's parent
   * scope; ids other than 2 to 5, including 1, go through init1.
   */
  public TheoryTest_ui_view_upgrade(org.mozilla.javascript.Scriptable scope, org.mozilla.javascript.Context cx, int id) {
    this.id = id;
    switch (id) { case 2:
      init2(cx, scope); break;
    case 3:
      init3(cx, scope); break;
    case 4:
      init4(cx, scope); break;
    case 5:
      init5(cx, scope); break;
    default:
      init1(cx, scope); break;
    }
  }

  private final void init1(org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope)
  {
    initScriptFunction(cx, scope);
  }

  private final void init2(org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope)
  {
    initScriptFunction(cx, scope);
  }

  private final void init3(org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope)
  {
    initScriptFunction(cx, scope);
  }

  private final void init4(org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope)
  {
    initScriptFunction(cx, scope);
  }

  private final void init5(org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope)
  {
    initScriptFunction(cx, scope);
  }

  public static void main(String[] args)
  {
    // Hands a fresh id 0 instance and the command-line arguments to TiScriptRunner.main.
    org.appcelerator.titanium.TiScriptRunner.main(new TheoryTest_ui_view_upgrade(), args);
  }

  // Each instance stands for one compiled function, chosen by id.
  @Override
  public final Object call(org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope, org.mozilla.javascript.Scriptable thisObj, Object[] args)
  {
    Object ret;
    // Without a top call on the context, doTopCall sets one up and calls back into call(), which
    // then takes the switch below, so each body runs inside a top-level call.
    if (!org.mozilla.javascript.ScriptRuntime.hasTopCall(cx))
      ret = org.mozilla.javascript.ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
    else
      switch (this.id) {
      case 1:
        ret = installCreateUpgradeView(this, cx, scope, thisObj, args); break;
      case 2:
        ret = createUpgradeView(this, cx, scope, thisObj, args); break;
      case 3:
        ret = onTableClick(this, cx, scope, thisObj, args); break;
      case 4:
        ret = onBack(this, cx, scope, thisObj, args); break;
      case 5:
        ret = onWindowOpen(this, cx, scope, thisObj, args); break;
      default:
        // Id 0 and any unknown id run the top-level script body.
        ret = runScript(this, cx, scope, thisObj, args);
      }
    return ret;
  }

  @Override
  public final Object exec(org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope)
  {
    // Uses scope as both scope and this, with null arguments; runScript passes those arguments on
    // to nothing, so null is harmless there.
    return call(cx, scope, scope, null);
  }

  @Override
  public int getParamCount()
  {
    // The factory and the click handler report one declared parameter; all others report none.
    int count;
    switch (this.id) { case 1:
      count = 0; break;
    case 2:
      count = 1; break;
    case 3:
      count = 1; break;
    case 4:
      count = 0; break;
    case 5:
      count = 0; break;
    default:
      count = 0; } return count;
  }
  @Override
  public int getParamAndVarCount() {
    // Id 2 has 12 slots, index 0 plus the 11 locals named by getParamOrVarName from win to
    // detailLbl; id 3 has 2 slots, e and open_url.
    int count;
    switch (this.id) { case 1:
      count = 0; break;
    case 2:
      count = 12; break;
    case 3:
      count = 2; break;
    case 4:
      count = 0; break;
    case 5:
      count = 0; break;
    default:
      count = 0; } return count;
  }

  @Override
  public int getLanguageVersion() {
    // 0 is Rhino's default language version.
    return 0;
  }

  @Override
  public boolean getParamOrVarConst(int index)
  {
    // Every path ends with result set to false, so no slot of any function is reported as const.
    boolean result;
    switch (this.id) {
    case 2:
      switch (index) {
      default:
        result = false; break; } break;
    case 3:
      switch (index) {
      default:
        result = false; break; } break;
    }
    result = false;
    return result;
  }

  @Override
  public String getParamOrVarName(int index)
  {
    // For id 2, index 0 maps to _args and 1 to 11 to the locals in the order they are first
    // assigned; for id 3, index 1 is open_url and any other index is e; all other ids have no
    // names.
    String result;
    switch (this.id) {
    case 1:
      result = null; break;
    case 2:
      switch (index) {
      case 1:
        result = "win"; break;
      case 2:
        result = "body"; break;
      case 3:
        result = "header"; break;
      case 4:
        result = "mainTable"; break;
      case 5:
        result = "data"; break;
      case 6:
        result = "i"; break;
      case 7:
        result = "total"; break;
      case 8:
        result = "row"; break;
      case 9:
        result = "rowImage"; break;
      case 10:
        result = "titleLbl"; break;
      case 11:
        result = "detailLbl"; break;
      default:
        result = "_args"; } break;
    case 3:
      switch (index) {
      case 1:
        result = "open_url"; break;
      default:
        result = "e"; } break;
    case 4:
      result = null; break;
    case 5:
      result = null; break;
    default:
      result = null;
    }return result;
  }

  @Override
  public String getFunctionName()
  {
    // Every function, factory and handlers included, reports an empty name.
    String result;
    switch (this.id) {
    default:
      result = ""; } return result;
  }
}
