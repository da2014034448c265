/*
 * Shows a withdrawal screen for an amount passed in the launch intent, finds which payout account
 * (WeChat or bank card) is bound, and submits the withdrawal together with an SMS captcha.
 * initView registers on EventBus and, when an amount is present, starts the lookup chain
 * CheckAccountInfo then getBankInfo. That chain sets AccountType and fills the account row through
 * initWeixinLL or initBankLL. The account picker result and EventBus events (a WeChat auth code,
 * or a card having been bound) later change the same state. TakeCash reads AccountType, money and
 * the captcha text, and onDestroy undoes the registration made in initView.
 */
package com.solmefen.clerk.activity.money;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.solmefen.clerk.R;
import com.solmefen.clerk.activity.personal.BindingCardActivity;
import com.solmefen.clerk.activity.personal.SubmitStoreActivity;
import com.solmefen.clerk.base.BaseActivity;
import com.solmefen.clerk.base.ClerkApplication;
import com.solmefen.clerk.config.Constant;
import com.solmefen.clerk.data.AccountInfo;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.event.ApplicationEvent;
import com.solmefen.clerk.event.EventID;
import com.solmefen.clerk.models.AccessTokenInfo;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.network.OkHttpClientManager;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.network.YDDNetworkNormalListener;
import com.solmefen.clerk.utils.bank.BankInfoManager;
import com.solmefen.clerk.utils.base.StringUtils;
import com.solmefen.clerk.utils.base.ToastUtil;
import com.solmefen.clerk.utils.view.DensityUtil;
import com.solmefen.clerk.view.CountDownButton;

