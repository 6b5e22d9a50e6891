/*
 * Drives a practice test through the real UI: the category list, the begin window's Start or
 * Continue button, the test window's icon buttons and the results window. Each step is checked
 * against both the views and model values read back by script. Fields live for a single test only;
 * the first begin call fills list, and later calls reuse it to tap the same table. The asserts
 * pair row 0 with category 1 and row 2 with category 3, a test timed from 2:00 that has no hint
 * button.
 */
package com.torvafen.abelquiz.uktheoryfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import ti.modules.titanium.ui.ViewProxy;

/** Taking a test: from the category list through the test window to the results. */
@RunWith(RobolectricTestRunner.class)
public class TestFlowTest {
    private static final String Q1 = "You feel drowsy on a long drive. What should you do?";
    private static final String Q2 = "What should you check last before pulling away from the kerb?";

    private final AppHarness app = AppHarness.start();
    private ViewProxy list;

    /** The view holding a label with this text (an answer button). */
    private static ViewProxy holder(ViewProxy root, String text) {
        for (ViewProxy c : root.getChildren()) {
            for (ViewProxy l : c.getChildren()) {
                if (text.equals(String.valueOf(l.prop("text")))) {
                    return c;
                }
            }
            ViewProxy h = holder(c, text);
            if (h != null) {
                return h;
            }
        }
        return null;
    }

    /** Taps the category row and starts (or continues) its test; returns the test window. */
    private ViewProxy begin(int row) {
        // Only the first call opens the list from the menu; later calls expect the list window to
        // still be open under the test.
        if (list == null) {
            app.click(AppHarness.find(app.window(), "title", "Practice Questions"));
            list = AppHarness.table(app.window());
        }
        app.tap(list, row);
        // A category with no progress offers Start Test and one already in progress offers
        // Continue Test. If neither is found, the click is given null.
        ViewProxy start = AppHarness.find(app.window(), "title", "Start Test");
        app.click(start != null ? start : AppHarness.find(app.window(), "title", "Continue Test"));
        return app.window();
    }

    private void press(ViewProxy win, String icon) {
        // Test-window buttons are found by image path; "next", for example, looks for
        // images/next.png.
        app.click(AppHarness.find(win, "backgroundImage", "images/" + icon + ".png"));
    }

    private Object current(int catId) {
        // Comes back as a Double, and reads 0.0 once a test has finished.
        return app.eval("tt.model.AppCategory(" + catId + ").currentQuestion");
    }

    @Test
    public void beginShowsTheFirstQuestionWithItsAnswers() {
        ViewProxy test = begin(0);
        assertNotNull(AppHarness.find(test, "text", Q1));
        for (String a : new String[] {"Stop at a safe place and rest", "Open the window and drive on", "Drive faster to get there sooner", "Turn the music up"}) {
            assertNotNull(a, holder(test, a));
        }
        assertEquals(1.0, current(1));
    }

    @Test
    public void nextAndBackMoveBetweenQuestionsAndSaveTheCurrentOne() {
        ViewProxy test = begin(0);
        app.click(holder(test, "Stop at a safe place and rest"));
        press(test, "next");
        assertNotNull(AppHarness.find(test, "text", Q2));
        assertNull(AppHarness.find(test, "text", Q1));
        // Moving to question 2 also stores 2 as the category's current question.
        assertEquals(2.0, current(1));
        press(test, "back_up");
        assertNotNull(AppHarness.find(test, "text", Q1));
        assertNull(AppHarness.find(test, "text", Q2));
        assertEquals(1.0, current(1));
        // The first answer given to question 1 is stored as mark 1.
        assertEquals(1.0, app.eval("tt.model.Question.getFullResults(1)[0].marked"));
        // Pressing back on question 1 closes the test window.
        press(test, "back_up");
        assertFalse(app.windows().contains(test));
    }

