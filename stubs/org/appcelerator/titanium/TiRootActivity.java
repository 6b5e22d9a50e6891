// Stand-in for Titanium Mobile's root activity: makes the TiContext, lets the application boot its
// modules into it and runs the app script class.
package org.appcelerator.titanium;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import java.util.Collections;

public class TiRootActivity extends Activity {
	private TiContext tiContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TiApplication app = (TiApplication) getApplication();
		tiContext = new TiContext(this, app);
		app.modules.clear();
		app.bootModules(tiContext);
		tiContext.start(app.modules);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		tiContext.module("Gesture").fireEvent("orientationchange",
			Collections.singletonMap("orientation", newConfig.orientation));
	}

	public TiContext getTiContext() {
		return tiContext;
	}
}
