/*
 * Registration form for a phone number, an SMS captcha, a password and an invite code that is
 * never validated. A shared TextWatcher enables the done button only while phone, password and
 * captcha are all non-empty. fetchCaptcha needs an 11-character trimmed number; it starts the
 * CountDownButton and requests a code, and it undoes the countdown and shows a dialog if the
 * request fails. doneButtonOnClick validates the three required fields and sends them with an MD5
 * digest of the password. On success it opens LoginActivity and finishes.
 */
package com.solmefen.clerk.activity.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.solmefen.clerk.R;
import com.solmefen.clerk.base.BaseActivity;
import com.solmefen.clerk.config.Constant;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.network.OkHttpClientManager;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.utils.base.CommonUtils;
import com.solmefen.clerk.utils.base.StringUtils;
import com.solmefen.clerk.utils.base.ToastUtil;
import com.solmefen.clerk.utils.encryptor.MD5;
import com.solmefen.clerk.view.CountDownButton;

public class RegisterActivity extends BaseActivity {


    @Bind(R.id.phone_number_text)
    protected EditText phoneNumberText;
    @Bind(R.id.captcha_text)
    protected EditText captchaText;
    @Bind(R.id.fetch_captcha_button)
    protected Button fetchCaptchaButton;
    @Bind(R.id.pwd_text)
    protected EditText pwdText;
    @Bind(R.id.invite_code)
    protected EditText invite_code;


    @Bind(R.id.pwdIV)
    ImageView pwdIV;

    /**
     * One watcher instance is registered on three fields, so an edit in any of them re-checks all
     * three. The invite code is not watched and never affects the button.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (StringUtils.notEmpty(phoneNumberText.getText().toString())
                    && StringUtils.notEmpty(pwdText.getText().toString())
                    && StringUtils.notEmpty(captchaText.getText().toString())) {
                // The background and clickability change together. For example, with phone and
                // password filled but captcha empty, the else branch disables the button and
                // applies the disabled shape.
                done_button.setClickable(true);
                done_button.setBackgroundResource(R.drawable.shape_button_enable);
            } else {
                done_button.setClickable(false);
                done_button.setBackgroundResource(R.drawable.shape_button_disable);
            }
        }
    };

    @Bind(R.id.done_button)
    protected Button done_button;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        phoneNumberText.addTextChangedListener(textWatcher);
        captchaText.addTextChangedListener(textWatcher);
        pwdText.addTextChangedListener(textWatcher);
        // The countdown must be created here before any captcha click, because fetchCaptcha uses
        // countDownButton without a null check.
        countDownButton = new CountDownButton();
        countDownButton.init(this, fetchCaptchaButton, true);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected String setActionBarTitle() {
        return "注册";
    }

    @Override
    protected boolean backButtonIsVisible() {
        return true;
    }

    /**
     * Created in initView and tied to fetchCaptchaButton. It is started before each captcha
     * request and undone when that request fails.
     */
    private CountDownButton countDownButton;


    @OnClick(R.id.fetch_captcha_button)
    protected void fetchCaptcha() {
        // Only the trimmed length is checked, not whether the characters are digits. Eleven digits
        // with spaces around them pass, while ten digits show the error toast.
        if (StringUtils.notEmpty(phoneNumberText.getText().toString())
                &&phoneNumberText.getText().toString().trim().length()==11) {
            // The countdown starts before the request returns, so the button locks immediately;
            // the failure path below undoes this.
            countDownButton.start();
            OkHttpClientManager.getInstance().fetchCaptcha(phoneNumberText.getText().toString().trim(), 1, new YDDNetworkListener<JsonElement>() {
                @Override
                public void onSuccess(RemoteReturnData<JsonElement> data) {

                    ToastUtil.showToast("验证码发送成功");

                }

                @Override
                public void onFailure(String reason) {
                    // This undoes the countdown started before the request. cancel stops it, and
                    // onFinish is then invoked directly.
                    countDownButton.cancel();
                    countDownButton.onFinish();
                    new AlertDialog.Builder(RegisterActivity.this)
                            .setTitle("注册用户失败")
                            .setMessage(reason)
                            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                @Override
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
        // The request is sent only when validateInput returns true. Otherwise a dialog already
        // names the first missing field.
        if (validateInput()) {
            // Phone, password and captcha are trimmed before sending, but the invite code is sent
            // exactly as typed. The password goes as its MD5 digest.
            OkHttpClientManager.getInstance().Resister(phoneNumberText.getText().toString().trim(),
                    MD5.md5(pwdText.getText().toString().trim()),
                    invite_code.getText().toString(),
                    captchaText.getText().toString().trim(), new YDDNetworkListener<JsonElement>() {
                        @Override
                        public void onSuccess(RemoteReturnData<JsonElement> data) {
                            ToastUtil.showToast("注册成功");
                            // After a successful registration the user goes to LoginActivity and
                            // this screen finishes, so back does not reopen the filled form.
                            Intent intent = new Intent(RegisterActivity.this,
                                    LoginActivity.class);
                            startActivity(intent);
                            RegisterActivity.this.finish();
                        }

                        @Override
                        public void onFailure(String reason) {
                            ToastUtil.showToast(reason);
                        }

                        @Override
                        public void onFinished() {

                        }
                    });
        }
    }


    @OnClick({R.id.pwdIV})
    protected void ChangeEditStatus(View v) {
        // The click is handed to the base class onClick before the visibility toggle runs.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.pwdIV:
                // The selected flag records the current mode. A selected icon becomes unselected,
                // shows the password as plain text and uses the show icon; otherwise the icon is
                // selected, the text is masked and the hide icon is used. The flag is false unless
                // the layout sets it, so the first tap masks the password.
                if (pwdIV.isSelected()) {
                    pwdIV.setSelected(false);
                    pwdIV.setImageResource(R.mipmap.ic_pwd_show);
                    pwdText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pwdIV.setSelected(true);
                    pwdIV.setImageResource(R.mipmap.ic_pwd_hide);
                    pwdText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                break;


        }


    }


    /**
     * Checks phone, then captcha, then password, and stops at the first field whose trimmed text
     * is empty, showing a single dialog for it. It returns true only when all three keep at least
     * one character after trim.
     */
    private boolean validateInput() {
        AlertDialog.Builder builder;
        if (phoneNumberText.getText().toString().trim().length() < 1) {
            builder = new AlertDialog.Builder(this);
            builder
                    .setTitle("")
                    .setMessage("请填写手机号码")
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
            return false;
        } else if (captchaText.getText().toString().trim().length() < 1) {
            builder = new AlertDialog.Builder(this);
            builder
                    .setTitle("")
                    .setMessage("请填写验证码")
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();

            return false;
        } else if (pwdText.getText().toString().trim().length() < 1) {
            builder = new AlertDialog.Builder(this);
            builder
                    .setTitle("")
                    .setMessage("请填写密码")
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    }).show();
            return false;
        } else {
            return true;
        }
    }

    @OnClick(R.id.protocolTV)
    protected void protocol() {
        // mContext comes from BaseActivity; REGISTER selects which agreement CommonUtils opens.
        CommonUtils.launchProtocol(mContext, Constant.PROTOCOL_TYPE.REGISTER);
    }

}
