/*
 * Shows the outcome of scanning one product barcode. initView reads four intent extras and
 * finishes at once if any is empty; otherwise it registers for the LOCATED broadcast, asks the
 * application to start locating and shows the network dialog. When the broadcast arrives with
 * Variable.location set, Decode sends the scan request, and the reply picks either the result
 * panel (showSuccess) or the failure panel (showFailure). Both scan-again buttons relaunch the
 * scanner with the same extras and close this screen.
 */
package com.solmefen.clerk.activity.scanproduct;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solmefen.clerk.R;
import com.solmefen.clerk.activity.reader.TagReaderActivity;
import com.solmefen.clerk.adapter.BaseTagAdapter;
import com.solmefen.clerk.base.BaseActivity;
import com.solmefen.clerk.base.ClerkApplication;
import com.solmefen.clerk.config.Variable;
import com.solmefen.clerk.models.BarcodeInfo;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.network.OkHttpClientManager;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.utils.base.CommonUtils;
import com.solmefen.clerk.utils.base.StringUtils;
import com.solmefen.clerk.utils.base.ToastUtil;
import com.solmefen.clerk.utils.glide.GlideImageLoaderUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ScanResultActivity extends BaseActivity {
    //region Bind UI
    @Bind(R.id.product_name_tv)
    protected TextView product_name_tv;
    @Bind(R.id.product_score_tv)
    protected TextView product_score_tv;
    @Bind(R.id.scan_again_btn)
    protected Button scan_again_btn;
    @Bind(R.id.scan_again_big_btn)
    protected Button scan_again_big_btn;
    @Bind(R.id.product_reuslt_title_tv)
    protected TextView product_reuslt_title_tv;
    @Bind(R.id.article_iv)
    protected ImageView article_iv;
    @Bind(R.id.article_titile_tv)
    protected TextView article_titile_tv;
    @Bind(R.id.sell_hot_tv)
    protected TextView sell_hot_tv;
    @Bind(R.id.symptom_tag_flowlayout)
    protected TagFlowLayout symptom_tag_flowlayout;
    @Bind(R.id.people_tag_flowlayout)
    protected TagFlowLayout people_tag_flowlayout;
    @Bind(R.id.failure_ll)
    protected LinearLayout failure_ll;
    @Bind(R.id.result_sv)
    protected ScrollView result_sv;
    //endregion

    private String activityId = null;
    /**
     * All four values must be non-empty or the screen closes; summer is not sent with the scan
     * request but is handed back to launchScanCode when scanning again.
     */
    private String brandBarcodeId = null;
    private String summer = null;
    private String barcode = null;

    /**
     * Handles every LOCATED broadcast. With no location it toasts the failure and closes the
     * dialog opened in initView; otherwise it calls Decode, so a second broadcast sends a second
     * request.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Variable.location == null) {
                ToastUtil.showToast("获取地理位置失败");
                closeNetDialog();
            } else {
                Decode();
            }
        }
    };

    @Override
    protected String setActionBarTitle() {
        return "扫描结果";
    }

    @Override
    protected boolean backButtonIsVisible() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_scan_result;
    }

    @Override
    protected void initView() {
        //注册广播
        registerReceiver(receiver, new IntentFilter("LOCATED"));
        // The receiver is registered before this check, so even when the activity finishes early,
        // onDestroy still has a registration to remove.
        activityId = getIntent().getStringExtra("activityId");
        brandBarcodeId = getIntent().getStringExtra("brandBarcodeId");
        summer = getIntent().getStringExtra("summer");
        barcode = getIntent().getStringExtra("barcode");
        if (StringUtils.isEmpty(activityId) || StringUtils.isEmpty(summer) || StringUtils.isEmpty(barcode) || StringUtils.isEmpty(brandBarcodeId)) {
            ToastUtil.showToast("没有相关产品信息!");
            finish();
            return;
        }
        //开始定位
        ClerkApplication.getInstance().startLocation();
        // The dialog stays up until the receiver finds no location or the request's onFinished
        // runs.
        showNetDialog();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * 解析条形码
     */
    private void Decode() {
        // Sends activityId, brandBarcodeId and barcode; the location is not passed as an argument
        // here, only checked for by the receiver.
        OkHttpClientManager.getInstance().ScanCode(activityId, brandBarcodeId, barcode, new YDDNetworkListener<BarcodeInfo>() {
            @Override
            public void onSuccess(RemoteReturnData<BarcodeInfo> data) {
                BarcodeInfo barcodeInfo = data.getResult();
                // A null result goes straight to the failure panel, which then disables the big
                // scan-again button. A non-null result that the server marks unsuccessful also
                // toasts the server's reason before the failure panel is shown.
                if(barcodeInfo == null){
                    showFailure(barcodeInfo);
                }else {
                    if (data.isSuccessful()) {
                        showSuccess(barcodeInfo);
                    } else {
                        ToastUtil.showToast(data.getReason());
                        showFailure(barcodeInfo);
                    }
                }
            }

            // A transport failure shows its reason and the failure panel; the dialog is closed in
            // onFinished.
            @Override
            public void onFailure(String reason) {
                ToastUtil.showToast(reason);
                showFailure(null);
            }

            @Override
            public void onFinished() {
                closeNetDialog();
            }
        });
    }

    /**
     * 错误视图
     */
    private void showFailure(BarcodeInfo barcodeInfo) {
        // The two panels are exclusive: the result scroll view hides while the failure layout
        // shows. The big button is red and clickable only for a non-null result whose hasResult is
        // true. onFailure passes null, so after a network error the button is grey and ignores
        // taps.
        result_sv.setVisibility(View.GONE);
        failure_ll.setVisibility(View.VISIBLE);
        if(barcodeInfo != null && barcodeInfo.isHasResult()){
            scan_again_big_btn.setClickable(true);
            scan_again_big_btn.setBackgroundResource(R.drawable.shape_red_button);
        }else {
            scan_again_big_btn.setClickable(false);
            scan_again_big_btn.setBackgroundResource(R.drawable.shape_button_disable);
        }
    }

    /**
     * 成功视图
     */
    private void showSuccess(final BarcodeInfo barcodeInfo) {
        result_sv.setVisibility(View.VISIBLE);
        failure_ll.setVisibility(View.GONE);
        //填充扫描结果
        GlideImageLoaderUtils.displayImageInActivity((Activity) mContext, barcodeInfo.getImage(), article_iv);
        // The headline appends a fixed suffix to the product name, and the score line is "+" +
        // integral + suffix, so an integral of 5 shows "+5积分".
        product_name_tv.setText(barcodeInfo.getName() + "扫码活动");
        article_titile_tv.setText(barcodeInfo.getName());
        product_score_tv.setText("+" + barcodeInfo.getIntegral() + "积分");
        product_reuslt_title_tv.setText(barcodeInfo.getMessage());
        sell_hot_tv.setText(barcodeInfo.getSellPoint());
        // A tag tap looks up its id by the tapped index in the same list given to the adapter, so
        // the adapter must show tags in list order. The id goes to TagReaderActivity as the tagId
        // extra.
        symptom_tag_flowlayout.setAdapter(new BaseTagAdapter(mContext, barcodeInfo.getTagSymptom()));
        symptom_tag_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
                Intent intent = new Intent(mContext, TagReaderActivity.class);
                intent.putExtra("tagId", barcodeInfo.getTagSymptom().get(i).getId());
                mContext.startActivity(intent);
                return false;
            }
        });
        people_tag_flowlayout.setAdapter(new BaseTagAdapter(mContext, barcodeInfo.getTagCrowd()));
        people_tag_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
                Intent intent = new Intent(mContext, TagReaderActivity.class);
                intent.putExtra("tagId", barcodeInfo.getTagCrowd().get(i).getId());
                mContext.startActivity(intent);
                return false;
            }
        });
        // Scanning again from the result panel follows the same hasResult rule as the big button
        // in showFailure.
        if(barcodeInfo.isHasResult()){
            scan_again_btn.setClickable(true);
            scan_again_btn.setBackgroundResource(R.drawable.shape_red_button);
        }else {
            scan_again_btn.setClickable(false);
            scan_again_btn.setBackgroundResource(R.drawable.shape_button_disable);
        }
    }

    @OnClick({R.id.scan_again_btn, R.id.scan_again_big_btn})
    protected void ScanAagain() {
        // Re-checks the four extras before relaunching the scanner for the same activity.
        // Finishing afterwards removes this result screen rather than leaving it under the new
        // scan.
        if (!StringUtils.isEmpty(activityId) && (!StringUtils.isEmpty(summer)) && (!StringUtils.isEmpty(barcode)) && (!StringUtils.isEmpty(brandBarcodeId))) {
            CommonUtils.launchScanCode(mContext, activityId, brandBarcodeId, summer);
            finish();
        }
    }
}
