/*
 * Opens the category list from the main menu and checks the second row's texts. It then replaces
 * tt.ui.createBeginTestWindow in script to record the category that a tap passes. Finally it
 * checks that the row shows new progress after the model changes and app:Test.Close fires.
 */
package com.torvafen.abelquiz.uktheoryfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ti.modules.titanium.ui.ViewProxy;

@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {
    @Test
    public void listsGroupAndRefreshesTappedRow() {
        AppHarness app = AppHarness.start();
        app.click(AppHarness.find(app.window(), "title", "Practice Questions"));
        ViewProxy list = AppHarness.table(app.window());
        assertEquals(3, list.getChildren().size());
        ViewProxy row = list.getChildren().get(1);
        for (String text : new String[] {"Road Signs", "0%", "Current Question: -", "Total: 3"}) {
            assertTrue(text, AppHarness.find(row, "text", text) != null);
        }
        // The replacement returns a bare window, so the tap records its argument without opening
        // the real begin screen.
        app.eval("var asked = []; tt.ui.createBeginTestWindow = function(a) { asked.push(a.category); return Ti.UI.createWindow(); }");
        app.tap(list, 1);
        assertEquals(2.0, app.eval("asked[0]"));
        app.eval("tt.model.setAppCategoryCurrentQuestion(2, 2); Ti.App.fireEvent('app:Test.Close')");
        // The row is read from the list again, since the refreshed row may be a new view.
        row = list.getChildren().get(1);
        // 67% is consistent with question 2 of 3, rounded.
        for (String text : new String[] {"Road Signs", "67%", "Current Question: 2", "Total: 3"}) {
            assertTrue(text, AppHarness.find(row, "text", text) != null);
        }
    }
}
