/*
 * Screen for spending points. It shows the user's exchangeable score and two grids of fixed
 * amounts: a money grid that leads to TakeCashActivity and a phone grid that leads to
 * WithDrawalPhoneActivity. initView builds both grids over the one list from
 * ExChangeMoney.getExchange. Each onResume rebuilds the verification dialog and fetches the score
 * again; a successful fetch updates the greeting, the formatted score and both adapters. An item
 * click first checks Cache.isVerificated: for 0, 2 or 3 it shows the dialog instead. Otherwise a
 * clickable item opens its screen with the item's amount under "money", and an item that is not
 * clickable shows a toast.
 */
package com.solmefen.clerk.activity.money;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solmefen.clerk.R;
import com.solmefen.clerk.activity.personal.DrugStoreInfoActivity;
import com.solmefen.clerk.activity.personal.ExChangeHistoryActivity;
import com.solmefen.clerk.activity.personal.SelectDrugStoreActivity;
import com.solmefen.clerk.adapter.ExChangeMoney;
import com.solmefen.clerk.adapter.ScorExchangeAdapter;
import com.solmefen.clerk.base.BaseActivity;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.models.ScoreInfo;
import com.solmefen.clerk.network.OkHttpClientManager;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.utils.base.StringUtils;
import com.solmefen.clerk.utils.base.ToastUtil;
import com.solmefen.clerk.view.GridViewForScrollView;

import java.util.List;

/**
 * Description：积分兑换首页
 */
public class ScoreExchangeActivity extends BaseActivity {

    @Bind(R.id.right_sec_ib)
    protected ImageButton right_sec_ib;

    @Bind(R.id.money_gv)
    protected GridViewForScrollView money_gv;

    @Bind(R.id.phone_gv)
    protected GridViewForScrollView phone_gv;

    @Bind(R.id.canuse_title)
    protected TextView canuse_title;

    @Bind(R.id.score_tv)
    protected TextView score_tv;

    /**
     * Replaced each time createDialog runs, so the item-click listeners always show the instance
     * built on the latest resume.
     */
    private Dialog VertiDialog;

    private ScoreInfo scoreInfo;

    private List<ExChangeMoney> exChangeMoneys;

