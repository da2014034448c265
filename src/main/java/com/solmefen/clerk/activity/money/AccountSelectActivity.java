/*
 * Lets the user pick which bound withdrawal account to use and hands that account back to the
 * calling screen. Both account rows start hidden in initView. initData then sends two
 * fetchCapitalAccount requests, one for the WeChat type and one for the bank type. Each success
 * with a non-null result stores the AccountInfo and reveals its row. Tapping a visible row puts
 * the stored account in the result Intent, sets a result code for that account type and finishes.
 * A row whose request fails or returns nothing stays hidden, so it never offers an account that
 * was not loaded.
 */
package com.solmefen.clerk.activity.money;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solmefen.clerk.R;
import com.solmefen.clerk.base.BaseActivity;
import com.solmefen.clerk.config.Constant;
import com.solmefen.clerk.data.AccountInfo;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.utils.bank.BankInfoManager;
import com.solmefen.clerk.utils.view.DensityUtil;

/**
 * Description：提现账号选择
 */
public class AccountSelectActivity extends BaseActivity {

    @Bind(R.id.bindingweixin_ll)
    protected LinearLayout bindingweixin_ll;

    /**
     * Set only in the bank fetch's success callback, and only when non-null; initBank reads it, so
     * initBank must run after that assignment.
     */
    private AccountInfo BankAccountInfo = null;

    private AccountInfo WeixinAccountInfo = null;

    @Bind(R.id.bindingbank_ll)
    protected LinearLayout bindingbank_ll;

    @Bind(R.id.bank_binding_iv)
    protected ImageView bank_binding_iv;

    @Bind(R.id.bank_binding_tv)
    protected TextView bank_binding_tv;

    @Bind(R.id.bank_binding_num_tv)
    protected TextView bank_binding_num_tv;

    @Override
    protected String setActionBarTitle() {
        return "提现方式";
    }

    @Override
    protected boolean backButtonIsVisible() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_account_select;
    }

    @Override
    protected void initView() {
        // Both rows stay hidden until their own fetch returns an account; otherwise an empty row
        // could be tapped and return a null "account" extra.
        bindingweixin_ll.setVisibility(View.GONE);
        bindingbank_ll.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The two requests are independent and their callbacks may arrive in either order; each
        // one reveals only its own row.
        CheckAccountInfo();
        getBankInfo();
    }

    /**
     * 检测是否绑定微信
     */
    private void CheckAccountInfo() {
        // The WeChat account here and the bank account in getBankInfo come from the same endpoint.
        getNetwork().fetchCapitalAccount(Cache.getUserId(), Constant.BIND_WEIXING, new YDDNetworkListener<AccountInfo>() {

            @Override
            public void onSuccess(RemoteReturnData<AccountInfo> data) {
                WeixinAccountInfo = data.getResult();
                if (WeixinAccountInfo != null) {
                    initWeiXin();
                }
            }

            @Override
            public void onFailure(String reason) {

            }

            @Override
            public void onFinished() {
                // This runs when either request finishes, so closeNetDialog is called once per
                // request on each load.
                closeNetDialog();
            }
        });
    }

    /**
     * 确认是否绑定银行卡
     */
    private void getBankInfo() {
        getNetwork().fetchCapitalAccount(Cache.getUserId(), Constant.BIND_BANK, new YDDNetworkListener<AccountInfo>() {

            @Override
            public void onSuccess(RemoteReturnData<AccountInfo> data) {
                BankAccountInfo = data.getResult();
                if (BankAccountInfo != null) {
                    //绑定银行卡
                    initBank();
                }
            }

            @Override
            public void onFailure(String reason) {

            }

            @Override
            public void onFinished() {

                closeNetDialog();
            }
        });
    }

    private void initWeiXin() {
        bindingweixin_ll.setVisibility(View.VISIBLE);
    }

    private void initBank() {
        bindingbank_ll.setVisibility(View.VISIBLE);
        // Gives the logo a 34dp square size with 21dp margins on both sides, each converted to
        // pixels for the device's density.
        LinearLayout.LayoutParams lp_logo = new LinearLayout.LayoutParams(DensityUtil.dip2px(mContext, 34), DensityUtil.dip2px(mContext, 34));
        lp_logo.rightMargin = DensityUtil.dip2px(mContext, 21);
        lp_logo.leftMargin = DensityUtil.dip2px(mContext, 21);
        bank_binding_iv.setLayoutParams(lp_logo);

        // The bank's own logo; a bank not in the list gets the generic bank icon.
        int logo = BankInfoManager.getInstance().getBankImageId(BankAccountInfo.getAccountTypeName());
        bank_binding_iv.setBackgroundResource(logo != 0 ? logo : R.mipmap.ic_bingding_bank);
        bank_binding_tv.setText(BankAccountInfo.getAccountTypeName());
        String accountNum = BankAccountInfo.getAccountNumber();
        // Shows only the last four characters of the account number, e.g. "1234567890" becomes
        // "尾号7890储蓄卡".
        bank_binding_num_tv.setText("尾号" + accountNum.substring(accountNum.length() - 4) + "储蓄卡");
    }

    /**
     * Returns the WeChat account to the caller; callers tell the two choices apart by the result
     * code.
     */
    @OnClick(R.id.bindingweixin_ll)
    protected void returnWeiXinInfo() {
        Intent intent = new Intent();
        // putExtra accepts an object only as Serializable or Parcelable, so AccountInfo must be
        // one of these for this call to compile.
        intent.putExtra("account", WeixinAccountInfo);
        setResult(Constant.Result.RESULT_WEIXIN_ACCOUNT, intent);
        finish();
    }

    /**
     * Returns the bank account under the same "account" extra key as the WeChat choice.
     */
    @OnClick(R.id.bindingbank_ll)
    protected void returnBankInfo() {

        Intent intent = new Intent();
        intent.putExtra("account", BankAccountInfo);
        setResult(Constant.Result.RESULT_BANK_ACCOUNT, intent);
        finish();
    }
}
