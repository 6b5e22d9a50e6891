/*
 * Starts the Titanium Android application. onCreate installs the app info and the stylesheet, and
 * bootModules adds the built-in Titanium modules to the inherited modules list, each built with
 * the TiContext it is given.
 */
package com.torvafen.abelquiz.uktheoryfree;

import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiContext;

public final class TheoryFreeApplication extends TiApplication {

	private static final String TAG = "TheoryFreeApplication";

	public void onCreate() {
		super.onCreate();

		// appInfo is assigned before postAppInfo runs, and stylesheet before postOnCreate, so each
		// field is already set when the matching post call runs.
		appInfo = new TheoryFreeAppInfo(this);
		postAppInfo();
		stylesheet = new ApplicationStylesheet();
		postOnCreate();
	}
	
	@Override
	protected void bootModules(TiContext tiContext) {
		// Each module is appended in this order to the inherited list, and nothing is removed or
		// checked for duplicates, so calling this a second time would add a second set.
		modules.add(new ti.modules.titanium.locale.LocaleModule(tiContext));

		modules.add(new ti.modules.titanium.app.AppModule(tiContext));

		modules.add(new ti.modules.titanium.analytics.AnalyticsModule(tiContext));

		modules.add(new ti.modules.titanium.api.APIModule(tiContext));

		modules.add(new ti.modules.titanium.xml.XMLModule(tiContext));

		modules.add(new ti.modules.titanium.network.NetworkModule(tiContext));

		modules.add(new ti.modules.titanium.media.MediaModule(tiContext));

		modules.add(new ti.modules.titanium.platform.PlatformModule(tiContext));

		modules.add(new ti.modules.titanium.json.JSONModule(tiContext));

		modules.add(new ti.modules.titanium.android.AndroidModule(tiContext));

		modules.add(new ti.modules.titanium.facebook.FacebookModule(tiContext));

		modules.add(new ti.modules.titanium.database.DatabaseModule(tiContext));

		modules.add(new ti.modules.titanium.ui.UIModule(tiContext));

		modules.add(new ti.modules.titanium.filesystem.FilesystemModule(tiContext));

		modules.add(new ti.modules.titanium.gesture.GestureModule(tiContext));

	}
}