    private ScorExchangeAdapter money_apater, phone_adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_score_exchange;
    }

    @Override
    protected void initView() {
        // The dialog is built again on each resume, so its texts follow the verification status.
        createDialog(this);
        // Both adapters below get this same list object, so a change made to an item object
        // through one adapter is seen by the other grid too.
        exChangeMoneys = ExChangeMoney.getExchange();

        right_sec_ib.setImageDrawable(getResources().getDrawable(R.mipmap.ic_score_histore));
        // These padding values are raw pixels (left 0, top 20, right 15, bottom 20), not dp.
        right_sec_ib.setPadding(0, 20, 15, 20);
        right_sec_ib.setVisibility(View.VISIBLE);

        money_apater = new ScorExchangeAdapter(ScoreExchangeActivity.this, exChangeMoneys);
        money_gv.setAdapter(money_apater);
        money_gv.setOnItemClickListener(onItemClickListener);

        phone_adapter = new ScorExchangeAdapter(ScoreExchangeActivity.this, exChangeMoneys);
        phone_gv.setAdapter(phone_adapter);
        phone_gv.setOnItemClickListener(phoneonItemClickListener);
    }

    @Override
    protected void initData() {

    }

    private void initScoreInfo() {
        // Called from onResume, so the score is fetched again each time the screen returns to the
        // front.
        OkHttpClientManager.getInstance().getMyScore(Cache.getUserId(), new YDDNetworkListener<ScoreInfo>() {

            @Override
            public void onSuccess(RemoteReturnData<ScoreInfo> data) {
                scoreInfo = data.getResult();
                if (scoreInfo != null) {
                    canuse_title.setText("您好" + Cache.getRealname() + "，您的可兑换积分为");
                    // The numeric score is turned into a String first because formatNumber is
                    // given a String here.
                    score_tv.setText(StringUtils.formatNumber(String.valueOf(scoreInfo.getScore())));
                    // Both adapters get the same score; the click handlers later read each item's
                    // isCanclick to decide between opening a screen and showing the toast.
                    money_apater.updataitem(scoreInfo.getScore());
                    phone_adapter.updataitem(scoreInfo.getScore());
                }
            }

            @Override
            public void onFailure(String reason) {
                // Only a failure gives feedback; a success whose result is null leaves the old
                // texts and adapter state as they were.
                ToastUtil.showToast(reason);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected String setActionBarTitle() {
        return "积分兑换";
    }

    @Override
    protected boolean backButtonIsVisible() {
        return true;
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
            // Status 0, 2 or 3 blocks the exchange and shows the dialog, whose texts createDialog
            // chose for that status; any other value lets the click through.
            if (Cache.isVerificated() == 0 || Cache.isVerificated() == 2 || Cache.isVerificated() == 3) {
                VertiDialog.show();
            } else {
                // Worked case: a clickable item whose money is "50" starts TakeCashActivity with
                // extras {money: "50"}; an item that is not clickable only shows the toast.
                if (money_apater.getItem(position).isCanclick()) {
                    intent = new Intent(ScoreExchangeActivity.this, TakeCashActivity.class);
                    Bundle data = new Bundle();
                    data.putString("money", money_apater.getItem(position).getMoney());
                    intent.putExtras(data);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast("积分不足，请抓紧赚积分去吧");
                }
            }
        }
    };

    private AdapterView.OnItemClickListener phoneonItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
            // The same check as the money grid; only the adapter read and the target screen
            // differ.
            if (Cache.isVerificated() == 0 || Cache.isVerificated() == 2 || Cache.isVerificated() == 3) {
                VertiDialog.show();
            } else {
                if (phone_adapter.getItem(position).isCanclick()) {
                    intent = new Intent(ScoreExchangeActivity.this, WithDrawalPhoneActivity.class);
                    Bundle data = new Bundle();
                    data.putString("money", phone_adapter.getItem(position).getMoney());
                    intent.putExtras(data);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast("积分不足，请抓紧赚积分去吧");
                }
            }
        }
    };

    @OnClick(R.id.right_sec_ib)
    protected void StartHistory() {
        launch(ExChangeHistoryActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        createDialog(this);
        // The score request starts after the dialog is rebuilt, so the dialog texts never wait on
        // the network.
        initScoreInfo();
    }

    /**
     * Texts are set only for status 0, 2 and 3; for any other status the title and button keep
     * their text from the layout. The dialog is shown only for those three values.
     */
    private Dialog createDialog(Context mContext) {
        VertiDialog = new Dialog(mContext, R.style.mmdialog);
        Window dialogwindow = VertiDialog.getWindow();
        // Centres the dialog window on the screen.
        dialogwindow.setGravity(Gravity.CENTER);
        VertiDialog.setContentView(R.layout.layout_exam_result_error);
        TextView phone_tv = (TextView) VertiDialog.findViewById(R.id.tv_title);
        if (Cache.isVerificated() == 0 || Cache.isVerificated() == 2) {
            phone_tv.setText("您还没认证店员");
        } else if (Cache.isVerificated() == 3) {
            phone_tv.setText("认证正在审核中，请稍后");
        }

        Button scan_my_result_bt = (Button) VertiDialog.findViewById(R.id.scan_my_result);
        if (Cache.isVerificated() == 0 || Cache.isVerificated() == 2) {
            scan_my_result_bt.setText("去认证店员");
        } else if (Cache.isVerificated() == 3) {
            scan_my_result_bt.setText("去看看");
        }
        scan_my_result_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The status is read again at click time; the labels were set from it on resume.
                if (Cache.isVerificated() == 0 || Cache.isVerificated() == 2) {
                    launch(SelectDrugStoreActivity.class);
                } else if (Cache.isVerificated() == 3) {
                    launch(DrugStoreInfoActivity.class);
                }
                // The dialog is dismissed after every click, including when the status matches
                // neither branch and nothing is launched.
                VertiDialog.dismiss();
            }
        });
        return VertiDialog;
    }
}
