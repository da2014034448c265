/*
 * Checks daily sign-in. The first tap of sign_btn credits 5 points, marks today in the SignView
 * calendar and disables the button, and a repeat on the same day is refused. open waits until the
 * screen is ready, then advances the main looper a little so posted UI work settles.
 */
package com.solmefen.clerk.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solmefen.clerk.R;
import com.solmefen.clerk.ServerTest;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.view.SignView;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DailySignActivityTest extends ServerTest {

    @Before
    public void logIn() {
        Cache.setUserId("u1");
    }

    private Activity open() {
        Activity activity = Robolectric.buildActivity(DailySignActivity.class).setup().get();
        // The condition accepts either a disabled button or a present day panel, so open serves
        // both the unsigned and the already-signed state.
        await(() -> !activity.findViewById(R.id.sign_btn).isEnabled() || activity.findViewById(R.id.day_rl) != null);
        // Idling 100 ms lets delayed UI posts run before the caller reads views.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        return activity;
    }

    @Test
    public void signsInOnceADayAndCountsThePointsUp() {
        Activity activity = open();
        Button sign = activity.findViewById(R.id.sign_btn);
        assertTrue(sign.isEnabled());
        sign.performClick();
        // The label switches to a "+" count when the server answers; the count then animates up to
        // its final value.
        await(() -> sign.getText().toString().startsWith("+"));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); // the count-up animation
        assertEquals("+5", sign.getText().toString());
        assertFalse(sign.isEnabled());
        // SignView is expected to record today's day of the month as a number.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        assertTrue(((SignView) activity.findViewById(R.id.daily_sv)).getSignedDays().contains(today));
        // The server stores the 5 points in the user's signNumber.
        assertEquals(5, server.user("13800000001").get("signNumber").getAsInt());

        // the next visit shows today signed, and the star of the day
        Activity again = open();
        // day_rl shows once the day's signing information has loaded.
        await(() -> again.findViewById(R.id.day_rl).getVisibility() == View.VISIBLE);
        assertEquals("已签到", ((Button) again.findViewById(R.id.sign_btn)).getText().toString());
        assertEquals("小王获得5积分", ((TextView) again.findViewById(R.id.day_info_tv)).getText().toString());
        assertTrue(((SignView) again.findViewById(R.id.daily_sv)).getSignedDays().contains(today));
    }

    @Test
    public void aSecondCheckInTheSameDayIsRefused() {
        Activity first = open();
        first.findViewById(R.id.sign_btn).performClick();
        await(() -> server.user("13800000001").has("signNumber"));
        // Idling lets the first screen finish handling its answer before the second screen opens.
        shadowOf(Looper.getMainLooper()).idle();

        Activity second = Robolectric.buildActivity(DailySignActivity.class).setup().get();
        // The click comes straight away, without open's wait. The refusal toast and the unchanged
        // total of 5 show that nothing more was credited.
        second.findViewById(R.id.sign_btn).performClick();
        await(() -> "今天已经签到过了，明天再来吧".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, server.user("13800000001").get("signNumber").getAsInt());
    }
}
