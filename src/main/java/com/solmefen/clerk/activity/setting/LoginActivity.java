/*
 * Login screen taking a phone number and a password. initView shows a clear icon beside each field
 * only while that field has focus and holds text. login trims both inputs, rejects blanks with a
 * toast, and sends the number with an MD5 digest of the password through getNetwork(). On success
 * it caches the user id, the digest and the profile, signs in to analytics, registers a push alias
 * and tag, then opens MainActivity and finishes; on failure it shows the reason. initView uses the
 * bound views directly, so it relies on binding having already run.
 */
package com.solmefen.clerk.activity.setting;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.umeng.analytics.MobclickAgent;
import com.solmefen.clerk.R;
import com.solmefen.clerk.activity.base.MainActivity;
import com.solmefen.clerk.base.BottomActivity;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.models.PersonalInfo;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.utils.base.StringUtils;
import com.solmefen.clerk.utils.base.ToastUtil;
import com.solmefen.clerk.utils.encryptor.MD5;

import java.util.HashSet;
import java.util.Set;

public class LoginActivity extends BottomActivity {


    @Bind(R.id.tel_number)
    protected EditText mTelNumber;


    @Bind(R.id.tel_number_pass)
    protected EditText mTelPass;

    @Bind(R.id.user_name_delete)
    protected ImageView user_name_delete;
    @Bind(R.id.pwd_delete)
    protected ImageView pwd_delete;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // The name clear icon follows the text. It is shown while any text remains and hidden once
        // the field is empty, for example right after delete() sets the text to "".
        mTelNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.notEmpty(mTelNumber.getText().toString())) {
                    user_name_delete.setVisibility(View.VISIBLE);
                } else {
                    user_name_delete.setVisibility(View.GONE);
                }
            }
        });
        // Focus changes re-evaluate the icon. Losing focus always hides it, and gaining focus
        // shows it only if the field already has text.
        mTelNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus

                        ) {
                    user_name_delete.setVisibility(View.GONE);
                } else {
                    if (StringUtils.notEmpty(mTelNumber.getText().toString())) {
                        user_name_delete.setVisibility(View.VISIBLE);
                    } else {
                        user_name_delete.setVisibility(View.GONE);
                    }
                }
            }
        });
        // The password clear icon follows the same focus rule as the name icon above.
        mTelPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    pwd_delete.setVisibility(View.GONE);
                } else {
                    if (StringUtils.notEmpty(mTelPass.getText().toString())) {
                        pwd_delete.setVisibility(View.VISIBLE);
                    } else {
                        pwd_delete.setVisibility(View.GONE);
                    }
                }
            }
        });
        // This watcher mirrors the name watcher, so clearing the password through delete() also
        // hides pwd_delete.
        mTelPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.notEmpty(mTelPass.getText().toString())) {
                    pwd_delete.setVisibility(View.VISIBLE);
                } else {
                    pwd_delete.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected String setActionBarTitle() {
        return "登录页";
    }

    /**
     * super is not called, so pressing back only finishes this screen and nothing else in this
     * method runs.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick(R.id.forgetId)
    protected void resetPassword() {
        Intent intent = new Intent(this, ResetPasswordActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.registerId)
    protected void register() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    /**
     * One handler serves both clear icons. Clearing a field fires that field's TextWatcher, which
     * then hides the icon that was just tapped.
     */
    @OnClick({R.id.user_name_delete, R.id.pwd_delete})
    protected void delete(View view) {
        switch (view.getId()) {
            case R.id.user_name_delete:
                mTelNumber.setText("");
                break;
            case R.id.pwd_delete:
                mTelPass.setText("");
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.loginId)
    protected void login() {
        // Both inputs are trimmed, so a field holding only spaces counts as "" and is rejected
        // below.
        final String uid = mTelNumber.getText().toString().trim();
        final String pwd = mTelPass.getText().toString().trim();
        if (uid.equals("") || pwd.equals("")) {
            ToastUtil.showToast("用户名或密码不能为空!");
        } else {
            // The server receives the MD5 digest of the trimmed password rather than the typed
            // text.
            getNetwork().login(uid, MD5.md5(pwd), new YDDNetworkListener<PersonalInfo>() {
                @Override
                public void onSuccess(RemoteReturnData<PersonalInfo> data) {
                    PersonalInfo personInfo = data.getResult();
                    // The cache stores the same digest that was sent, not the plain password.
                    Cache.setUserId(personInfo.getUserId());
                    Cache.setPassword(MD5.md5(pwd));
                    Cache.setPersonalInfo(personInfo);
                    // The analytics sign-in uses getId(), while the cache above stores
                    // getUserId(). These are two separate PersonalInfo values.
                    MobclickAgent.onProfileSignIn(personInfo.getId());

                    Set<String> tags = new HashSet<>();
                    tags.add("店员");
                    // The push alias is the user's phone number, with one fixed tag. The callback
                    // body is empty, so the registration result is never checked.
                    JPushInterface.setAliasAndTags(getApplicationContext(), //application context
                            personInfo.getPhone(), //alias
                            tags,    //tags
                            new TagAliasCallback() {

                                @Override
                                public void gotResult(int code, String alias, Set<String> tagSet) {

                                }
                            });

                    // MainActivity is launched and this activity finished, so backing out of
                    // MainActivity does not land on the login form again.
                    launch(MainActivity.class);
                    finish();
                    MobclickAgent.onEvent(LoginActivity.this, "user_Login_login");
                }

                // The listener's reason string is shown as a toast before the net dialog is
                // closed.
                @Override
                public void onFailure(String reason) {
                    ToastUtil.showToast(reason);
                    closeNetDialog();
                }

                @Override
                public void onFinished() {
                    closeNetDialog();
                }
            });
        }
    }


}
