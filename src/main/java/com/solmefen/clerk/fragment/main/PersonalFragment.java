/*
 * Shows the signed-in user's profile: name, store, avatar, verification status and bank and WeChat
 * binding state, fetched again on every onResume and cached. Taps on its rows arrive in start,
 * which opens other screens, dials a number or begins WeChat binding. WeChat binding is a chain:
 * an auth request goes to the WeChat app, and the returned code arrives later as an EventBus
 * event. That code is exchanged for an access token, the openid is bound to the user, and the
 * profile is reloaded. The binding dialog is built once in initView and shown only when an account
 * is already bound.
 */
package com.solmefen.clerk.fragment.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.OnClick;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.umeng.analytics.MobclickAgent;
import com.solmefen.clerk.R;
import com.solmefen.clerk.activity.personal.BindingCardActivity;
import com.solmefen.clerk.activity.personal.DrugStoreInfoActivity;
import com.solmefen.clerk.activity.personal.HelpActivity;
import com.solmefen.clerk.activity.personal.MyScoreActivity;
import com.solmefen.clerk.activity.personal.SelectDrugStoreActivity;
import com.solmefen.clerk.activity.personal.UserSettingActivity;
import com.solmefen.clerk.base.BaseFragment;
import com.solmefen.clerk.base.ClerkApplication;
import com.solmefen.clerk.data.AccountInfo;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.event.ApplicationEvent;
import com.solmefen.clerk.event.EventID;
import com.solmefen.clerk.models.AccessTokenInfo;
import com.solmefen.clerk.models.PersonalInfo;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.network.OkHttpClientManager;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.network.YDDNetworkNormalListener;
import com.solmefen.clerk.utils.base.StringUtils;
import com.solmefen.clerk.utils.base.ToastUtil;
import com.solmefen.clerk.utils.glide.GlideImageLoaderUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonalFragment extends BaseFragment {

    protected TextView binding_bank_card_button;

    protected TextView binding_weixin_button;

    private AccountInfo BankAccountInfo = null;

    private AccountInfo WeixinAccountInfo = null;

    protected TextView user_real_name;


    protected TextView drug_verificate;

    protected TextView Store_name;

    protected CircleImageView circleImageView;

    /**
     * Set from isHasBindingWeiChat, so true means an account is already bound; the WeChat row then
     * opens the dialog instead of starting authorization.
     */
    private boolean canBindingWeixinAccount = false;

    /**
     * Null until the first successful fetch; taps on the store row do nothing while it is null.
     */
    private PersonalInfo personInfo;


    private int hasVerificated = -1;

    private IWXAPI api;

    private Dialog loadDialog = null;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        setRetainInstance(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and released in onDestroy, so code events still arrive while the
        // fragment is paused or stopped, for example while the WeChat app is in front.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的");
        // Runs on each resume, so returning from a binding or settings screen refreshes the
        // labels.
        initPersonInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels pending requests tagged "post" once the fragment stops; other tags are
        // untouched.
        OkHttpUtils.getInstance().cancelTag("post");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void initView(View contentView) {
        binding_bank_card_button = (TextView) contentView.findViewById(R.id.binding_bank_card_button);
        binding_weixin_button = (TextView) contentView.findViewById(R.id.binding_weixin_button);
        user_real_name = (TextView) contentView.findViewById(R.id.usernameText);
        Store_name = (TextView) contentView.findViewById(R.id.store_name);
        circleImageView = (CircleImageView) contentView.findViewById(R.id.profile_image);
        drug_verificate = (TextView) contentView.findViewById(R.id.drug_verificate);
        // The WeChat API object comes from the application and is used for the install check and
        // for sending the auth request.
        api = ClerkApplication.getInstance().getApi();

        // Built here so that bindingWeixinDialog exists before any WeChat row tap can show it; it
        // uses the hosting activity as context.
        createDialog(getActivity());
    }

    @Override
    protected void initData() {

    }


    private void initPersonInfo() {
        showNetDialog();
        OkHttpClientManager.getInstance().getPersonalInfo(Cache.getUserId(), new YDDNetworkListener<PersonalInfo>() {
            @Override
            public void onSuccess(RemoteReturnData<PersonalInfo> data) {
                // A response that arrives but is not successful changes nothing on screen.
                if (data.isSuccessful()) {
                    personInfo = data.getResult();
                    Cache.setPersonalInfo(personInfo);
                    canBindingWeixinAccount = personInfo.isHasBindingWeiChat();

                    // Labels are overwritten only for the bound states; when nothing is bound, the
                    // text from the layout stays.
                    if (personInfo.isHasBindingBankAccount())  //已经绑定
                        binding_bank_card_button.setText("已绑定");
                    hasVerificated = personInfo.getHasVerificated();

                    if (personInfo.isHasBindingWeiChat())
                        binding_weixin_button.setText("微信已绑定");

                    // The name falls back from real name to nickname to phone: with no real name
                    // but a nickname set, the nickname is shown. If all three are empty, the
                    // earlier text is kept.
                    if (StringUtils.notEmpty(personInfo.getRealName())) {
                        user_real_name.setText(personInfo.getRealName());
                    } else if (StringUtils.notEmpty(personInfo.getNickName())) {
                        user_real_name.setText(personInfo.getNickName());
                    } else if (StringUtils.notEmpty(personInfo.getPhone())) {
                        user_real_name.setText(personInfo.getPhone());
                    }
                    if(StringUtils.notEmpty(personInfo.getDrugStore())){
                        Store_name.setText(personInfo.getDrugStore());
                    }
                    if (StringUtils.notEmpty(personInfo.getAvatar())) {
                        GlideImageLoaderUtils.displayImageInFragmentWithBitmap(PersonalFragment.this, personInfo.getAvatar(), circleImageView);
                    }
                    // Status 1 shows success, 2 failed review and 3 under review; 0 leaves the
                    // label untouched and matters only in start.
                    if(personInfo.getHasVerificated()==1){
                        drug_verificate.setText("认证成功");
                    }
                    if(personInfo.getHasVerificated()==2){
                        drug_verificate.setText("审核失败");
                    }
                    if(personInfo.getHasVerificated()==3){
                        drug_verificate.setText("正在审核");
                    }
                }
            }

            // Failures are silent, and the screen keeps its last values.
            @Override
            public void onFailure(String reason) {
            }

            @Override
            public void onFinished() {
                closeNetDialog();
            }
        });
    }


    /**
     * Receives every ApplicationEvent posted on the default bus; only GET_CODE is acted on.
     */
    @Subscribe
    public void onEvent(ApplicationEvent wxLoginEvent) {
        switch (wxLoginEvent.getMessage_id()) {
            //微信登陆成功
            case EventID.INDEX.GET_CODE:
                // The event carries the WeChat auth code, which is exchanged for an access token.
                getAccessToken(wxLoginEvent.getMessage_cotent());
                break;

            default:
                break;
        }
    }

    /**
     * Dispatches on the clicked view's id; an id that reaches this method without a case does
     * nothing.
     */
    @OnClick({R.id.store_ll, R.id.personal_config, R.id.profile_image,R.id.wealth_ll, R.id.binding_bank_card_button_label, R.id.binding_weixin_button_label,R.id.help_ll,R.id.phone_ll})
    protected void start(View view) {


        switch (view.getId()) {
            case R.id.wealth_ll:
                intent = new Intent(getActivity(), MyScoreActivity.class);
                startActivity(intent);
                break;

            case R.id.store_ll:
                // Status 1 or 3 opens the store details, and 0 or 2 opens store selection. With no
                // profile loaded, or any other status, the tap is ignored. For example, after a
                // failed review (2) the user is sent to choose a store again.
                if(personInfo!=null&&(personInfo.getHasVerificated()==1||personInfo.getHasVerificated()==3)){
                    launch(DrugStoreInfoActivity.class);
                }else if(personInfo!=null&&(personInfo.getHasVerificated()==0||personInfo.getHasVerificated()==2)){
                    launch(SelectDrugStoreActivity.class);
                }
                break;

            case R.id.binding_bank_card_button_label:
                NavigateToThis(getActivity());
                break;

            case R.id.binding_weixin_button_label: { //微信绑定或者更换绑定
                bindingWeiXinButtonOnClick();
                break;
            }
            case R.id.personal_config: {
                intent = new Intent(getActivity(), UserSettingActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.profile_image: {
                intent = new Intent(getActivity(), UserSettingActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.phone_ll: {
                call("400-000-0000");
                break;
            }

            case R.id.help_ll: {
                launch(HelpActivity.class);
                break;
            }


        }
    }

    /**
     * Three cases: an already bound account shows the dialog that offers a phone call, a missing
     * WeChat app shows a toast, and otherwise an auth request is sent whose code comes back
     * through onEvent.
     */
    private void bindingWeiXinButtonOnClick() {
        if (canBindingWeixinAccount) {
            bindingWeixinDialog.show();
        } else {
            if (!api.isWXAppInstalled()) {
                ToastUtil.showToast("您还未安装微信客户端");
            } else {
                SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo asks for user profile scope; the code comes back through the
                // event bus as EventID.INDEX.GET_CODE.
                req.scope = "snsapi_userinfo";
                req.state = "get_code";
                api.sendReq(req);
            }
        }
    }




    //微信绑定
    private void BindingWeixin(String openid){
        // The bound value is the fixed prefix joined to the openid. On success the profile is
        // fetched again, so the WeChat label and canBindingWeixinAccount update.
        OkHttpClientManager.getInstance().bindingWXAccount(Cache.getUserId(),"YOUR_WX_APP_ID+"+openid,new YDDNetworkListener<String>() {
            @Override
            public void onSuccess(RemoteReturnData<String> data) {
                ToastUtil.showToast("绑定微信成功");
                 initPersonInfo();
            }

            @Override
            public void onFailure(String reason) {
                ToastUtil.showToast("绑定微信失败!");
            }

            @Override
            public void onFinished() {

            }
        });
    }



    /**
     * Exchanges the auth code from the event for a token. A null result or any non-empty error
     * field ends the chain without a message, and onFinished closes the network dialog.
     */
    private void getAccessToken(String message_cotent){
        getNetwork().getWXAccessToken(message_cotent, new YDDNetworkNormalListener<AccessTokenInfo>() {
            @Override
            public void onResult(AccessTokenInfo data) {
                if (data != null) {
                    // The binding proceeds only when both the error code and the error message are
                    // empty.
                    if (!StringUtils.notEmpty(data.getErrcode())&&!StringUtils.notEmpty(data.getErrmsg())) {
                        //绑定微信
                       BindingWeixin(data.getOpenid());
                    }
                }
            }

            @Override
            public void onFinished() {
                closeNetDialog();
            }
        });
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
     * call permission is needed; an empty number does nothing.
     */
    private void call(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    }


    /**
     * Starts the bank-card binding screen from the given activity rather than from the fragment.
     */
    public void NavigateToThis(Activity context) {
        Intent intent = new Intent(context, BindingCardActivity.class);
        context.startActivity(intent);
    }

    /**
     * Created once in createDialog and reused each time it is shown.
     */
    private Dialog bindingWeixinDialog = null;

    private Dialog createDialog(Context mContext) {
        bindingWeixinDialog = new Dialog(mContext, R.style.mmdialog);
        Window dialogwindow = bindingWeixinDialog.getWindow();
        dialogwindow.setGravity(Gravity.CENTER);
        bindingWeixinDialog.setContentView(R.layout.layout_bind_weixin_dialog);


        // The dialog's phone text dials the same number as the phone row, then closes the dialog.
        TextView phone_tv = (TextView) bindingWeixinDialog.findViewById(R.id.phone_tv);
        phone_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call("400-000-0000");
                bindingWeixinDialog.dismiss();
            }
        });
        return bindingWeixinDialog;
    }

}