import java.util.Hashtable;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TakeCashActivity extends BaseActivity {
    @Bind(R.id.action_bar_title)
    protected TextView         action_bar_title;
    @Bind(R.id.cash_num_tv)
    protected TextView         cash_num_tv;
    @Bind(R.id.captcha_btn)
    protected Button           captcha_btn;
    @Bind(R.id.take_cash_ll)
    protected LinearLayout     take_cash_ll;
    @Bind(R.id.request_take_cash_btn)
    protected Button           request_take_cash_btn;
    @Bind(R.id.binding_iv)
    protected ImageView        binding_iv;
    @Bind(R.id.binding_tv)
    protected TextView         binding_tv;
    @Bind(R.id.unbinding_ll)
    protected LinearLayout     unbinding_ll;
    @Bind(R.id.binding_ll)
    protected LinearLayout     binding_ll;
    @Bind(R.id.binding_num_tv)
    protected TextView         binding_num_tv;
    @Bind(R.id.phone_tv)
    protected TextView         phone_tv;
    @Bind(R.id.captcha_et)
    protected EditText         captcha_et;
    /**
     * Amount string from the intent extra "money". It is shown on screen with 元 appended and sent
     * unchanged with the withdrawal request.
     */
    private String             money;
    private CountDownButton    countDownButton;
    private Map<String, String> map;
    /**
     * Set either by the server lookups or by the picker result. initBankLL reads BankAccountInfo,
     * so that field must be filled before initBankLL is called.
     */
    private AccountInfo        BankAccountInfo   = null;
    private AccountInfo        WeixinAccountInfo = null;
    private AccountInfo        AliPayAccountInfo = null;
    /**
     * Holds Constant.BIND_WEIXING or Constant.BIND_BANK once an account row is shown. TakeCash
     * derives the numeric request type from it.
     */
    private String             AccountType       = null;
    /**
     * Returned by setActionBarTitle. It starts empty and is changed only by initWeixinLL and
     * initBankLL, which also write the title view directly.
     */
    private String             pagename          = "";
    private IWXAPI             api;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_take_cash;
    }

    @Override
    protected String setActionBarTitle() {
        return pagename;
    }

    @Override
    protected boolean backButtonIsVisible() {
        return true;
    }

    @Override
    protected void initView() {
        // Registered first so that onEvent can receive WeChat auth codes and card-bound events
        // while the screen lives. onDestroy unregisters.
        EventBus.getDefault().register(this);
        api = ClerkApplication.getInstance().getApi();
        money = getIntent().getStringExtra("money");
        // The request button starts disabled, and only setRequestButton, driven by edits to the
        // captcha, can enable it.
        request_take_cash_btn.setEnabled(false);
        request_take_cash_btn.setBackgroundResource(R.drawable.shape_button_disable);
        // Without an amount nothing below runs: no account lookup, no countdown button and no
        // captcha watcher, so the request button stays disabled.
        if (StringUtils.notEmpty(money)) {
            initWealthInfo();
            CheckAccountInfo();
            countDownButton = new CountDownButton();
            countDownButton.init(this, captcha_btn, true);
            captcha_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Re-evaluated after every edit, so clearing the captcha turns the button off
                    // again.
                    setRequestButton();

                }
            });
        }
    }

    private void setRequestButton() {
        // cash_num_tv always ends in 元 after initWealthInfo, so in practice the captcha alone
        // decides. For example, a captcha of only spaces trims to length 0 and keeps the button
        // off.
        if (captcha_et.getText().toString().trim().length() > 0 && cash_num_tv.getText().toString().trim().length() > 0) {
            request_take_cash_btn.setEnabled(true);
            request_take_cash_btn.setBackgroundResource(R.drawable.shape_button_enable);
        } else {
            request_take_cash_btn.setEnabled(false);
            request_take_cash_btn.setBackgroundResource(R.drawable.shape_button_disable);
        }
    }

    private void initWealthInfo() {
        cash_num_tv.setText(money + "元");
        // Keeps the first three and last four characters and masks the rest, e.g. 12345678901
        // becomes 123****8901. With no cached phone, the placeholder of eleven asterisks goes
        // through the same masking.
        String mobile = StringUtils.isEmpty(Cache.getPhone()) ? "***********" : Cache.getPhone();
        phone_tv.setText("您已绑定手机" + mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4));
    }

    private void CheckAccountInfo() {
        // The WeChat account is checked first; only when it yields no result does getBankInfo query
        // the bank card, so a WeChat binding always wins over a bank card on entry.
        getNetwork().fetchCapitalAccount(Cache.getUserId(), Constant.BIND_WEIXING, new YDDNetworkListener<AccountInfo>() {
            @Override
            public void onSuccess(RemoteReturnData<AccountInfo> remoteReturnData) {
                WeixinAccountInfo = remoteReturnData.getResult();
                if (WeixinAccountInfo != null) {
                    binding_ll.setVisibility(View.VISIBLE);
                    unbinding_ll.setVisibility(View.GONE);
                    action_bar_title.setText("微信提现");
                    AccountType = Constant.BIND_WEIXING;
                    initWeixinLL();
                } else {
                    // Only an empty result moves on to the bank lookup. onFailure just shows a
                    // toast and leaves both rows as they are.
                    getBankInfo();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                ToastUtil.showToast(errorMessage);
            }

            // Runs after success and after failure alike, so the loading dialog closes either way.
            @Override
            public void onFinished() {
                closeNetDialog();
            }
        });
    }

    private void getBankInfo() {
        getNetwork().fetchCapitalAccount(Cache.getUserId(), Constant.BIND_BANK, new YDDNetworkListener<AccountInfo>() {
            @Override
            public void onSuccess(RemoteReturnData<AccountInfo> remoteReturnData) {
                BankAccountInfo = remoteReturnData.getResult();
                if (BankAccountInfo != null) {
                    binding_ll.setVisibility(View.VISIBLE);
                    unbinding_ll.setVisibility(View.GONE);
                    action_bar_title.setText("银行卡提现");
                    AccountType = Constant.BIND_BANK;
                    initBankLL();
                } else {
                    // Neither account is bound, so the unbound row, which holds the WeChat and
                    // bank binding buttons, is shown instead.
                    unbinding_ll.setVisibility(View.VISIBLE);
                    binding_ll.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                ToastUtil.showToast(errorMessage);
            }

            @Override
            public void onFinished() {
                closeNetDialog();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.select_take_cash_type_ll)
    protected void SelectTakeType() {
        // The picker's answer comes back in onActivityResult under REQUEST_GET_ACCOUNT.
        Intent intent = new Intent();
        intent.setClass(this, AccountSelectActivity.class);
        startActivityForResult(intent, Constant.Request.REQUEST_GET_ACCOUNT);
    }

    private void initBankLL() {
        binding_iv.setVisibility(View.VISIBLE);
        binding_tv.setVisibility(View.VISIBLE);
        binding_num_tv.setVisibility(View.VISIBLE);
        action_bar_title.setText("银行卡提现");
        pagename = "银行卡提现";
        AccountType = Constant.BIND_BANK;
        // The bank icon is 34dp square with 21dp side margins, while the WeChat layout uses
        // 36x33dp with 20dp margins. Each switch therefore builds new layout params.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(mContext, 34),
                DensityUtil.dip2px(mContext, 34));
        layoutParams.rightMargin = DensityUtil.dip2px(mContext, 21);
        layoutParams.leftMargin = DensityUtil.dip2px(mContext, 21);
        binding_iv.setLayoutParams(layoutParams);
        // The bank's own logo; a bank not in the list gets the generic bank icon.
        int logo = BankInfoManager.getInstance().getBankImageId(BankAccountInfo.getAccountTypeName());
        binding_iv.setBackgroundResource(logo != 0 ? logo : R.mipmap.ic_bingding_bank);
        binding_tv.setText(BankAccountInfo.getAccountTypeName());
        String bank = BankAccountInfo.getAccountNumber();
        // Shows only the last four characters of the account number, e.g. a number ending in 2222
        // is shown as 尾号2222储蓄卡.
        binding_num_tv.setText("尾号" + bank.substring(bank.length() - 4) + "储蓄卡");
    }

    private void initWeixinLL() {
        binding_iv.setVisibility(View.VISIBLE);
        binding_tv.setVisibility(View.VISIBLE);
        // The account-number line is hidden for WeChat, which has no card number; initBankLL makes
        // it visible again.
        binding_num_tv.setVisibility(View.GONE);
        action_bar_title.setText("微信提现");
        pagename = "微信提现";
        AccountType = Constant.BIND_WEIXING;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(mContext, 36),
                DensityUtil.dip2px(mContext, 33));
        layoutParams.rightMargin = DensityUtil.dip2px(mContext, 20);
        layoutParams.leftMargin = DensityUtil.dip2px(mContext, 20);
        binding_iv.setLayoutParams(layoutParams);
        binding_iv.setBackgroundResource(R.mipmap.ic_task_weixin);
        binding_tv.setText("微信提现");
    }

    @OnClick({R.id.binding_weixin_ll, R.id.binding_bank_ll})
    protected void binding(View view) {
        // The WeChat row starts app authorisation, and the bank row opens BindingCardActivity. Any
        // other id does nothing.
        switch (view.getId()) {
            case R.id.binding_weixin_ll:
                bindingWeiXinButtonOnClick();
                break;
            case R.id.binding_bank_ll:
                launch(BindingCardActivity.class);
                break;
        }
    }

    @OnClick(R.id.captcha_btn)
    protected void fetchCaptcha() {
        countDownButton.start();
        // The code goes to the cached phone, the same number shown masked in phone_tv. On failure
        // the countdown is cancelled and finished so the button can be tapped again at once.
        getNetwork().fetchCaptcha(Cache.getPhone(), 3, new YDDNetworkListener<JsonElement>() {
            @Override
            public void onSuccess(RemoteReturnData<JsonElement> remoteReturnData) {
                ToastUtil.showToast("验证码发送成功");
            }

            @Override
            public void onFailure(String errorMessage) {
                countDownButton.cancel();
                countDownButton.onFinish();
                ToastUtil.showToast("申请提现失败," + errorMessage);
            }

            @Override
            public void onFinished() {
                closeNetDialog();
            }
        });
        countDownButton.start();
    }

    @OnClick(R.id.request_take_cash_btn)
    protected void TakeCash() {
        map = new Hashtable<>();
        // The numeric type the request carries: 3 for a bank card, 1 for WeChat.
        int Type = -1;
        // AccountType is only ever set to BIND_WEIXING or BIND_BANK; while it is still null (lookup
        // pending or nothing bound) the tap does nothing and sends no request.
        if (Constant.BIND_BANK.equals(AccountType)) {
            Type = 3;
            map.put("cash_type", "银行卡提现");
        } else if (Constant.BIND_WEIXING.equals(AccountType)) {
            Type = 1;
            map.put("cash_type", "微信提现");
        } else {
            return;
        }

        // Sends the amount exactly as it came in the intent, plus the trimmed captcha. On success
        // it shows a toast, opens SubmitStoreActivity with from=12 and finishes this screen. On
        // failure the screen stays open so the user can retry.
        getNetwork().TakeCash(Cache.getUserId(), money, captcha_et.getText().toString().trim(), Type,
                new YDDNetworkListener<JsonElement>() {
                    @Override
                    public void onSuccess(RemoteReturnData<JsonElement> remoteReturnData) {
                        ToastUtil.showToast("您已成功申请提现" + money + "元,");
                        intent = new Intent(TakeCashActivity.this, SubmitStoreActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("from", "12");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(String s) {
                        ToastUtil.showToast("申请提现失败," + s);
                    }

                    @Override
                    public void onFinished() {
                        closeNetDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code matches SelectTakeType. The result codes tell a WeChat account from a bank
        // account; any other result, including a cancel, leaves the current selection as it is.
        if (requestCode == Constant.Request.REQUEST_GET_ACCOUNT) {
            switch (resultCode) {
                case Constant.Result.RESULT_WEIXIN_ACCOUNT:
                    // data is read only for these two result codes. The chosen account replaces
                    // the one found by the server lookup, and the row is redrawn for it.
                    WeixinAccountInfo = (AccountInfo) data.getSerializableExtra("account");
                    initWeixinLL();
                    break;
                case Constant.Result.RESULT_BANK_ACCOUNT:
                    BankAccountInfo = (AccountInfo) data.getSerializableExtra("account");
                    initBankLL();
                    break;
            }
        }
    }

    /**
     * GET_CODE delivers the WeChat auth code to exchange for an open id; BINDINGCARD_SUCCESS asks
     * for the bound accounts to be fetched again, e.g. after a card is bound elsewhere.
     */
    @Subscribe
    public void onEvent(ApplicationEvent event) {
        // Any other message id is ignored.
        switch (event.getMessage_id()) {
            case EventID.INDEX.GET_CODE:
                // the message content carries the WeChat auth code
                getAccessToken(event.getMessage_cotent());
                break;
            case EventID.BINDINGCARD.BINDINGCARD_SUCCESS:
                CheckAccountInfo();
                break;
        }
    }

    private void bindingWeiXinButtonOnClick() {
        // Without the WeChat app no auth request is sent; only a toast appears.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast("您还未安装微信客户端");
        } else {
            // The WeChat app answers asynchronously; the resulting code comes back through onEvent
            // as EventID.INDEX.GET_CODE.
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "get_code";
            api.sendReq(req);
        }
    }

    private void BindingWeixin(String openId) {
        // The account string sent is the literal WX_APP_ID+ followed by the open id. On success
        // the accounts are fetched again, so the new WeChat binding replaces the unbound row.
        OkHttpClientManager.getInstance().bindingWXAccount(Cache.getUserId(), "WX_APP_ID+" + openId,
                new YDDNetworkListener<String>() {
                    @Override
                    public void onSuccess(RemoteReturnData<String> remoteReturnData) {
                        ToastUtil.showToast("绑定微信成功");
                        CheckAccountInfo();

                    }

                    @Override
                    public void onFailure(String errorMessage) {

                        ToastUtil.showToast("绑定微信失败!");
                    }

                    @Override
                    public void onFinished() {

                    }
                });

    }

    private void getAccessToken(String code) {
        // Exchanges the auth code for token info; a null result does nothing.
        getNetwork().getWXAccessToken(code, new YDDNetworkNormalListener<AccessTokenInfo>() {
            @Override
            public void onResult(AccessTokenInfo tokenInfo) {
                if (tokenInfo != null) {
                    // Binds with the open id when errcode or errmsg is empty; only a response
                    // carrying both values skips binding.
                    if (!StringUtils.notEmpty(tokenInfo.getErrcode()) || !StringUtils.notEmpty(tokenInfo.getErrmsg())) {
                        BindingWeixin(tokenInfo.getOpenid());

                    }
                }
            }

            @Override
            public void onFinished() {
                closeNetDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, matching the registration in initView, so no
        // events reach a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