    @Test
    public void hintShowsTheHintAndIsAbsentUnderTestConditions() {
        ViewProxy test = begin(0);
        press(test, "answer");
        assertNotNull(AppHarness.find(test, "text", "A rest helps more than fresh air."));
        press(test, "back_up");
        // After the untimed test closes, this begins category 3, whose test has no hint button.
        assertNull(AppHarness.find(begin(2), "backgroundImage", "images/answer.png"));
    }

    @Test
    public void pauseStopsTheTimerUntilResume() {
        ViewProxy test = begin(2);
        assertNotNull(AppHarness.find(test, "text", "2:00"));
        // One second of looper time takes the timer from 2:00 to 1:59.
        app.idle(1000);
        assertNotNull(AppHarness.find(test, "text", "1:59"));
        press(test, "pause");
        // The five seconds pass while paused, so after Resume the clock still reads 1:59 and only
        // then moves on.
        app.idle(5000);
        app.click(AppHarness.find(app.window(), "title", "Resume Test"));
        assertEquals(test, app.window());
        assertNotNull(AppHarness.find(test, "text", "1:59"));
        app.idle(1000);
        assertNotNull(AppHarness.find(test, "text", "1:58"));
    }

    @Test
    public void exitKeepsTheProgressAndBeginningAgainResumes() {
        ViewProxy test = begin(0);
        press(test, "next");
        press(test, "pause");
        app.click(AppHarness.find(app.window(), "title", "Exit Test"));
        assertFalse(app.windows().contains(test));
        // The list row is updated while the test window is closed, before the test is begun again.
        assertNotNull(AppHarness.find(list.getChildren().get(0), "text", "Current Question: 2"));
        // Beginning again picks Continue Test and returns to the saved question 2.
        assertNotNull(AppHarness.find(begin(0), "text", Q2));
    }

    @Test
    public void exitWorksAfterAListLeftWithNoRowTapped() {
        app.click(AppHarness.find(app.window(), "title", "Practice Questions"));
        // Leaves the list without tapping a row. list is still null here, so begin opens the list
        // again.
        press(app.window(), "back_up");
        ViewProxy test = begin(0);
        press(test, "next");
        press(test, "pause");
        ViewProxy pause = app.window();
        app.click(AppHarness.find(pause, "title", "Exit Test"));
        assertFalse(app.windows().contains(pause));
        assertFalse(app.windows().contains(test));
        assertNotNull(AppHarness.find(list.getChildren().get(0), "text", "Current Question: 2"));
        // Nothing must be logged under the TiProxy tag during this flow.
        assertTrue(ShadowLog.getLogsForTag("TiProxy").isEmpty());
    }

    @Test
    public void finishingShowsTheMarksAndEachQuestionWithItsAnswer() {
        ViewProxy test = begin(0);
        app.click(holder(test, "Stop at a safe place and rest"));
        press(test, "next");
        app.click(holder(test, "The fuel gauge"));
        press(test, "next");
        // The third next, on the last question with no answer chosen, finishes the test.
        press(test, "next");
        assertFalse(app.windows().contains(test));
        // Finishing resets the category's current question to 0.
        assertEquals(0.0, current(1));
        ViewProxy results = app.window();
        assertNotNull(AppHarness.find(results, "image", "images/correct.png"));
        assertNotNull(AppHarness.find(results, "image", "images/wrong.png"));
        // Row 1 of the results table opens question 2's review, where the correct answer carries
        // the correct icon.
        app.tap(AppHarness.table(results), 1);
        ViewProxy blindSpot = holder(app.window(), "Your blind spot");
        assertNotNull(AppHarness.find(blindSpot, "image", "images/correct.png"));
        app.click(blindSpot);
        // Clicking an answer in review leaves the stored mark for question 2 at 0.
        assertEquals(0.0, app.eval("tt.model.Question.getFullResults(1)[1].marked"));
    }

    @Test
    public void theTimerRunningOutFinishesTheTest() {
        ViewProxy test = begin(2);
        // 120 000 ms is the whole 2:00 timer, so the test ends on its own.
        app.idle(120_000);
        assertFalse(app.windows().contains(test));
        assertEquals(0.0, current(3));
        assertNotNull(AppHarness.find(app.window(), "text", "Question 1"));
    }
}
