/*
 * Tests the points screens for logged-in clerks: the wealth tab's balance, greeting, share link
 * and QR code, the points log paged by ten, exchange choices checked against the balance, the
 * certification gate for uncertified clerks, and the friend list sorted with a letter index. Each
 * test logs in through LoggedIn, edits the server's data where needed, builds the screen and waits
 * for the served values to appear before asserting.
 */
package com.solmefen.clerk.activity.money;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.solmefen.clerk.LoggedIn;
import com.solmefen.clerk.R;
import com.solmefen.clerk.ServerTest;
import com.solmefen.clerk.activity.personal.MyScoreActivity;
import com.solmefen.clerk.adapter.FriendListAdapter;
import com.solmefen.clerk.fragment.main.WealthFragment;
import com.solmefen.clerk.models.Friends;
import com.solmefen.clerk.models.MyScoreList;
import com.solmefen.clerk.view.LoadMoreListView;
import com.solmefen.clerk.view.SideBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics makes bitmaps hold real pixels, which the QR decoding in the first test reads
 * back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PointsTest extends ServerTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theWealthTabGreetsSharesAndShowsTheInvitationCode() throws Exception {
        LoggedIn.as(server, "13800000003");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Hosts the fragment in a bare activity; executing the pending transaction creates its
        // views at once, so findViewById works.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WealthFragment()).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        await(() -> text(activity, R.id.user_score).length() > 0);
        assertEquals("3,500", text(activity, R.id.user_score));
        assertEquals("您好赵店员，您的可兑换积分为", text(activity, R.id.user_name_title));

        activity.findViewById(R.id.weixin_tv).performClick();
        await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        String url = (String) ShareSDK.getPlatform(activity, Wechat.NAME).getLastShared().get("url");
        // The shared link ends with the clerk's invitation code, and the QR code below must encode
        // the same link.
        assertTrue(url, url.endsWith("code=ZDY003"));

        // Clears main-thread work from the share click before the next click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.findViewById(R.id.twocode_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Bitmap code = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.qcode_scan)).getDrawable()).getBitmap();
        // Copies the dialog's bitmap into an ARGB pixel array so ZXing can decode it from a
        // luminance source.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String decoded = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals(url, decoded);
    }

    @Test
    public void myPointsShowTheKindsAndTheLogPageByPage() {
        LoggedIn.as(server, "13800000003");
        JsonArray entries = server.user("13800000003").getAsJsonArray("log");
        for (int i = 1; i <= 10; i++) { // a log of 12 entries: one page of 10 and 2 more
            JsonObject entry = entries.get(0).getAsJsonObject().deepCopy();
            entry.addProperty("content", "扫码奖励" + i);
            entries.add(entry);
        }
        Activity activity = Robolectric.buildActivity(MyScoreActivity.class).setup().get();
        // Both scores come from the served data; the total is shown with a thousands separator,
        // the kinds without one.
        await(() -> text(activity, R.id.user_login_score).length() > 0 && text(activity, R.id.user_total_score).length() > 0);
        assertEquals("3,500", text(activity, R.id.user_total_score));
        assertEquals("2000", text(activity, R.id.user_scan_score));
        assertEquals("300", text(activity, R.id.user_login_score));
        LoadMoreListView log = activity.findViewById(R.id.score_lv);
        // Header rows count as adapter items, so every count and position below is offset by them.
        int headers = log.getHeaderViewsCount();
        await(() -> log.getAdapter().getCount() == 10 + headers);
        // First item 1 with 10 plus headers visible reaches the end and asks for the second page,
        // which holds only 2 entries; fewer than 10 means loading stops and the footer is removed.
        log.onScroll(log, 1, 10 + headers, log.getAdapter().getCount());
        await(() -> log.getAdapter().getCount() == 12 + headers && log.getFooterViewsCount() == 0);
        log.onScroll(log, 3, 12 + headers, log.getAdapter().getCount());
        assertEquals(0, log.getFooterViewsCount()); // the short page ended the loading
        // Position 11 after the headers is the twelfth entry, the last copy added above.
        assertEquals("扫码奖励10", ((MyScoreList) log.getItemAtPosition(11 + headers)).getContent());
    }

    @Test
    public void anExchangeBeyondThePointsIsRefusedAndOneWithinThemOpensTheCashScreen() {
        LoggedIn.as(server, "13800000003");
        Activity activity = Robolectric.buildActivity(ScoreExchangeActivity.class).setup().get();
        await(() -> text(activity, R.id.score_tv).length() > 0);
        GridView money = activity.findViewById(R.id.money_gv);
        for (int i = 0; i < money.getAdapter().getCount(); i++) {
            money.getAdapter().getView(i, null, money); // draws each choice against the balance
        }
        // Position 2 is beyond the balance and gives the refusal toast; position 1 is within it
        // and opens the cash screen with its amount, 30.
        money.performItemClick(null, 2, 2);
        assertEquals("积分不足，请抓紧赚积分去吧", ShadowToast.getTextOfLatestToast());
        money.performItemClick(null, 1, 1);
        Intent cash = shadowOf(activity).getNextStartedActivity();
        assertEquals(TakeCashActivity.class.getName(), cash.getComponent().getClassName());
        assertEquals("30", cash.getStringExtra("money"));
    }

    @Test
    public void anUncertifiedClerkIsSentToCertification() {
        // This account is not certified, so its first phone choice opens the dialog saying so.
        LoggedIn.as(server, "13800000002");
        Activity activity = Robolectric.buildActivity(ScoreExchangeActivity.class).setup().get();
        ((GridView) activity.findViewById(R.id.phone_gv)).performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您还没认证店员", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void invitedFriendsAreSortedByPinyinWithTheLetterIndex() {
        LoggedIn.as(server, "13800000003");
        Activity activity = Robolectric.buildActivity(MyFriendsActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.myfriend_lv);
        await(() -> list.getAdapter().getCount() == 5);
        String[] letters = new String[5];
        for (int i = 0; i < 5; i++) {
            letters[i] = ((Friends) list.getAdapter().getItem(i)).getSortLetters();
        }
        // The sorted order puts letters first, then # and ☆ last.
        assertArrayEquals(new String[]{"A", "L", "Z", "#", "☆"}, letters);
        assertEquals("5人", text(activity, R.id.invite_pp_tv));

        SideBar sideBar = activity.findViewById(R.id.sideBar);
        sideBar.layout(0, 0, 20, 270); // 27 letters, 10 px each: "Z" is the 26th
        // A touch at y 255 falls in the band from 250 to 260, index 25; the dialog shows that
        // letter, and the adapter maps it to list position 2, where Z sits in the sorted order.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 255, 0));
        assertEquals("Z", text(activity, R.id.dialogTV));
        assertEquals(2, ((FriendListAdapter) list.getAdapter()).getPositionForSection('Z'));
    }
}
