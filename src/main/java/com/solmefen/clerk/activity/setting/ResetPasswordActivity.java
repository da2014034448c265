/*
 * Lets a user reset a forgotten password using a phone number, an SMS captcha and a new password.
 * A shared TextWatcher on the three inputs turns the done button on only while all three hold
 * text. Tapping the captcha button starts a countdown and asks the server to send a code. Tapping
 * done validates the inputs, sends the MD5 hash of the new password, and closes the screen once
 * the user accepts the success dialog. The eye icon switches the password field between masked and
 * plain text.
 */
package com.solmefen.clerk.activity.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.umeng.analytics.MobclickAgent;
import com.solmefen.clerk.R;
import com.solmefen.clerk.base.BaseActivity;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.network.OkHttpClientManager;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.utils.base.StringUtils;
import com.solmefen.clerk.utils.base.ToastUtil;
import com.solmefen.clerk.utils.encryptor.MD5;
import com.solmefen.clerk.view.CountDownButton;

public class ResetPasswordActivity extends BaseActivity {

    @Bind(R.id.fetch_captcha_button)
    protected Button fetchCaptchaButton;

    @Bind(R.id.phone_number_text)
    protected EditText phoneNumberText;

    @Bind(R.id.captcha_text)
    protected EditText captchaText;

    @Bind(R.id.done_button)
    protected Button done_button;

    @Bind(R.id.pwd_text)
    protected EditText pwdText;

    @Bind(R.id.pwdIV)
    ImageView pwdIV;

    /**
     * Built and bound to fetchCaptchaButton in initView, so fetchCaptcha must not run before
     * initView.
     */
    private CountDownButton countDownButton;

    /***
     * 输入框监听
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Checks all three fields on every edit, not just the field that changed. The button
        // becomes clickable and takes the enabled background only when none of them is empty. For
        // example, clearing the captcha after filling all three disables the button again.
        @Override
        public void afterTextChanged(Editable s) {
            if (StringUtils.notEmpty(phoneNumberText.getText().toString()) && StringUtils.notEmpty(pwdText.getText().toString()) && StringUtils.notEmpty(captchaText.getText().toString())) {
                done_button.setClickable(true);
                done_button.setBackgroundResource(R.drawable.shape_button_enable);
            } else {
                done_button.setClickable(false);
                done_button.setBackgroundResource(R.drawable.shape_button_disable);
            }
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initView() {
        // Starts the button as not clickable because all three fields begin empty and the watcher
        // has not run yet.
        done_button.setClickable(false);
        phoneNumberText.addTextChangedListener(textWatcher);
        captchaText.addTextChangedListener(textWatcher);
        pwdText.addTextChangedListener(textWatcher);
        // init receives the captcha button so the countdown can drive that button's state; cancel
        // and onFinish below depend on this setup.
        countDownButton = new CountDownButton();
        countDownButton.init(this, fetchCaptchaButton, true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected String setActionBarTitle() {
        return "忘记密码";
    }

    @Override
    protected boolean backButtonIsVisible() {
        return true;
    }

    @OnClick(R.id.fetch_captcha_button)
    protected void fetchCaptcha() {
        // Only checks that the phone text is non-empty, not its format. An empty field shows a
        // toast and sends no request.
        if (StringUtils.notEmpty(phoneNumberText.getText().toString())) {
            // The countdown starts before the request returns, so the button is held even while
            // the network call is still pending.
            countDownButton.start();
            // The phone is sent untrimmed here, while doneButtonOnClick trims it. The literal 2 is
            // passed through to fetchCaptcha unchanged.
            OkHttpClientManager.getInstance().fetchCaptcha(phoneNumberText.getText().toString(), 2, new YDDNetworkListener<JsonElement>() {
                @Override
                public void onSuccess(RemoteReturnData<JsonElement> data) {
                    ToastUtil.showToast("验证码发送成功");
                }

                @Override
                public void onFailure(String reason) {
                    // Cancelling and then calling onFinish ends the countdown early, so the user
                    // can request a code again at once after a failure.
                    countDownButton.cancel();
                    countDownButton.onFinish();
                    new AlertDialog.Builder(ResetPasswordActivity.this)
                            .setTitle("密码重置失败")
                            .setMessage(reason)
                            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            ToastUtil.showToast("请输入正确的手机号");
        }
    }

    @OnClick(R.id.done_button)
    protected void doneButtonOnClick() {
        // validateInput shows its own dialog when it fails, so nothing more is needed on the false
        // path.
        if (validateInput()) {
            // All three values are trimmed, and the password is sent as its MD5 hash rather than
            // as typed.
            OkHttpClientManager.getInstance().Resetpwd(phoneNumberText.getText().toString().trim(), MD5.md5(pwdText.getText().toString().trim()), captchaText.getText().toString().trim(), new YDDNetworkListener<JsonElement>() {
                @Override
                public void onSuccess(RemoteReturnData<JsonElement> data) {
                    new AlertDialog.Builder(ResetPasswordActivity.this)
                            .setTitle("")
                            .setMessage("密码重置成功")
                            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The activity finishes only after the user dismisses the
                                    // success dialog, not when the response arrives.
                                    finish();
                                }
                            }).show();
                }

                @Override
                public void onFailure(String reason) {
                    new AlertDialog.Builder(ResetPasswordActivity.this)
                            .setTitle("密码重置失败")
                            .setMessage(reason)
                            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }

                @Override
                public void onFinished() {

                }
            });
            // Logged right after the request is queued, so it counts attempts whether or not the
            // reset succeeds.
            MobclickAgent.onEvent(this, "resetPwd");
        }
    }

    @OnClick({R.id.pwdIV})
    protected void ChangeEditStatus(View v) {
        super.onClick(v);
        // Only pwdIV is handled, so the switch does nothing for any other view passed in.
        switch (v.getId()) {
            case R.id.pwdIV:
                // The selected flag tracks the mode. Going from selected to unselected shows the
                // password as plain text. The next tap selects the icon again and masks the
                // password.
                if (pwdIV.isSelected()) {
                    pwdIV.setSelected(false);
                    pwdIV.setImageResource(R.mipmap.ic_pwd_show);
                    //是否显示密码
                    pwdText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pwdIV.setSelected(true);
                    pwdIV.setImageResource(R.mipmap.ic_pwd_hide);
                    //是否显示密码
                    pwdText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
        }

    }

    /***
     * Validate input
     *
     * @return is input valid
     */
    private boolean validateInput() {
        // Starts empty and is replaced by the message for the first field, in phone, captcha,
        // password order, whose trimmed text is empty.
        CharSequence errorMsg = "";

        // Trimming means input made only of spaces counts as empty here, even though it passes the
        // watcher's non-empty check.
        if (phoneNumberText.getText().toString().trim().length() < 1) {
            errorMsg = "请填写手机号码";
        } else if (captchaText.getText().toString().trim().length() < 1) {
            errorMsg = "请填写验证码";
        } else if (pwdText.getText().toString().trim().length() < 1) {
            errorMsg = "请填写密码";
        } else {
            return true;
        }

        // Reached only when some field is empty; one dialog shows only the first missing field.
        new AlertDialog.Builder(ResetPasswordActivity.this)
                .setTitle("")
                .setMessage(errorMsg)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();


        return false;
    }


}
