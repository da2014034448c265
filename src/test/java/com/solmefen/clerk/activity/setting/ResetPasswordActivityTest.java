/*
 * Exercises the password-reset screen against the server: fetching a captcha for a phone number,
 * then submitting it with a new password. fetchCaptcha returns the captcha the server issued with
 * type 2, or null when the server answered with a dialog instead. submit returns the message of
 * the dialog shown after Done. Each test opens a fresh activity in open.
 */
package com.solmefen.clerk.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;

import com.solmefen.clerk.R;
import com.solmefen.clerk.ServerTest;
import com.solmefen.clerk.utils.encryptor.MD5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest extends ServerTest {

    private static final String PHONE = "13800000001";

    private ResetPasswordActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String fetchCaptcha(String phone) {
        type(R.id.phone_number_text, phone);
        activity.findViewById(R.id.fetch_captcha_button).performClick();
        // The wait ends on either outcome: a stored captcha or an error dialog.
        await(() -> server.captcha(phone, 2) != null || ShadowAlertDialog.getLatestAlertDialog() != null);
        return server.captcha(phone, 2);
    }

    private String submit(String captcha) {
        type(R.id.captcha_text, captcha);
        // Every submission uses the same new password, 654321.
        type(R.id.pwd_text, "654321");
        activity.findViewById(R.id.done_button).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void resetsThePasswordWithTheCaptcha() {
        String captcha = fetchCaptcha(PHONE);
        Button fetch = activity.findViewById(R.id.fetch_captcha_button);
        // After a captcha is sent, the fetch button stays disabled.
        assertEquals(false, fetch.isEnabled());

        assertEquals("密码重置成功", submit(captcha));
        // The server stores the MD5 of the new password.
        assertEquals(MD5.md5("654321"), server.user(PHONE).get("password").getAsString());
    }

    @Test
    public void refusesAWrongCaptchaAndKeepsThePassword() {
        String captcha = fetchCaptcha(PHONE);
        // Picks a six-digit code that differs from the issued one, so it is wrong whatever captcha
        // was sent.
        String wrong = captcha.equals("000000") ? "000001" : "000000";
        assertEquals("验证码错误", submit(wrong));
        // The password is still the MD5 of 123456, the account's original.
        assertEquals(MD5.md5("123456"), server.user(PHONE).get("password").getAsString());
    }

    @Test
    public void refusesAnUnknownPhone() {
        assertNull(fetchCaptcha("13900000009"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该手机号未注册", shadowOf(dialog).getMessage().toString());
        // After the refusal the fetch button is enabled again for another try.
        assertEquals(true, activity.findViewById(R.id.fetch_captcha_button).isEnabled());
    }

    @Test
    public void asksForAPhoneBeforeSendingACaptcha() {
        activity.findViewById(R.id.fetch_captcha_button).performClick();
        // The toast is checked at once, with no wait, so the click raises it without any server
        // round trip.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
    }
}
