/*
 * Robolectric tests of the quiz screens, run through the real views against the server that
 * ServerTest starts. They cover the ongoing quiz list, answering paper 1's two questions, points
 * and the result sheet, refusal of a second submission, and the question reached surviving a pause
 * and resume. They also cover a result sheet with no record, leaving a tab early, and a missing
 * location. Every test starts with user id u1 cached and a fixed location set, and await runs the
 * main looper until the server's answers appear.
 */
package com.solmefen.clerk.activity.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.solmefen.clerk.R;
import com.solmefen.clerk.ServerTest;
import com.solmefen.clerk.config.Variable;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.view.ExamResultErrorDialog;
import com.solmefen.clerk.view.ExamResultSuccessDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuizTest extends ServerTest {

    @Before
    public void logIn() {
        await(() -> true); // the app's own location answer (none here) lands first
        // Only the user id is cached here, not the personal info that LoggedIn also stores.
        Cache.setUserId("u1");
        AMapLocation location = new AMapLocation("test");
        location.setLatitude(23.1);
        location.setLongitude(113.3);
        // ExamPagerActivity needs a location; withoutAPositionThePaperIsNotLoaded sets this back
        // to null to get the refusal.
        Variable.location = location;
    }

    private static Intent paper() {
        // paperId 1 is also the value the quiz list passes on when its only row is clicked.
        return new Intent().putExtra("eventId", 1).putExtra("paperId", 1);
    }

    /** Answers the two questions of paper 1 (the second is multiple choice) and submits. */
    private ExamPagerActivity answer(String first, String... second) {
        // setup runs create, start and resume, so the paper request is already under way before
        // the counter is checked.
        ExamPagerActivity activity = Robolectric.buildActivity(ExamPagerActivity.class, paper()).setup().get();
        TextView counter = activity.findViewById(R.id.countTV);
        // The counter reads 1/2 once the paper has arrived with two questions and page 0 is
        // showing; contentEquals compares the CharSequence directly.
        await(() -> "1/2".contentEquals(counter.getText()));
        click(page(activity, 0), first);
        tap(page(activity, 0).findViewById(R.id.next_btn));
        // No await is needed, because the next tap moves the pager at once.
        assertEquals("2/2", counter.getText().toString());
        View page2 = page(activity, 1);
        // The last page's button reads 提交 (submit), so the tap below submits the paper.
        assertEquals("提交", ((TextView) page2.findViewById(R.id.next_btn)).getText().toString());
        for (String option : second) {
            click(page2, option);
        }
        tap(page2.findViewById(R.id.next_btn));
        // Returned without waiting; each caller waits for the result dialog or toast it expects.
        return activity;
    }

    private static View page(ExamPagerActivity activity, int position) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Pages are matched by their selectposition argument rather than by fragment order,
            // which need not follow page order.
            if (f.getArguments().getInt("selectposition") == position) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + position);
    }

    private static void click(View page, String option) {
        // Maps a letter to its answer row: 'C' - 'A' = 2 picks answer_c_ll. Letters outside A to D
        // fall outside the array and throw.
        int id = new int[]{R.id.answer_a_ll, R.id.answer_b_ll, R.id.answer_c_ll, R.id.answer_d_ll}[option.charAt(0) - 'A'];
        tap(page.findViewById(id));
    }

    /** A click, then the main looper runs (ButterKnife takes one click per looper turn). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheOngoingQuizzesAndOpensAPaper() {
        // The list is filled from an asynchronous server reply, so the test waits for the adapter.
        Activity activity = Robolectric.buildActivity(AnswerActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.as_lv);
        await(() -> list.getAdapter() != null);
        // The server has exactly one ongoing quiz.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("感冒用药知识问答", ((TextView) row.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("+20", ((TextView) row.findViewById(R.id.score_tv)).getText().toString());
        // Checked by prefix, so whatever follows the remaining-day count does not matter.
        assertTrue(((TextView) row.findViewById(R.id.count_down_tv)).getText().toString().startsWith("剩余29天"));

        list.performItemClick(row, 0, 0);
        // Robolectric only records the started intent; the paper screen is not actually launched
        // here.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExamPagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("paperId", 0));
    }

    @Test
    public void aRightPaperWinsThePointsAndShowsTheResultSheet() {
        // A on the first question, then A and C on the multiple-choice one; the assertions below
        // show this earns the full 20 points.
        ExamPagerActivity activity = answer("A", "A", "C");
        await(() -> ShadowDialog.getLatestDialog() instanceof ExamResultSuccessDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("恭喜您全部答对，获得20积分", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // Checks the points in the server's own user record, not just the text of the dialog.
        assertEquals(20, server.user("13800000001").get("answerNumber").getAsInt());

        dialog.findViewById(R.id.scan_my_result).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The result sheet is built from the captured intent, because Robolectric does not start
        // it.
        ExamResultActivity result = Robolectric.buildActivity(ExamResultActivity.class, next).setup().get();
        TextView count = result.findViewById(R.id.result_correct_count);
        // The text stays empty until the result request has been answered.
        await(() -> count.getText().length() > 0);
        assertEquals("总共2题，正确2题，错误0题", count.getText().toString());
    }

    @Test
    public void aPartlyAnsweredMultipleChoiceIsMarkedWrong() {
        // Only A is picked on the multiple-choice question, so C is missing.
        answer("A", "A");
        await(() -> ShadowDialog.getLatestDialog() instanceof ExamResultErrorDialog);
        // No answerNumber key at all, so a wrong paper awards nothing.
        assertEquals(false, server.user("13800000001").has("answerNumber"));
    }

    @Test
    public void aSecondSubmissionIsRefused() {
        // A wrong first paper still counts as taking part, so the correct second try is refused
        // with a toast.
        answer("B", "A", "C");
        await(() -> ShadowDialog.getLatestDialog() instanceof ExamResultErrorDialog);
        answer("A", "A", "C");
        await(() -> "您已参加过该活动，不可以再次参加哦".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void midPaperTheQuestionReachedOutlastsAResumeAndACancelledBack() {
        // The controller is kept so the same activity can be paused and resumed.
        ActivityController<ExamPagerActivity> controller = Robolectric.buildActivity(ExamPagerActivity.class, paper()).setup();
        ExamPagerActivity activity = controller.get();
        TextView counter = activity.findViewById(R.id.countTV);
        await(() -> "1/2".contentEquals(counter.getText()));
        click(page(activity, 0), "A");
        tap(page(activity, 0).findViewById(R.id.next_btn));
        // Reloading on resume would send the pager back to page 0; the assertions below show it
        // stays on page 1.
        controller.pause().resume();
        await(() -> !ShadowDialog.getLatestDialog().isShowing()); // a reload would show its wait
        assertEquals("2/2", counter.getText().toString());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.exam_viewpager)).getCurrentItem());

        // Back is sent as a key-down and key-up pair rather than through onBackPressed, so it goes
        // through the activity's key dispatch.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("题目尚未答完，是否退出！", shadowOf(prompt).getMessage().toString());
        // The negative button keeps the paper open, so the activity must not be finishing.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aResultSheetWithoutARecordSaysWhyAndEndsItsWait() {
        // Opened with the same paper extras but without any submitted answer, so the server has no
        // record to return.
        Robolectric.buildActivity(ExamResultActivity.class, paper()).setup();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("还没有答题记录", ShadowToast.getTextOfLatestToast());
        // The wait dialog must also be dismissed on this no-record path.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leavingTheEndedTabBeforeItsListArrivesIsSafe() {
        ViewPager tabs = Robolectric.buildActivity(AnswerActivity.class).setup().get().findViewById(R.id.pager);
        synchronized (server) { // the list is asked for and the tab left before any answer
            tabs.setCurrentItem(2);
            tabs.setCurrentItem(0);
        }
        // There are no assertions: the test passes if a second of looper time, which delivers the
        // late list answer to a tab already left, throws nothing.
        runFor(1000);
    }

    @Test
    public void withoutAPositionThePaperIsNotLoaded() {
        // Clears the location that logIn set, before the screen opens.
        Variable.location = null;
        Robolectric.buildActivity(ExamPagerActivity.class, paper()).setup();
        // The refusal dialog appears during setup, so no await is needed.
        assertEquals("您已关闭定位功能，请开启后重新尝试",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
