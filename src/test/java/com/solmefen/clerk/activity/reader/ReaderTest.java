/*
 * Drives the reader screens (general article, brand, tag, share editor and slide-out page) under
 * Robolectric against the server from ServerTest. Most tests build an activity, wait for the
 * server's answer, then inspect the web view's bridge or the intents the activity starts. bridge
 * reaches the WVJBWebViewClient installed on R.id.webReaderView, and queued reads its private
 * startupMessageQueue by reflection to see the messages held until the page loads. A user id is
 * set before each test so the screens act for user u1.
 */
package com.solmefen.clerk.activity.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.CustomeShareDialog;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.solmefen.clerk.R;
import com.solmefen.clerk.ServerTest;
import com.solmefen.clerk.activity.answer.ExamPagerActivity;
import com.solmefen.clerk.activity.base.SlideoutWebActivity;
import com.solmefen.clerk.activity.personal.SinaShareEditActivity;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.utils.view.WVJBWebViewClient;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest extends ServerTest {

    @Before
    public void logIn() {
        Cache.setUserId("u1");
    }

    private static WVJBWebViewClient bridge(Activity activity) {
        WebView webView = activity.findViewById(R.id.webReaderView);
        // Only screens that lay out R.id.webReaderView fit here; the tag and slide-out screens use
        // R.id.webview and are read directly.
        return (WVJBWebViewClient) shadowOf(webView).getWebViewClient();
    }

    /** The handler names of the messages waiting for the page to load. */
    @SuppressWarnings("unchecked")
    private static List<String> queued(Activity activity) throws Exception {
        // The field is found by name, so renaming startupMessageQueue in WVJBWebViewClient makes
        // this helper throw NoSuchFieldException.
        Field field = WVJBWebViewClient.class.getDeclaredField("startupMessageQueue");
        field.setAccessible(true);
        List<String> names = new ArrayList<>();
        for (JSONObject message : (List<JSONObject>) field.get(bridge(activity))) {
            // Each entry becomes handler:data. opt is used so that a message without data yields
            // "handler:null" instead of throwing.
            names.add(message.getString("handlerName") + ":" + message.opt("data"));
        }
        return names;
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, so started intents and toasts can
        // be read right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void readsAnArticleWithItsRelatedOnesAndOpensItsQuiz() throws Exception {
        Activity activity = Robolectric.buildActivity(WebReaderActivity.class, new Intent().putExtra("id", 1)).setup().get();
        assertEquals("file:///android_asset/HTML/content.html",
                shadowOf((WebView) activity.findViewById(R.id.webReaderView)).getLastLoadedUrl());
        // onPageFinished is never called in this test, so both messages stay queued. The wait ends
        // once the article and its related list have both arrived. Reflection errors are rewrapped
        // as an unchecked AssertionError so the condition fails the test.
        await(() -> {
            try {
                return queued(activity).size() == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        String messages = String.join("\n", queued(activity));
        assertTrue(messages, messages.contains("showContent:{\"title\":\"感冒了该怎么选药\""));
        // The related articles arrive as a nested array, so the data text starts with [[.
        assertTrue(messages, messages.contains("buildRelatedArticles:[[{\"id\":\"2\""));

        tap(activity, R.id.ans_iv);
        Intent quiz = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExamPagerActivity.class.getName(), quiz.getComponent().getClassName());
        // The quiz is keyed by the id the reader was opened with, 1.
        assertEquals(1, quiz.getIntExtra("eventId", 0));
    }

    @Test
    public void answersThePagesCalls() {
        Activity activity;
        synchronized (server) { // holds the server's answer: nothing to share before the article arrives
            activity = Robolectric.buildActivity(WebReaderActivity.class, new Intent().putExtra("id", 1)).setup().get();
            assertEquals(View.GONE, activity.findViewById(R.id.share_iv).getVisibility());
        }
        // Once the synchronized block releases the server, the article arrives and the share
        // button becomes visible.
        await(() -> activity.findViewById(R.id.share_iv).getVisibility() == View.VISIBLE);

        // send plays a call made from the page. The readArticleAction handler starts a reader
        // whose int extra id comes from the string articleId "2".
        bridge(activity).send("{\"handlerName\":\"readArticleAction\",\"data\":{\"articleId\":\"2\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent related = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, related.getIntExtra("id", 0));

        // WeiXin shares straight to Wechat with the article's title, and success is reported by a
        // toast.
        bridge(activity).send("{\"handlerName\":\"shareAction\",\"data\":{\"platform\":\"WeiXin\"}}");
        await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("感冒了该怎么选药", ShareSDK.getPlatform(activity, Wechat.NAME).getLastShared().get("title"));

        // "More" opens the app's share sheet; picking QQ shares there
        bridge(activity).send("{\"handlerName\":\"shareAction\",\"data\":{\"platform\":\"More\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        CustomeShareDialog sheet = (CustomeShareDialog) ShadowDialog.getLatestDialog();
        GridView platforms = sheet.findViewById(R.id.share_gv);
        // Position 2 of the sheet's grid is checked to be QQ before it is clicked, so a reordered
        // platform list fails here instead of sharing elsewhere.
        assertEquals("QQ好友", ((java.util.Map<?, ?>) platforms.getItemAtPosition(2)).get("ItemText"));
        platforms.performItemClick(null, 2, 2);
        // Picking a platform dismisses the sheet, while the share itself completes later; hence
        // the wait that follows.
        assertEquals(false, sheet.isShowing());
        await(() -> ShareSDK.getPlatform(activity, QQ.NAME).getLastShared() != null);
    }

    @Test
    public void aSecondLikeTakesTheFirstBack() {
        // brand article 2 has no paper: it offers no quiz
        Activity activity = Robolectric.buildActivity(BrandReaderActivity.class, new Intent().putExtra("id", 2)).setup().get();
        await(() -> activity.findViewById(R.id.collect_iv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.ans_iv).getVisibility());
        // The two taps toggle. The first like adds one and the second takes it back, each
        // confirmed by its own toast.
        tap(activity, R.id.collect_iv);
        await(() -> "点赞+1".equals(ShadowToast.getTextOfLatestToast()));
        tap(activity, R.id.collect_iv);
        await(() -> "取消点赞-1".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aTagOpensItsPageOnTheServer() throws Exception {
        Activity activity = Robolectric.buildActivity(TagReaderActivity.class, new Intent().putExtra("tagId", "1")).setup().get();
        String url = shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
        // The tag page is loaded straight from the clerk.server base URL with the tag id in the
        // query. startsWith allows further parameters after it.
        assertTrue(url, url.startsWith(System.getProperty("clerk.server") + "Mobile/tag?tagId=1"));
        // The test fetches the same URL itself to check the server's HTML, because the WebView
        // does not render pages under Robolectric.
        String page = new String(new java.net.URL(url).openStream().readAllBytes(), "UTF-8");
        assertTrue(page, page.contains("<h2>感冒</h2>"));
    }

    @Test
    public void sharesTheEditedTextToWeibo() {
        Intent intent = new Intent().putExtra("title", "感冒了该怎么选药").putExtra("imageUrl", "");
        Activity activity = Robolectric.buildActivity(SinaShareEditActivity.class, intent).setup().get();
        ((android.widget.EditText) activity.findViewById(R.id.edit_content)).setText("推荐一篇好文章");
        // countTV acts as the send button on this screen. After a successful share the activity
        // finishes.
        tap(activity, R.id.countTV);
        await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        assertEquals("推荐一篇好文章", ShareSDK.getPlatform(activity, SinaWeibo.NAME).getLastShared().get("text"));
    }

    @Test
    public void theSlideOutPageShowsTheBannersAddress() {
        // The outUrl is loaded unchanged, and coming from HomeFragment gives the fixed title
        // checked below.
        Intent intent = new Intent().putExtra("outUrl", "http://127.0.0.1/banner").putExtra("from", "HomeFragment");
        Activity activity = Robolectric.buildActivity(SlideoutWebActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1/banner", shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("活动页面", ((android.widget.TextView) activity.findViewById(R.id.action_bar_title)).getText().toString());
    }
}
