/*
 * Checks the brand product hall and its detail screen, with the clerk's certification state put
 * straight into the cache instead of fetched. The hall's grid opens a detail screen carrying the
 * product id and name, and its clerk button routes by the cached hasVerificated value. The detail
 * screen has two fragment pages listing activities and articles, plus a popup of tags that opens
 * the tag reader. Each step is checked through the intent it starts.
 */
package com.solmefen.clerk.activity.brandproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.solmefen.clerk.R;
import com.solmefen.clerk.ServerTest;
import com.solmefen.clerk.activity.personal.DrugStoreInfoActivity;
import com.solmefen.clerk.activity.personal.SelectDrugStoreActivity;
import com.solmefen.clerk.activity.reader.BrandReaderActivity;
import com.solmefen.clerk.activity.reader.TagReaderActivity;
import com.solmefen.clerk.activity.scanproduct.CaptureActivity;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.models.PersonalInfo;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrandHallTest extends ServerTest {

    /**
     * Stores user u1 and a personal info parsed from JSON whose hasVerificated is the given state,
     * so the screens read that state from the cache; 0 is uncertified here, and 3 is the pending
     * state that the certification tests leave behind.
     */
    private static void certified(int state) {
        Cache.setUserId("u1");
        Cache.setPersonalInfo(new Gson().fromJson("{\"userId\":\"u1\",\"hasVerificated\":" + state + "}", PersonalInfo.class));
    }

    /**
     * Consumes the next started intent, so each call checks a new navigation; if nothing was
     * started, the null intent makes getComponent throw.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aCertifiedClerkSeesTheProductsAndOpensOne() {
        certified(1);
        Activity hall = Robolectric.buildActivity(BrandProductActivity.class).setup().get();
        GridView grid = hall.findViewById(R.id.brand_product_gv);
        await(() -> grid.getAdapter().getCount() == 2);
        // Position and id 1 pick the second product, which the asserts below expect to carry id 2
        // and its name.
        grid.performItemClick(null, 1, 1);
        Intent detail = shadowOf(hall).getNextStartedActivity();
        assertEquals(BrandProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("BRAND_PRODUCT_ID"));
        assertEquals("维C银翘片", detail.getStringExtra("productName"));
    }

    @Test
    public void theClerkButtonLeadsByTheCertificationState() {
        certified(0);
        Activity hall = Robolectric.buildActivity(BrandProductActivity.class).setup().get();
        assertEquals(View.VISIBLE, hall.findViewById(R.id.clerk_rl).getVisibility());
        hall.findViewById(R.id.clerk_iv).performClick();
        assertEquals(SelectDrugStoreActivity.class.getName(), next(hall));

        // Runs the main-thread work left by the first click before the cached state changes and
        // the button is clicked again.
        shadowOf(Looper.getMainLooper()).idle();
        certified(3);
        hall.findViewById(R.id.clerk_iv).performClick();
        assertEquals(DrugStoreInfoActivity.class.getName(), next(hall));
    }

    @Test
    public void theDetailListsActivitiesArticlesAndTags() {
        certified(1);
        Intent intent = new Intent().putExtra("BRAND_PRODUCT_ID", "1").putExtra("productName", "板蓝根颗粒");
        FragmentActivity detail = Robolectric.buildActivity(BrandProductDetailActivity.class, intent).setup().get();
        // Both fragment pages must exist before fragmentList indexes them at 0 and 1.
        await(() -> detail.getSupportFragmentManager().getFragments() != null
                && detail.getSupportFragmentManager().getFragments().size() >= 2);

        ListView activities = fragmentList(detail, 0, R.id.activity_lv);
        await(() -> activities.getAdapter().getCount() == 2);
        activities.performItemClick(null, 0, 0);
        assertEquals(CaptureActivity.class.getName(), next(detail));

        ListView articles = fragmentList(detail, 1, R.id.product_func_lv);
        await(() -> articles.getAdapter().getCount() == 1);
        articles.performItemClick(null, 0, 0);
        Intent article = shadowOf(detail).getNextStartedActivity();
        assertEquals(BrandReaderActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(1, article.getIntExtra("id", 0));

        detail.findViewById(R.id.people_ll).performClick();
        // The tag list sits in a popup window, so it is reached through the application's latest
        // popup rather than the activity's views.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        TagFlowLayout tags = popup.getContentView().findViewById(R.id.tag_flowlayout);
        assertEquals(1, tags.getChildCount());
        tags.getChildAt(0).performClick();
        Intent tag = shadowOf(detail).getNextStartedActivity();
        assertEquals(TagReaderActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("2", tag.getStringExtra("tagId"));
    }

    /**
     * Takes the fragment at the given page index and finds the list inside its view; this needs
     * the fragment's view to be created, which the await on the fragment count secures.
     */
    private static ListView fragmentList(FragmentActivity activity, int page, int listId) {
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(page);
        return fragment.getView().findViewById(listId);
    }
}
