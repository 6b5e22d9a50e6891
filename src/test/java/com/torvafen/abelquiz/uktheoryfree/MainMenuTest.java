/*
 * JUnit makes a new instance for each test, so every test starts a fresh app and keeps the main
 * menu from before any click. click(title) finds a menu button by its title, fires its click and
 * returns the top window, which is the window just opened if the click opened one. The tests check
 * which window or activity each entry leads to, and how the icon-titles setting reshapes a header
 * that is already open.
 */
package com.torvafen.abelquiz.uktheoryfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ti.modules.titanium.ui.ViewProxy;

/** The main menu's buttons and footer, clicked in the running app. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    private final AppHarness app = AppHarness.start();
    private final ViewProxy menu = app.window();

    private ViewProxy click(String title) {
        app.click(AppHarness.find(menu, "title", title));
        return app.window();
    }

    @Test
    public void practiceQuestionsOpensTheCategoryList() {
        ViewProxy win = click("Practice Questions");
        assertEquals(2, app.windows().size());
        assertNotNull(AppHarness.find(win, "text", "Practice Questions"));
    }

    @Test
    public void bookLessonsOpensItsPageAndBackClosesIt() {
        ViewProxy web = click("Book Lessons").getChildren().get(0);
        assertEquals("WebView", web.getKind());
        assertTrue(String.valueOf(web.prop("url")).startsWith("https://"));
        // The back button is found by its image. After it closes the page, the menu must be the
        // top window again.
        app.click(AppHarness.find(app.window(), "backgroundImage", "images/back_up.png"));
        assertEquals(menu, app.window());
    }

    @Test
    public void upgradeRowOpensItsStorePage() {
        ViewProxy table = click("Upgrade").getChildren().get(0);
        // The Upgrade window's first child is a table with two rows. Tapping index 1 must start a
        // view intent for the store URI, which Robolectric records instead of launching.
        assertEquals(2, table.getChildren().size());
        app.tap(table, 1);
        Intent intent = shadowOf(app.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.torvafen.abelquiz.ukbiketheory", intent.getDataString());
    }

    @Test
    public void footerOpensTheAppWebsite() {
        // The footer is the menu view whose bottom reads as "0"; its page must load Ti.App.url and
        // show the app's name.
        app.click(AppHarness.find(menu, "bottom", "0"));
        ViewProxy win = app.window();
        assertEquals(app.eval("Ti.App.url"), win.getChildren().get(0).prop("url"));
        assertNotNull(AppHarness.find(win, "text", "Theory Free"));
    }

    @Test
    public void facebookAsksToSignIn() {
        // Records e.success for every login event, so the joined result shows how many events
        // fired and how each ended.
        app.eval("var logins = []; Ti.Facebook.addEventListener('login', function (e) { logins.push(e.success); })");
        click("Share on Facebook");
        assertEquals("publish_stream", app.eval("Ti.Facebook.permissions[0]"));
        assertEquals("string", app.eval("typeof Ti.Facebook.appid"));
        // "false" means exactly one login event fired and it did not succeed.
        assertEquals("false", app.eval("logins.join()"));
    }

    @Test
    public void toggleIconTitlesRelaysOpenHeaders() {
        // The second child of the Upgrade window is its header; the back button is looked up once
        // and re-read after each toggle.
        ViewProxy header = click("Upgrade").getChildren().get(1);
        ViewProxy back = AppHarness.find(header, "backgroundImage", "images/back_up.png");
        // the title label's height is HeaderLabel's, which tt.combine lets override Label's
        assertEquals(40, ((Number) AppHarness.find(header, "text", "Upgrade").prop("height")).intValue());
        // Header height while icon titles are shown, kept for comparison after the second toggle.
        Object tall = header.prop("height");
        click("Toggle Icon Titles");
        assertEquals(false, app.eval("Ti.App.Properties.getBool('showHeaderIconTitles')"));
        // With titles off, the header takes the theme's plain height and the back button moves to
        // top 8.
        assertEquals(app.eval("tt.ui.theme.headerHeight"), header.prop("height"));
        assertEquals(8, ((Number) back.prop("top")).intValue());
        click("Toggle Icon Titles");
        assertEquals(true, app.eval("Ti.App.Properties.getBool('showHeaderIconTitles')"));
        // Toggling back restores both the stored flag and the original header height.
        assertEquals(tall, header.prop("height"));
        assertTrue(((Number) back.prop("top")).intValue() != 8);
    }
}
