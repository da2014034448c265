/*
 * Tests the user settings screens for one logged-in clerk against the test server: nickname,
 * password, a default or uploaded avatar, and logging out. Each change is checked on screen,
 * through a toast, dialog or result intent, and in the server's stored user, so a passing test
 * means the request reached the server. The settings helper waits for the user name to load before
 * any test clicks on that screen.
 */
package com.solmefen.clerk.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.solmefen.clerk.LoggedIn;
import com.solmefen.clerk.R;
import com.solmefen.clerk.ServerTest;
import com.solmefen.clerk.activity.setting.LoginActivity;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.utils.encryptor.MD5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserSettingTest extends ServerTest {

    private static final String PHONE = "13800000001";

    @Before
    public void logIn() {
        LoggedIn.as(server, PHONE);
    }

    private Activity settings() {
        Activity activity = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        await(() -> ((TextView) activity.findViewById(R.id.user_name)).getText().length() > 0);
        return activity;
    }

    @Test
    public void changesTheNickname() {
        Activity nick = Robolectric.buildActivity(NickNameActivity.class).setup().get();
        // An empty nickname is refused at once with a toast, before any request.
        nick.findViewById(R.id.rightTV).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) nick.findViewById(R.id.nick_name_text)).setText("王店员");
        // Runs work queued by the first click before clicking again.
        shadowOf(Looper.getMainLooper()).idle();
        nick.findViewById(R.id.rightTV).performClick();
        await(nick::isFinishing);
        assertEquals("王店员", shadowOf(nick).getResultIntent().getStringExtra("nickname"));
        assertEquals("王店员", server.user(PHONE).get("nickname").getAsString());
    }

    @Test
    public void changesThePasswordOnlyWithTheOldOne() {
        Activity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        ((EditText) change.findViewById(R.id.old_pwd_text)).setText("000000");
        ((EditText) change.findViewById(R.id.new_pwd_text)).setText("abcdef");
        change.findViewById(R.id.done_button).performClick();
        // The refusal of the wrong old password arrives asynchronously, so the toast is awaited.
        await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) change.findViewById(R.id.old_pwd_text)).setText("123456");
        shadowOf(Looper.getMainLooper()).idle();
        change.findViewById(R.id.done_button).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("修改密码成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The server keeps the new password as its MD5 hash.
        assertEquals(MD5.md5("abcdef"), server.user(PHONE).get("password").getAsString());
    }

    @Test
    public void picksADefaultAvatar() {
        Activity settings = settings();
        settings.findViewById(R.id.user_photo_ll).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.btn_alter_pic_camera).performClick();
        // That button opens the default-avatar grid for a result; the same intent is used to start
        // the grid and to hand back its result.
        Intent grid = shadowOf(settings).getNextStartedActivityForResult().intent;

        Activity header = Robolectric.buildActivity(GridDefaultHeaderActivity.class, grid).setup().get();
        GridView avatars = header.findViewById(R.id.default_header_gv);
        assertEquals(18, avatars.getAdapter().getCount());
        // Position 2 is the third avatar, so its file is avatar_default_03.png.
        avatars.performItemClick(null, 2, 2);
        // Results are not delivered between separately built activities, so the grid's result code
        // and intent are passed back by hand.
        shadowOf(settings).receiveResult(grid, shadowOf(header).getResultCode(), shadowOf(header).getResultIntent());
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("avatar_default_03.png", server.user(PHONE).get("avatar").getAsString());
    }

    @Test
    public void uploadsAnAvatarFromTheGallery() throws Exception {
        java.io.File pictures = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // The gallery gets one picture to pick; replacing any existing copy lets the file be
        // written again.
        java.nio.file.Files.copy(java.nio.file.Paths.get("src/main/res/mipmap-xhdpi/avatar_default_05.png"),
                new java.io.File(pictures, "me.png").toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        Activity settings = settings();
        settings.findViewById(R.id.user_photo_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alter_pic_photo).performClick();
        await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = server.user(PHONE).get("avatar").getAsString();
        // The uploaded avatar is a URL on the test server under files/2/ whose name starts with
        // u1_.
        assertTrue(avatar, avatar.startsWith(System.getProperty("clerk.server") + "files/2/u1_"));
    }

    @Test
    public void logsOutToTheLoginScreen() {
        Activity settings = settings();
        settings.findViewById(R.id.login_out).performClick();
        // Logout acts at once, so no await is needed for the finish, the login screen or the
        // cleared cache.
        assertTrue(settings.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", Cache.getUserId());
        assertEquals("no", Cache.getShowGuidePage());
    }
}
