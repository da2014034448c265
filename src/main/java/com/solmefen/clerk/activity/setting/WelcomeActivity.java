/*
 * Acts as the launch screen: it checks for an app update, then routes the user by cached login
 * state. versionCheck either shows an update dialog and stops there, or falls through to
 * loginCheck. loginCheck opens the guide or the login screen, or logs in silently with cached
 * credentials. After a successful silent login it registers push and analytics identities and
 * opens the main screen after a delay. Both network callbacks close the inherited network dialog
 * when they finish.
 */
package com.solmefen.clerk.activity.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.umeng.analytics.MobclickAgent;
import com.solmefen.clerk.R;
import com.solmefen.clerk.activity.base.MainActivity;
import com.solmefen.clerk.base.BottomActivity;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.models.ApkDownloadInfo;
import com.solmefen.clerk.models.PersonalInfo;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.models.VersionInfo;
import com.solmefen.clerk.network.OkHttpClientManager;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.utils.base.AppInfoUtils;
import com.solmefen.clerk.utils.base.StringUtils;
import com.solmefen.clerk.utils.base.ToastUtil;

import java.util.HashSet;
import java.util.Set;

public class WelcomeActivity extends BottomActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected String setActionBarTitle() {
        return "欢迎页";
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        versionCheck();
    }

    /**
     * Posts to the inherited handler so the welcome layout stays visible for 2000 ms before
     * MainActivity replaces it.
     */
    private void isLoaded() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 2000);
    }

    private void versionCheck() {
        OkHttpClientManager.getInstance().getAppInfomation(new YDDNetworkListener<VersionInfo>() {
            @Override
            public void onSuccess(RemoteReturnData<VersionInfo> data) {
                // An update is offered only when the result and its version code are non-empty and
                // checkVersion accepts that code.
                if (data.getResult() != null) {
                    VersionInfo versionInfo = data.getResult();
                    if (versionInfo != null && StringUtils.notEmpty(versionInfo.getVersionCode()) && AppInfoUtils.checkVersion(mContext, versionInfo.getVersionCode())) {
                        ShowUpdateDialog(versionInfo);
                        // Returning here skips loginCheck, so while the update dialog is open the
                        // user is not routed anywhere.
                        return;
                    }
                }
                ToastUtil.showToast("当前已是最新版本!");
                loginCheck();
            }

            @Override
            public void onFailure(String reason) {
                // A failed update check still continues into login routing, so the app can start
                // without reaching the version service.
                ToastUtil.showToast("检查更新失败!");
                loginCheck();
            }

            @Override
            public void onFinished() {
                closeNetDialog();
            }
        });
    }

    private void loginCheck() {
        // The guide flag takes priority over cached credentials.
        if (Cache.getShowGuidePage().equals("yes")) {
            launch(GuideActivity.class);
            finish();
        } else if (!StringUtils.notEmpty(Cache.getPhone()) && !StringUtils.notEmpty(Cache.getPassword())) {
            launch(LoginActivity.class);
            finish();
        } else {
            // Uses the cached phone when it is non-empty, and otherwise the cached uid, together
            // with the cached password.
            OkHttpClientManager.getInstance().login(StringUtils.notEmpty(Cache.getPhone()) ? Cache.getPhone() : Cache.getUid(), Cache.getPassword(), new YDDNetworkListener<PersonalInfo>() {
                @Override
                public void onSuccess(RemoteReturnData<PersonalInfo> data) {
                    PersonalInfo personInfo = data.getResult();
                    Cache.setPersonalInfo(personInfo);
                    Cache.setUserId(personInfo.getUserId());

                    // The push alias is the user's phone, and the tag set holds one fixed tag. The
                    // result callback is ignored.
                    Set<String> set = new HashSet<>();
                    set.add("店员");
                    //调用JPush api设置Tag
                    JPushInterface.setAliasAndTags(getApplicationContext(), personInfo.getPhone(), set, new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {
                        }
                    });
                    MobclickAgent.onProfileSignIn(personInfo.getId());
                    isLoaded();
                }

                @Override
                public void onFailure(String reason) {
                    // A failed silent login wipes the whole cache before sending the user to log
                    // in manually.
                    Cache.clear();
                    launch(LoginActivity.class);
                    finish();
                }

                @Override
                public void onFinished() {
                    closeNetDialog();
                }
            });
        }
    }

    /**
     * The update button starts a download service but does not close this screen or continue to
     * login.
     */
    private void ShowUpdateDialog(final VersionInfo versionInfo) {
        new AlertDialog.Builder(mContext)
                .setTitle("发现新版本")
                .setMessage(versionInfo.getDescription())
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        ApkDownloadInfo downloadInfo = AppInfoUtils.initApkDownloadInfo(mContext, versionInfo);
                        AppInfoUtils.startDownService(downloadInfo, mContext);
                    }

                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Cancelling the update finishes the activity, so the app closes without
                        // running loginCheck.
                        finish();
                    }
                }).show();
    }
}
