/*
 * Robolectric tests of the news screens against the server data that ServerTest provides: the
 * category pager with its pop-up picker, a paged news list that opens articles, a list whose rows
 * differ by display mode and image count, and the help centre. Each fragment is placed in a bare
 * FragmentActivity by host. Each test then waits on a condition until the asynchronous answers
 * have filled the views, and only then asserts. An opened article is checked through the Intent
 * that Robolectric records as the next started activity, by its target class and its "id" extra.
 */
package com.solmefen.clerk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solmefen.clerk.R;
import com.solmefen.clerk.ServerTest;
import com.solmefen.clerk.activity.personal.HelpActivity;
import com.solmefen.clerk.activity.reader.WebReaderActivity;
import com.solmefen.clerk.fragment.main.InformationFragment;
import com.solmefen.clerk.fragment.news.NewsFragment;
import com.solmefen.clerk.view.LoadMoreListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InformationTest extends ServerTest {

    /**
     * Builds and starts a plain FragmentActivity, adds the fragment to its content view and runs
     * the queued transaction at once. Without executePendingTransactions the commit would still be
     * pending and findViewById would find none of the fragment's views.
     */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity;
    }

    @Test
    public void showsTheCategoriesWithAllFirstAndSwitchesFromTheMorePopup() {
        FragmentActivity activity = host(new InformationFragment());
        ViewPager pager = activity.findViewById(R.id.pager);
        // The pager may still have no adapter right after hosting, so the test waits for one
        // before counting pages or reading titles.
        await(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("全部", pager.getAdapter().getPageTitle(0));
        assertEquals("健康资讯", pager.getAdapter().getPageTitle(2));

        // The more button opens a PopupWindow; Robolectric's application shadow hands back the
        // latest one, whose content holds the category grid.
        activity.findViewById(R.id.tab_more).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView categories = popup.getContentView().findViewById(R.id.more_tab);
        // Clicking the cell at position 2 must move the pager to page 2 and close the popup.
        categories.performItemClick(categories.getChildAt(2), 2, 2);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(false, popup.isShowing());
    }

    @Test
    public void pagesTheNewsAndOpensAnArticle() {
        // With category 0 the list carries one header view, so every adapter count includes it: 10
        // articles make 11 rows.
        Bundle all = new Bundle();
        all.putInt("trainingCategoryId", 0);
        NewsFragment news = (NewsFragment) NewsFragment.getInstance(all);
        FragmentActivity activity = host(news);
        LoadMoreListView list = activity.findViewById(R.id.tab_listview);
        await(() -> list.getAdapter().getCount() == 10 + list.getHeaderViewsCount());
        assertEquals(1, list.getHeaderViewsCount());

        // onLoadMore is called directly to fetch the second page; 14 articles in total means that
        // page held only 4, fewer than the first page's 10.
        news.onLoadMore();
        await(() -> list.getAdapter().getCount() == 14 + list.getHeaderViewsCount());
        // a short page ends the loading: scrolling to the end asks for no more
        list.onScroll(list, 10, 5, list.getAdapter().getCount());
        // onScroll with first visible 10 and 5 visible reaches row 15 of 15 (14 articles plus the
        // header), the end of the list, and no footer may appear.
        assertEquals(0, list.getFooterViewsCount());

        // Position 1 is the first article, since position 0 is the header.
        list.performItemClick(null, 1, 0);
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebReaderActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(2, article.getIntExtra("id", 0));
    }

    @Test
    public void withoutABannerTheFirstRowOpensTheFirstArticle() {
        // Category 2 has no header, so position 0 is already an article and must open the same id
        // 2.
        Bundle health = new Bundle();
        health.putInt("trainingCategoryId", 2);
        FragmentActivity activity = host(NewsFragment.getInstance(health));
        ListView list = activity.findViewById(R.id.tab_listview);
        await(() -> list.getHeaderViewsCount() == 0 && list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void articlesOfAnyDisplayAndImageCountAreListedAndOpen() {
        // Appends three deep copies of the first served article to the shared data, so the
        // original stays unchanged; they get ids 20, 21 and 22, category 5, and publish times one
        // day apart.
        JsonArray articles = server.data.getAsJsonArray("articles");
        String[][] kinds = {{"1", "[\"a.png\"]"}, {"4", "[\"a.png\"]"}, {"3", "[]"}}; // display mode, images
        for (int i = 0; i < kinds.length; i++) {
            JsonObject article = articles.get(0).getAsJsonObject().deepCopy();
            article.addProperty("id", 20 + i);
            article.addProperty("categoryId", 5);
            article.addProperty("publishTime", "2016-07-0" + (3 - i) + " 10:00:00");
            article.addProperty("displayMode", kinds[i][0]);
            article.addProperty("appDisplayImages", kinds[i][1]);
            articles.add(article);
        }
        Bundle category = new Bundle();
        category.putInt("trainingCategoryId", 5);
        FragmentActivity activity = host(NewsFragment.getInstance(category));
        ListView list = activity.findViewById(R.id.tab_listview);
        // The test expects category 5 to list exactly these three copies, with no header.
        await(() -> list.getHeaderViewsCount() == 0 && list.getAdapter().getCount() == 3);
        for (int i = 0; i < 3; i++) {
            // Building each row checks that every display mode and image count gets a view.
            assertNotNull(list.getAdapter().getView(i, null, list));
        }
        // Position 2 is the copy with id 22, whose image list is empty, so no ImageUrl extra may
        // be sent.
        list.performItemClick(null, 2, 2);
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(22, article.getIntExtra("id", 0));
        assertNull(article.getStringExtra("ImageUrl"));
    }

    @Test
    public void aClosedHelpCentreIgnoresTheAnswersStillComing() {
        // The activity is created and destroyed while this thread holds the server object's
        // monitor. The test asserts nothing: it passes as long as the work that runs afterwards
        // throws nothing.
        synchronized (server) {
            Robolectric.buildActivity(HelpActivity.class).setup().destroy();
        }
        runFor(1000);
    }

    @Test
    public void theHelpCentreListsItsArticles() {
        Activity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.tab_listview);
        // The help list has no header, so position 1, its second article, must open id 3.
        await(() -> list.getAdapter().getCount() == 2);
        list.performItemClick(null, 1, 1);
        assertEquals(3, shadowOf(activity).getNextStartedActivity().getIntExtra("id", 0));
    }
}
