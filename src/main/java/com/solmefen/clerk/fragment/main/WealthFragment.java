/*
 * Shows the signed-in clerk's redeemable score and invite code, and lets them spread an invite
 * link through WeChat, WeChat Moments, SMS or a QR-code dialog. initView builds the invite URL
 * from the cached invite code and creates the dialog that holds the QR image view. initData then
 * renders that URL into the image, so initView has to run first. Every onResume refetches the
 * score, and onStop cancels requests tagged "post". Results of the WeChat shares come back through
 * the PlatformActionListener methods and are shown as toasts.
 */
package com.solmefen.clerk.fragment.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Telephony;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.umeng.analytics.MobclickAgent;
import com.solmefen.clerk.R;
import com.solmefen.clerk.activity.money.MyFriendsActivity;
import com.solmefen.clerk.activity.money.ScoreExchangeActivity;
import com.solmefen.clerk.activity.personal.ExChangeHistoryActivity;
import com.solmefen.clerk.base.BaseFragment;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.models.ScoreInfo;
import com.solmefen.clerk.network.OkHttpClientManager;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.utils.base.StringUtils;
import com.solmefen.clerk.utils.base.ToastUtil;
import com.solmefen.clerk.utils.view.BitmapUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 赚大钱fragment。
 */
public class WealthFragment extends BaseFragment implements PlatformActionListener {

    protected TextView my_invite_code;

    protected TextView action_bar_title;

    /**
     * Belongs to the QR dialog's layout, not the fragment's, so it is assigned in createDialog
     * rather than initView.
     */
    protected ImageView qcode_scan;

    protected TextView user_score;

    protected TextView user_name_title;

    /**
     * Built once in initView and shown again on every QR-code tap.
     */
    private Dialog MyCodeDialog;

