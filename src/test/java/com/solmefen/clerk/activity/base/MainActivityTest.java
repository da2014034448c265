/*
 * Robolectric tests of the main screen, logged in as user 13800000001 against the server that
 * ServerTest starts. They cover switching tabs with the radio buttons and leaving with back, and
 * the home tab's banner, entry cards and activity list and where each leads. They also check that
 * every card kind draws and that a failed next-page load ends its loading, and they cover the
 * personal tab. Started screens are checked through Robolectric's record of the next started
 * intent; none is launched.
 */
package com.solmefen.clerk.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solmefen.clerk.LoggedIn;
import com.solmefen.clerk.R;
import com.solmefen.clerk.ServerTest;
import com.solmefen.clerk.activity.answer.AnswerActivity;
import com.solmefen.clerk.activity.personal.DrugStoreInfoActivity;
import com.solmefen.clerk.activity.reader.WebReaderActivity;
import com.solmefen.clerk.activity.setting.DailySignActivity;
import com.solmefen.clerk.fragment.main.HomeFragment;
import com.solmefen.clerk.fragment.main.InformationFragment;
import com.solmefen.clerk.fragment.main.PersonalFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTest {

    @Before
    public void logIn() {
        // Caches the user's id and personal info before any screen is built.
        LoggedIn.as(server, "13800000001");
    }

    /**
     * Returns the first fragment that is added and not hidden, or null when there is none.
     */
    private static Fragment shown(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Entries in the fragment list may be null, so they are checked before use.
            if (fragment != null && fragment.isAdded() && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    private static String next(Activity activity) {
        // Takes the most recent started intent, so each call sees a fresh one; it throws
        // NullPointerException if nothing was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theTabsSwitchPagesAndBackLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(main) instanceof HomeFragment);
        ((RadioButton) main.findViewById(R.id.tab_information)).setChecked(true);
        // Checking the radio button only schedules the fragment switch; executePendingTransactions
        // applies it before shown() looks.
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown(main) instanceof InformationFragment);
        ((RadioButton) main.findViewById(R.id.tab_personal)).setChecked(true);
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown(main) instanceof PersonalFragment);
        // Back from the personal tab finishes the activity instead of returning to the home tab.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theHomeTabShowsTheBannerEntriesAndActivities() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.activity_lv);
        // Six activities plus the list's header rows, which the adapter's count includes.
        await(() -> list.getAdapter().getCount() == 6 + list.getHeaderViewsCount());
        ViewPager banner = main.findViewById(R.id.board_vp);
        await(() -> banner.getAdapter() != null);
        assertEquals(2, banner.getAdapter().getCount());
        // Banner pages become child views separately from setting the adapter, so the test waits
        // for them as well.
        await(() -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        Intent slide = shadowOf(main).getNextStartedActivity();
        assertEquals(WebReaderActivity.class.getName(), slide.getComponent().getClassName());
        // The first banner page opens the web reader for the item with id 2.
        assertEquals(2, slide.getIntExtra("id", 0));

        main.findViewById(R.id.daily_sign_ll).performClick();
        assertEquals(DailySignActivity.class.getName(), next(main));
        // Idling lets clicks be accepted again before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.prize_qiz_ll).performClick();
        assertEquals(AnswerActivity.class.getName(), next(main));
        // the third card is the ongoing quiz: it opens its paper
        list.performItemClick(null, 3, 0);
        assertEquals(com.solmefen.clerk.activity.answer.ExamPagerActivity.class.getName(), next(main));
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.right_ib).performClick();
        assertEquals(MessageActivity.class.getName(), next(main));
    }

    @Test
    public void everyHomeCardIsDrawnAndAFailedNextPageEndsItsLoading() {
        JsonArray articles = server.data.getAsJsonArray("brandArticles");
        for (int i = 0; i < 5; i++) { // 11 cards, so a full first page; the first added of an unknown kind
            // Deep copies of the first article, so setting docType does not change the original:
            // one copy gets "4", the other four get "3".
            JsonObject article = articles.get(0).getAsJsonObject().deepCopy();
            article.addProperty("docType", i == 0 ? "4" : "3");
            articles.add(article);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.activity_lv);
        // 11 cards exist but only 10 rows arrive, so the first page is full and reaching the
        // bottom can ask for another page.
        await(() -> list.getAdapter().getCount() == 10 + list.getHeaderViewsCount());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Building every row's view shows that each card kind, including the unknown docType,
            // renders without throwing.
            assertNotNull(list.getAdapter().getView(i, null, list));
        }

        // Changed only after the first page has loaded, so only the next-page request goes to the
        // closed port.
        System.setProperty("clerk.server", "http://127.0.0.1:1/"); // nothing listens there
        // 20000 pixels exactly in both directions, so no row is cut off when measured.
        int size = View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 20000, 20000); // every row in sight: the bottom asks for the next page
        // The loading footer was added when the list reported its end.
        assertEquals(1, list.getFooterViewsCount());
        await(() -> "网络连接失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // The failed request must still end the load, removing the footer.
        assertEquals(0, list.getFooterViewsCount());
    }

    @Test
    public void thePersonalTabShowsTheClerkAndLeadsToCertification() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.tab_personal)).setChecked(true);
        main.getSupportFragmentManager().executePendingTransactions();
        TextView name = main.findViewById(R.id.usernameText);
        // The name comes from an asynchronous reply, so the test waits for non-empty text.
        await(() -> name.getText().length() > 0);
        assertEquals("王小明", name.getText().toString());
        assertEquals("仁心大药房", ((TextView) main.findViewById(R.id.store_name)).getText().toString());
        // Tapping the store row opens the store information screen.
        main.findViewById(R.id.store_ll).performClick();
        assertEquals(DrugStoreInfoActivity.class.getName(), next(main));
    }
}
