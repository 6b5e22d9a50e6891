// Stand-in for Titanium Mobile's application class: holds the app info, the stylesheet, the
// properties and the modules that the subclass boots into each activity's TiContext.
package org.appcelerator.titanium;

import android.app.Application;
import android.util.Log;
import java.util.ArrayList;

public abstract class TiApplication extends Application {
	private static final String TAG = "TiApplication";

	protected ITiAppInfo appInfo;
	protected TiStylesheet stylesheet;
	protected final ArrayList<TiProxy> modules = new ArrayList<>();
	private TiProperties systemProperties;
	private TiProperties appProperties;

	@Override
	public void onCreate() {
		super.onCreate();
		systemProperties = new TiProperties(this, "system");
		appProperties = new TiProperties(this, "titanium");
	}

	public TiProperties getSystemProperties() {
		return systemProperties;
	}

	public TiProperties getAppProperties() {
		return appProperties;
	}

	public ITiAppInfo getAppInfo() {
		return appInfo;
	}

	/** Runs once appInfo and the system properties it wrote are set. */
	protected void postAppInfo() {
		Log.i(TAG, appInfo.getName() + " " + appInfo.getVersion() + " ("
			+ systemProperties.getString("ti.deploytype", "development") + ")");
	}

	/** Runs once the stylesheet is set. */
	protected void postOnCreate() {
		Log.i(TAG, "stylesheet " + stylesheet.getClass().getSimpleName());
	}

	/** Adds the modules the scripts use to {@link #modules}, each made for this context. */
	protected abstract void bootModules(TiContext tiContext);
}
