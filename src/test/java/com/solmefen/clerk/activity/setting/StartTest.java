/*
 * Covers the app's start: the version check in WelcomeActivity, the guide pager, silent login from
 * saved credentials, password login, and registration with an inviter's code. welcome opens the
 * welcome screen and waits until it reports the version check by toast or dialog. next reads the
 * class of the activity that screen then starts. Tests change server data, the cache or the
 * clerk.server property to steer each branch.
 */
package com.solmefen.clerk.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.solmefen.clerk.LoggedIn;
import com.solmefen.clerk.R;
import com.solmefen.clerk.ServerTest;
import com.solmefen.clerk.activity.base.MainActivity;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.utils.base.AppInfoUtils;
import com.solmefen.clerk.utils.encryptor.MD5;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTest {

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private Activity welcome() {
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The version check ends in a toast when the app is current or the check fails, or in a
        // dialog when a newer version exists.
        await(() -> ShadowToast.getTextOfLatestToast() != null || ShadowAlertDialog.getLatestAlertDialog() != null);
        return activity;
    }

    @Test
    public void comparesTheServersVersionWithTheApps() {
        Context context = RuntimeEnvironment.getApplication();
        // Only the plain code 15542 passes. A lower code and a dotted version name both fail.
        assertTrue(AppInfoUtils.checkVersion(context, "15542"));
        assertFalse(AppInfoUtils.checkVersion(context, "15541"));
        assertFalse(AppInfoUtils.checkVersion(context, "1.11.42"));
    }

    @Test
    public void aNewerVersionOffersTheDownload() {
        // Raising the server's versionCode to 15600 makes the update dialog appear.
        server.data.getAsJsonObject("version").addProperty("versionCode", "15600");
        welcome();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
        // Accepting the dialog queues exactly one DownloadManager request.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void theFirstRunOpensTheGuideAndItsLastPageLogsIn() {
        Activity activity = welcome();
        assertEquals("当前已是最新版本!", ShadowToast.getTextOfLatestToast());
        // The guide has not been dismissed yet, so the welcome screen goes on to the guide.
        assertEquals(GuideActivity.class.getName(), next(activity));

        Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pages = guide.findViewById(R.id.guide_vp);
        assertEquals(3, pages.getAdapter().getCount());
        // The guide button is checked on the last of the three pages, index 2.
        pages.setCurrentItem(2);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.guide_btn).getVisibility());
        guide.findViewById(R.id.guide_btn).performClick();
        assertEquals(LoginActivity.class.getName(), next(guide));
        // Finishing the guide stores "no", which the next test sets by hand to skip the guide.
        assertEquals("no", Cache.getShowGuidePage());
    }

    @Test
    public void savedCredentialsLogInSilentlyAndWithoutThemTheLoginOpens() {
        Cache.setShowGuidePage("no");
        // Without saved credentials, the start goes to the login screen.
        assertEquals(LoginActivity.class.getName(), next(welcome()));

        // LoggedIn.as and the stored MD5 password supply what the silent login sends.
        LoggedIn.as(server, "13800000001");
        Cache.setPassword(MD5.md5("123456"));
        Activity activity = welcome();
        // The silent login sets user u1 and registers the push alias before moving on.
        await(() -> Cache.getUserId().equals("u1") && JPushInterface.alias != null);
        // Advances the main looper two seconds so any delayed navigation runs before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), next(activity));
    }

    @Test
    public void aFailedCheckSaysSoAndGoesOn() {
        System.setProperty("clerk.server", "http://127.0.0.1:1/"); // nothing listens there
        Activity activity = welcome();
        // A refused connection still ends in a toast instead of blocking the start.
        assertEquals("检查更新失败!", ShadowToast.getTextOfLatestToast());
        assertEquals(GuideActivity.class.getName(), next(activity)); // the start goes on
    }

    @Test
    public void logsInWithThePasswordAndRefusesAWrongOne() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.loginId).performClick();
        // Empty fields are rejected on the spot, with no request sent.
        assertEquals("用户名或密码不能为空!", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.tel_number)).setText("13800000002");
        ((EditText) login.findViewById(R.id.tel_number_pass)).setText("654321");
        // Idling lets the text changes be processed before the click.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.loginId).performClick();
        // Account 13800000002 with 654321 is refused; the same account with 123456 logs in below
        // as u2.
        await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) login.findViewById(R.id.tel_number_pass)).setText("123456");
        login.findViewById(R.id.loginId).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), next(login));
        assertEquals("u2", Cache.getUserId());
        // A successful login sets the push alias to the phone number.
        assertEquals("13800000002", JPushInterface.alias);
    }

    @Test
    public void registersWithACaptchaAndCreditsTheInviter() {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.phone_number_text)).setText("13800000001");
        register.findViewById(R.id.fetch_captcha_button).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // An already registered phone gets a dialog instead of a captcha.
        assertEquals("该手机号已注册", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        String phone = "13900000001";
        ((EditText) register.findViewById(R.id.phone_number_text)).setText(phone);
        register.findViewById(R.id.fetch_captcha_button).performClick();
        // Registration captchas are issued with type 1, while the reset test reads type 2.
        await(() -> server.captcha(phone, 1) != null);
        ((EditText) register.findViewById(R.id.captcha_text)).setText(server.captcha(phone, 1));
        ((EditText) register.findViewById(R.id.pwd_text)).setText("abcdef");
        ((EditText) register.findViewById(R.id.invite_code)).setText("ZDY003");
        register.findViewById(R.id.done_button).performClick();
        await(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), next(register));
        assertEquals(MD5.md5("abcdef"), server.user(phone).get("password").getAsString());
        // The inviter behind code ZDY003, account 13800000003, ends with 400 in inviteNumber.
        assertEquals(400, server.user("13800000003").get("inviteNumber").getAsInt());
    }
}
