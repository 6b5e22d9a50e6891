/*
 * Starts the app, prints the main menu's view tree and checks that the menu is the only open
 * window, equals tt.app.mainWindow and has all five buttons. A second test rotates the
 * configuration and checks that the script-side platform size follows the display.
 */
package com.torvafen.abelquiz.uktheoryfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ti.modules.titanium.ui.ViewProxy;

/** The start: the README's start command runs this test, which prints the open window. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startShowsTheMainMenu() {
		AppHarness app = AppHarness.start();
		ViewProxy menu = app.window();
		// Printed before any assert, so the tree shows even when a check fails.
		System.out.print(AppHarness.describe(menu));
		assertEquals(1, app.windows().size());
		assertEquals(menu, app.eval("tt.app.mainWindow"));
		for (String title : new String[] { "Practice Questions", "Book Lessons", "Upgrade", "Share on Facebook", "Toggle Icon Titles" }) {
			assertNotNull(title, AppHarness.find(menu, "title", title));
		}
	}

	@Test
	public void orientationChangeUpdatesThePlatformSizeInTheStyles() {
		AppHarness app = AppHarness.start();
		Object portraitWidth = app.eval("tt.ui.properties.platformWidth");
		// "+land" adds the landscape qualifier to the current ones. configurationChange then
		// passes the new configuration to the running activity.
		RuntimeEnvironment.setQualifiers("+land");
		app.controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
		assertNotEquals(portraitWidth, app.eval("tt.ui.properties.platformWidth"));
		// The display height is cast to double because script numbers come back as Double.
		assertEquals((double) app.activity().getResources().getDisplayMetrics().heightPixels,
			app.eval("tt.ui.properties.platformHeight"));
	}
}
