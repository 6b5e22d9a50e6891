/*
 * Supplies fixed identity and display values to the Titanium runtime, and when constructed writes
 * two entries into the application's system properties.
 */
package com.torvafen.abelquiz.uktheoryfree;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiProperties;

public final class TheoryFreeAppInfo implements ITiAppInfo {
	private static final String LCAT = "AppInfo";

	/**
	 * Building this object changes app-wide state: it sets ti.android.threadstacksize to 32768 and
	 * ti.deploytype to production in the system properties taken from app.
	 */
	public TheoryFreeAppInfo(TiApplication app) {
		TiProperties properties = app.getSystemProperties();
		properties.setInt("ti.android.threadstacksize", 32768);
		properties.setString("ti.deploytype", "production");
	}

	/**
	 * Returns the same string as this class's package name.
	 */
	public String getId() {
		return "com.torvafen.abelquiz.uktheoryfree";
	}

	public String getName() {
		return "Theory Free";
	}

	public String getVersion() {
		return "2.3";
	}

	public String getPublisher() {
		return "Sample Works";
	}

	public String getUrl() {
		return "http://www.sample-works.example";
	}

	public String getCopyright() {
		return "2011 Sample Works";
	}

	public String getDescription() {
		return "not specified";
	}

	public String getIcon() {
		return "appicon.png";
	}

	public boolean isAnalyticsEnabled() {
		return false;
	}

	public String getGUID() {
		return "YOUR_APP_GUID";
	}

	public boolean isFullscreen() {
		return true;
	}

	public boolean isNavBarHidden() {
		return true;
	}
}
