/*
 * Screen for changing the user's password. doneButtonOnClick first checks that both fields are
 * non-blank, then sends MD5 hashes of the trimmed old and new passwords with the cached user id.
 * On success, a dialog confirms the change, and either of its buttons caches the new hash and
 * closes the screen. The icon toggles whether the new password is shown as plain text.
 */
package com.solmefen.clerk.activity.personal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.solmefen.clerk.R;
import com.solmefen.clerk.base.BaseActivity;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.network.OkHttpClientManager;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.utils.base.ToastUtil;
import com.solmefen.clerk.utils.encryptor.MD5;
import com.solmefen.clerk.utils.view.DialogUtils;

public class ChangePwdActivity extends BaseActivity {

    @Bind(R.id.old_pwd_text)
    protected EditText oldPwdText;
    @Bind(R.id.new_pwd_text)
    protected EditText newPwdText;
    @Bind(R.id.pwdIV)
    ImageView pwdIV;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initView() {
        // Asks the window to show the soft keyboard when the screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected String setActionBarTitle() {
        return "修改密码";
    }

    @Override
    protected boolean backButtonIsVisible() {
        return true;
    }

    @OnClick(R.id.done_button)
    protected void doneButtonOnClick() {
        if (validateInput()) {
            // Passwords are trimmed before hashing, so leading or trailing spaces are not part of
            // the hash that is sent or later cached.
            OkHttpClientManager.getInstance().Operate(Cache.getUserId(), 3, "", "",
                    MD5.md5(oldPwdText.getText().toString().trim()), MD5.md5(newPwdText.getText().toString().trim()), new YDDNetworkListener<JsonElement>() {
                        @Override
                        public void onSuccess(RemoteReturnData<JsonElement> data) {

                            DialogUtils.showAlert(ChangePwdActivity.this, "", "修改密码成功", "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The hash is recomputed from the field when the button is
                                    // pressed, so the cache gets whatever the new-password field
                                    // holds at that moment.
                                    Cache.setPassword(MD5.md5(newPwdText.getText().toString().trim()));
                                    dialog.dismiss();
                                    finish();
                                }
                            }, "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Both buttons end the same way, caching the new hash and
                                    // closing the screen; only the order of dismissing and saving
                                    // differs.
                                    dialog.dismiss();

                                    Cache.setPassword(MD5.md5(newPwdText.getText().toString().trim()));
                                    finish();
                                }
                            });
                        }

                        @Override
                        public void onFailure(String reason) {
                            ToastUtil.showShort(ChangePwdActivity.this, reason);
                        }

                        @Override
                        public void onFinished() {

                        }
                    });
        }
    }

    private boolean validateInput() {
        String errorMessage;
        // A trimmed length below 1 means empty or whitespace only. The old password is tested
        // first, so when both are blank only its message is shown.
        if (oldPwdText.getText().toString().trim().length() < 1) {
            errorMessage = "请填写原密码";
        } else if (newPwdText.getText().toString().trim().length() < 1) {
            errorMessage = "请填写新密码";
        } else {
            return true;
        }
        new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage(errorMessage)
                .setNegativeButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        })
                .show();
        // Returning false stops doneButtonOnClick before any request is sent.
        return false;
    }

    @OnClick(R.id.pwdIV)
    protected void ChangeEditStatus(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.pwdIV:
                // The icon's selected state tracks the mode. Selected means the new password is
                // masked and the hide icon is shown; unselected means plain text with the show
                // icon. Only newPwdText changes, and the old password field keeps its own setting.
                if (pwdIV.isSelected()) {
                    pwdIV.setSelected(false);
                    pwdIV.setImageResource(R.mipmap.ic_pwd_show);
                    newPwdText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    break;
                } else {
                    pwdIV.setSelected(true);
                    pwdIV.setImageResource(R.mipmap.ic_pwd_hide);
                    newPwdText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    break;
                }
        }
    }

}
