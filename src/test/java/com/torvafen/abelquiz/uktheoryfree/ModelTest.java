/*
 * Drives the model's script API against the app's database through eval, with a fresh app for each
 * test. The tests check that setSetting only updates names that already exist and that category
 * setters change what the getters return. They also check that a session stores its questions in
 * order and records answers, and that a category set to randomise rebuilds the session in random
 * order.
 */
package com.torvafen.abelquiz.uktheoryfree;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {
    /**
     * Counts the rows of the setting table and closes the result set and database. The final bare
     * n becomes the script's value.
     */
    private static final String SETTING_ROWS =
        "var db = tt.model.getDb(); var r = db.execute('SELECT COUNT(*) AS n FROM setting'); var n = r.fieldByName('n'); r.close(); db.close(); n";

    @Test
    public void settingsReadAndWriteOnlyExistingNames() {
        AppHarness app = AppHarness.start();
        assertEquals("1", app.eval("tt.model.Settings.getSetting('sound')"));
        // Row count taken before the writes.
        Object rows = app.eval(SETTING_ROWS);
        app.eval("tt.model.Settings.setSetting('sound', '0'); tt.model.Settings.setSetting('volume', '5')");
        assertEquals("0", app.eval("tt.model.Settings.getSetting('sound')"));
        // The count is unchanged after setting 'volume', so an unknown name adds no row.
        assertEquals(rows, app.eval(SETTING_ROWS));
    }

    @Test
    public void categorySettersChangeWhatIsRead() {
        AppHarness app = AppHarness.start();
        app.eval("tt.model.setAppCategoryFlaggedMode(1, 1); tt.model.setAppCategoryCurrentQuestion(2, 2);"
            + "tt.model.setAppCategoryGroupMaxQuestion(1, 1); tt.model.setAppCategoryMaxQuestion(3, 2)");
        assertEquals(true, app.eval("tt.model.AppCategory(1).flaggedMode"));
        // Category 2 is in progress, so the group maximum leaves it at 3.
        assertEquals("1/0,3/2,2/0", app.eval(
            "tt.model.getAppCategories(1).map(function(c) { return c.maxQuestions + '/' + c.currentQuestion; }).join()"));
    }

    @Test
    public void sessionHoldsQuestionsInOrderAndMarksAnswers() {
        AppHarness app = AppHarness.start();
        String results = "tt.model.Question.getFullResults(1).map(function(r) { return r.orderId + ':' + r.id + ':' + r.marked; }).join()";
        app.eval("tt.model.Session.start(1); tt.model.Session.setAnswer(1, 1, 1); tt.model.Session.setAnswer(1, 2, 5)");
        assertEquals(2.0, app.eval("tt.model.Session.getQuestionId(1, 2)"));
        // Each entry reads orderId:id:marked. Answer 5 of question 2 is not the correct one (see
        // the answers list below), so question 2 is marked 0. Question 3 was never answered, so
        // its mark is null.
        assertEquals("1:1:1,2:2:0,3:3:null", app.eval(results));
        assertEquals("2|1|2|5|Look over your shoulder.|5=false 6=true 7=false 8=false", app.eval(
            "var q = tt.model.Question.getQuestion(2, 1, 2, false);"
            + "[q.id, q.category, q.orderId, q.answerId, q.hint, q.answers.map(function(a) { return a.id + '=' + a.correct; }).join(' ')].join('|')"));
        // A new start replaces the rows: random order, as many as maxQuestions.
        app.eval("var db = tt.model.getDb(); db.execute('UPDATE AppCategories SET randomise = 1 WHERE id = 1'); db.close();"
            + "tt.model.setAppCategoryMaxQuestion(1, 2); tt.model.Session.start(1)");
        assertEquals(true, app.eval("var r = tt.model.Question.getFullResults(1);"
            + "r.length == 2 && r[0].orderId == 1 && r[1].orderId == 2 && r[0].id != r[1].id && r[0].id <= 4 && r[1].id <= 4 && r[0].marked == null"));
    }
}