    /**
     * Registration link carrying the invite code, used by the QR image, both WeChat shares and the
     * SMS text.
     */
    private String URL;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Views and the dialog are rebuilt with the activity instead of being kept across
        // configuration changes.
        setRetainInstance(false);
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("赚大钱");
        // Runs on every resume, so the score is fetched again after returning from the exchange or
        // history screens.
        getMyscore();
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("赚大钱");
    }
    @Override
    public void onStop() {
        super.onStop();
        OkHttpUtils.getInstance().cancelTag("post");
    }
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_wealth;
    }
    @Override
    protected void initView(View view) {
        action_bar_title = (TextView) view.findViewById(R.id.action_bar_title);
        user_score = (TextView) view.findViewById(R.id.user_score);
        user_name_title = (TextView) view.findViewById(R.id.user_name_title);
        my_invite_code = (TextView) view.findViewById(R.id.my_invite_code);
        // ShareSDK has to be initialised before the share methods call getPlatform.
        ShareSDK.initSDK(getActivity());
        // Must come before initMyCode, which draws into the ImageView that createDialog assigns.
        createDialog(getActivity());
        // The invite code is read once here. If the cache returns null, string concatenation ends
        // the link with the text "null".
        URL = "http://company.shop-invite.example/clerk/register?code=" + Cache.getInvite_code();
        action_bar_title.setText("赚大钱");
    }

    @Override
    protected void initData() {
        // When no real name is cached, the greeting keeps its layout default.
        if (StringUtils.notEmpty(Cache.getRealname())) {
            user_name_title.setText("您好" + Cache.getRealname() + "，您的可兑换积分为");
        }
        my_invite_code.setText(Cache.getInvite_code());
        initMyCode();
    }

    /**
     * WealthFragment$$ViewBinder forwards clicks on these ids here through debouncing listeners,
     * and the switch picks the action by view id.
     */
    @OnClick({R.id.exchange_history_tv, R.id.exchange_now_tv, R.id.pengyouquan_tv, R.id.weixin_tv, R.id.sms_tv, R.id.my_invite_tv, R.id.twocode_tv})
    protected void tvOnClick(View view) {
        switch (view.getId()) {
            case R.id.my_invite_tv:
                intent = new Intent(getActivity(), MyFriendsActivity.class);
                startActivity(intent);
                break;


            case R.id.twocode_tv://二维码
                // Shows the dialog built in initView, whose image initMyCode has already filled.
                MyCodeDialog.show();
                break;
            case R.id.exchange_history_tv://兑换记录
                intent = new Intent(getActivity(), ExChangeHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.exchange_now_tv://立即兑换
                intent = new Intent(getActivity(), ScoreExchangeActivity.class);
                startActivity(intent);
                break;
            case R.id.pengyouquan_tv://分享到朋友圈
                PengyouquanShare();
                break;
            case R.id.weixin_tv://分享到微信
                WeixinShare();
                break;
            case R.id.sms_tv://分享到短信
                sendSMS(URL);
                break;


        }
    }

    /**
     * 用户积分
     */
    private void getMyscore() {
        // Only success changes the screen; on failure the previously shown score stays in place.
        OkHttpClientManager.getInstance().getMyScore(Cache.getUserId(), new YDDNetworkListener<ScoreInfo>() {
            @Override
            public void onSuccess(RemoteReturnData<ScoreInfo> data) {
                ScoreInfo scoreInfo = data.getResult();
                // The reply is asynchronous, so this check skips the update when the result or the
                // view is missing instead of throwing.
                if (scoreInfo != null && user_score != null) {
                    user_score.setText(StringUtils.formatNumber(String.valueOf(scoreInfo.getScore())));
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * 生成我的二维码
     */

    private void initMyCode() {
        // observeOn comes before flatMap and there is no subscribeOn, so generating the 400 by 400
        // QR image and setting it on the view both happen on the main thread.
        Observable.just(URL).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<String, Observable<Bitmap>>() {
            @Override
            public Observable<Bitmap> call(String s) {
                return Observable.just(BitmapUtil.createQRImage(s, 400, 400));
            }
        }).subscribe(new Subscriber<Bitmap>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Bitmap bitmap) {
                // The launcher icon is laid over the centre of the QR image before it is shown.
                Bitmap icon = BitmapUtil.getBitmapFromDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
                Bitmap bit = BitmapUtil.createWatermarkBitmapCenter(bitmap, icon);
                qcode_scan.setImageBitmap(bit);
            }
        });

    }

    /**
     * 分享到朋友圈
     */
    private void PengyouquanShare() {
        Platform.ShareParams sp = new Platform.ShareParams();
        String title = "给药店员工发红包了，拉上同行抢现金" + "\n" + "邀请同行越多，领取现金越多，奖励额度不封顶！";
        sp.setTitle(title);
        sp.setText("邀请同行越多，领取现金越多，奖励额度不封顶");
        sp.setImageData(BitmapUtil.getBitmapFromDrawable(getResources().getDrawable(R.mipmap.ic_launcher)));
        sp.setUrl(URL);
        // Sharing as a web page turns the title, text, icon and URL into a link card. The outcome
        // arrives at this fragment's onComplete, onError or onCancel.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform pyq = ShareSDK.getPlatform(getActivity(), WechatMoments.NAME);
        pyq.setPlatformActionListener(this);
        pyq.share(sp);
    }

    /**
     * 分享到微信
     */
    private void WeixinShare() {
        Platform.ShareParams sp = new Platform.ShareParams();
        String title = "有同行@你，一起抢红包，赚外快";
        sp.setTitle(title);
        sp.setText("让店员随时随地感觉指间赚钱的快感");
        sp.setImageData(BitmapUtil.getBitmapFromDrawable(getResources().getDrawable(R.mipmap.ic_launcher)));
        sp.setUrl(URL);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // Same kind of card as the Moments share, but with different wording, sent to a single
        // WeChat chat.
        Platform weixin = ShareSDK.getPlatform(getActivity(), Wechat.NAME);
        weixin.setPlatformActionListener(this);
        weixin.share(sp);
    }


    /**
     * 短信分享
     */

    private void sendSMS(String webUrl) {
        String smsBody = "你想随时随地享受赚钱的快感吗？你想奖金拿到手抽筋吗？你想成为值得信赖的用药专家吗？" +
                "店员宝助你梦想成功，钱赚不断哦，马上点击下载:" + webUrl;
        // The bare sms scheme opens a compose screen with no recipient filled in.
        Uri uri = Uri.parse("sms:");
        Intent intent = new Intent();
        intent.setData(uri);
        intent.putExtra(Intent.EXTRA_TEXT, smsBody);
        // The body is put under both keys because messaging apps read the text from different
        // extras.
        intent.putExtra("sms_body", smsBody);
        // From API 19 there is a default SMS app. Pointing the intent at its package sends it
        // straight there, and without one the intent stays implicit.
        if (android.os.Build.VERSION.SDK_INT >= 19) {// 4.4以上
            intent.setAction(Intent.ACTION_SENDTO);
            String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(mContext);
            if (defaultSmsPackageName != null) {
                intent.setPackage(defaultSmsPackageName);
            }
        } else {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setType("vnd.android-dir/mms-sms");
        }
        try {
            // If no app handles the intent, the exception is only logged and the user sees
            // nothing.
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the dialog in MyCodeDialog and assigns qcode_scan as side effects, which tvOnClick and
     * initMyCode rely on.
     */
    private Dialog createDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.mmdialog);
        MyCodeDialog = dialog;
        dialog.setContentView(R.layout.layout_mycode);
        qcode_scan = (ImageView) dialog.findViewById(R.id.qcode_scan);
        return dialog;
    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // ShareSDK calls this for both WeChat platforms, and the platform and action code are not
        // examined.
        ToastUtil.showToast("分享成功");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        ToastUtil.showToast("分享失败");

    }

    @Override
    public void onCancel(Platform platform, int i) {
        ToastUtil.showToast("取消分享");
    }
}
