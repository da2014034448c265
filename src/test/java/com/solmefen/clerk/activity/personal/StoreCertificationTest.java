/*
 * Walks through store certification with a faked location and a gallery holding one picture. It
 * covers searching nearby stores, paging a keyword search, confirming a store with a licence
 * photo, adding a store by hand, and showing the certification state. Screens are chained by
 * starting whatever activity the previous one launched, so the real navigation is followed. A
 * submitted certification leaves the server at hasVerificated 3, shown as the pending state, while
 * the already certified user u1 sees the approved one.
 */
package com.solmefen.clerk.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.solmefen.clerk.R;
import com.solmefen.clerk.ServerTest;
import com.solmefen.clerk.base.ClerkApplication;
import com.solmefen.clerk.config.Variable;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.view.LoadMoreListView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreCertificationTest extends ServerTest {

    @Before
    public void logIn() throws Exception {
        await(() -> true); // the app's own location answer (none at its start) lands first
        Cache.setUserId("u2");
        // The position is given in this property as two coordinates and a city; startLocation is
        // then called again so the app picks it up.
        System.setProperty("clerk.location", "23.1,113.3,广州市");
        ClerkApplication.getInstance().startLocation(); // as at the app's start, now with a position
        // Variable.location is static, so this wait makes sure the new position has landed before
        // any screen reads it.
        await(() -> Variable.location != null);
        // the device's gallery holds one picture: the licence photo
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.copy(Paths.get("src/main/res/mipmap-xhdpi/bg_default_material.png"), new File(pictures, "licence.png").toPath());
    }

    /**
     * Clears both the property and the static location so no later test inherits this position.
     */
    @After
    public void clearSetting() {
        System.clearProperty("clerk.location");
        Variable.location = null;
    }

    private static String title(ListView list, int position) {
        return ((PoiItem) list.getAdapter().getItem(position)).getTitle();
    }

    /**
     * Builds whichever activity the intent names, with that intent, so the test follows the app's
     * own navigation; an unknown class name fails the test with an AssertionError.
     */
    private static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks the gallery's photo for the screen and waits for the crop. */
    private static void pickPhoto(Activity activity, int photoId) {
        activity.findViewById(photoId).performClick();
        // The delete button only shows once a photo is set, which marks the crop as done.
        await(() -> activity.findViewById(R.id.photo_delete).getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void searchesNearbyStoresAndCertifiesWithALicencePhoto() {
        Activity select = Robolectric.buildActivity(SelectDrugStoreActivity.class).setup().get();
        LoadMoreListView list = select.findViewById(R.id.around_store);
        await(() -> list.getAdapter() != null);
        // the default keyword, nearest first, within 10 km and in this city only
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("康泰药店", title(list, 0));
        View row = list.getAdapter().getView(0, null, list);
        // Distances are shown in metres for this nearest store.
        assertEquals("952m", ((TextView) row.findViewById(R.id.store_distince)).getText().toString());

        ((EditText) select.findViewById(R.id.editText)).setText("大药房");
        // Typing a keyword starts a new search; the count of 5 is awaited because the list is
        // replaced asynchronously.
        await(() -> list.getAdapter().getCount() == 5);
        assertEquals("仁心大药房", title(list, 0));
        assertEquals("益丰大药房", title(list, 4));

        list.performItemClick(null, 0, 0);
        Activity confirm = start(shadowOf(select).getNextStartedActivity());
        assertEquals("仁心大药房", ((TextView) confirm.findViewById(R.id.store_name)).getText().toString());
        ((EditText) confirm.findViewById(R.id.user_name)).setText("李小红");
        pickPhoto(confirm, R.id.user_photo);
        // With a name and a cropped photo the confirmation is complete, so it is sent and the next
        // screen starts.
        confirm.findViewById(R.id.btn_commit).performClick();
        await(() -> shadowOf(confirm).peekNextStartedActivity() != null);

        Activity submitted = start(shadowOf(confirm).getNextStartedActivity());
        submitted.findViewById(R.id.success_btn).performClick();
        Activity info = start(shadowOf(submitted).getNextStartedActivity());
        TextView state = info.findViewById(R.id.code);
        await(() -> state.getText().length() > 0);
        assertEquals("待审核", state.getText().toString());
        assertEquals("仁心大药房", ((TextView) info.findViewById(R.id.store_name)).getText().toString());
        // The submitted certification leaves this account's state at 3, the pending value.
        assertEquals(3, server.user("13800000002").get("hasVerificated").getAsInt());
    }

    @Test
    public void aClerkCertifiedBeforeSeesTheStoreAndItsState() {
        // u1 is certified before the test, so the info screen loads an approved state with the
        // stored name, store and address.
        Cache.setUserId("u1");
        Activity info = Robolectric.buildActivity(DrugStoreInfoActivity.class).setup().get();
        TextView state = info.findViewById(R.id.code);
        await(() -> state.getText().length() > 0);
        assertEquals("审核成功", state.getText().toString());
        assertEquals("王小明", ((TextView) info.findViewById(R.id.real_name)).getText().toString());
        assertEquals("仁心大药房", ((TextView) info.findViewById(R.id.store_name)).getText().toString());
        assertEquals("天河区第1路10号", ((TextView) info.findViewById(R.id.store_address)).getText().toString());
    }

    @Test
    public void aKeywordForAllStoresAroundIsPaged() {
        Activity select = Robolectric.buildActivity(SelectDrugStoreActivity.class).setup().get();
        LoadMoreListView list = select.findViewById(R.id.around_store);
        await(() -> list.getAdapter() != null);
        ((EditText) select.findViewById(R.id.editText)).setText("药");
        // A broad keyword fills one page of 10; the extra load adds the single remaining result,
        // 11 in all.
        await(() -> list.getAdapter().getCount() == 10);
        ((SelectDrugStoreActivity) select).onLoadMore();
        await(() -> list.getAdapter().getCount() == 11);

        // a page asked for at the bottom, then a new keyword before it arrives: the older answer
        // is dropped and the loading ends
        ((EditText) select.findViewById(R.id.editText)).setText("药");
        // Setting the same keyword again restarts the search from the first page, back to 10.
        await(() -> list.getAdapter().getCount() == 10);
        // First item 1 with 10 visible out of 10 reaches the bottom and asks for the next page.
        list.onScroll(list, 1, 10, list.getAdapter().getCount());
        ((EditText) select.findViewById(R.id.editText)).setText("药店");
        await(() -> list.getFooterViewsCount() == 0);
    }

    @Test
    public void anIncompleteConfirmationIsNotSent() {
        Activity select = Robolectric.buildActivity(SelectDrugStoreActivity.class).setup().get();
        ListView list = select.findViewById(R.id.around_store);
        await(() -> list.getAdapter() != null);
        list.performItemClick(null, 0, 0);
        Activity confirm = start(shadowOf(select).getNextStartedActivity());
        ((EditText) confirm.findViewById(R.id.user_name)).setText("李小红");
        confirm.findViewById(R.id.btn_commit).performClick();
        // Without a photo the check fails on the spot, so the toast is read without waiting.
        assertEquals("信息不全,请补全后重新提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addsAStoreByHand() {
        Activity hand = Robolectric.buildActivity(HandAddStoreActivity.class).setup().get();
        pickPhoto(hand, R.id.store_license);
        hand.findViewById(R.id.btn_commit).performClick();
        // A licence photo alone is not enough, because the name and phone are still missing.
        await(() -> "请补全信息后上传".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) hand.findViewById(R.id.user_name)).setText("李小红");
        ((EditText) hand.findViewById(R.id.store_tel)).setText("020-12345678");
        hand.findViewById(R.id.btn_commit).performClick();
        await(() -> shadowOf(hand).peekNextStartedActivity() != null);
        assertEquals(SubmitStoreActivity.class.getName(), shadowOf(hand).getNextStartedActivity().getComponent().getClassName());
        // Adding a store by hand also leaves the account pending at 3.
        assertEquals(3, server.user("13800000002").get("hasVerificated").getAsInt());
    }
}
