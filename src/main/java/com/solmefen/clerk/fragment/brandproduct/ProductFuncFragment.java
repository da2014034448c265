/*
 * Lists ActivityModelInfo items for one product, requested from getBrandArticle with the
 * PRODUCT_FUNC article type. The argument given to newInstance travels through the arguments
 * bundle into mArgument in onCreate. initData then builds the adapter, registers the click
 * listener and starts the request. Row taps are sent by view type to an article, the scanner or a
 * questionnaire. There is no timer or scroll refresh, so rows are bound only as the list displays
 * them.
 */
package com.solmefen.clerk.fragment.brandproduct;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.solmefen.clerk.R;
import com.solmefen.clerk.adapter.ActivityAdapter;
import com.solmefen.clerk.base.BaseFragment;
import com.solmefen.clerk.config.Constant;
import com.solmefen.clerk.models.ActivityModelInfo;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.network.OkHttpClientManager;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.utils.base.CommonUtils;
import com.solmefen.clerk.utils.base.ToastUtil;

import java.util.List;

/**
 * 药理药嘱
 */
public class ProductFuncFragment extends BaseFragment implements AdapterView.OnItemClickListener{

    private ActivityAdapter activityAdapter;

    @Bind(R.id.product_func_lv)
    protected ListView product_func_lv;

    /**
     * Bundle key shared by newInstance and onCreate.
     */
    public static String ARGUMENT = "argument";

    /**
     * Product argument; it is null when the fragment was built without arguments and is sent
     * unchanged to getBrandArticle.
     */
    public String mArgument;

    /**
     * The arguments bundle keeps the value when the system recreates the fragment, so onCreate can
     * still read it.
     */
    public static ProductFuncFragment newInstance(String argument) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, argument);
        ProductFuncFragment productFuncFragment = new ProductFuncFragment();
        productFuncFragment.setArguments(bundle);
        return productFuncFragment;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Not retained, so after a configuration change a new instance loads the list again.
        setRetainInstance(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page start, paired by name with onPageEnd in onPause.
        MobclickAgent.onPageStart("药理药嘱");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("药理药嘱");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mArgument = bundle.getString(ARGUMENT);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_product_func;
    }

    /**
     * Nothing is set up here; the click listener is registered in initData once the adapter is
     * attached.
     */
    @Override
    protected void initView(View contentView) {

    }

    @Override
    protected void initData() {
        // The adapter must be set before the request starts so that onSuccess has a list to add
        // results to.
        activityAdapter = new ActivityAdapter(mContext);
        product_func_lv.setAdapter(activityAdapter);
        product_func_lv.setOnItemClickListener(this);

        getProductFuncList();
    }

    /**
     * 药理药嘱列表
     */
    private void getProductFuncList() {
        // The article type selects this tab's article category; the union list requests its own
        // from the same endpoint.
        OkHttpClientManager.getInstance().getBrandArticle(mArgument, Constant.ARTICLE_TYPE.PRODUCT_FUNC, new YDDNetworkListener<List<ActivityModelInfo>>() {
            @Override
            public void onSuccess(RemoteReturnData<List<ActivityModelInfo>> data) {
                List<ActivityModelInfo> activityModelInfos = data.getResult();
                // A null result is skipped, and any non-null list goes to addItems.
                if (data.getResult() != null)
                    activityAdapter.addItems(activityModelInfos);
            }

            @Override
            public void onFailure(String reason) {
                // On failure only a toast appears, and the list keeps its current rows.
                ToastUtil.showToast(reason);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActivityModelInfo activityModelInfo = activityAdapter.getItem(position);
        // The document view types open an article with its first image, SCAN opens the scanner,
        // and QIZ opens a paper; other types are ignored.
        switch (activityAdapter.getItemViewType(position)) {
            // 品牌文章
            case Constant.ACTIVITY_TYPE.DOC_SINGLE:
            case Constant.ACTIVITY_TYPE.DOC_SINGLE_WITH_BRIEF:
            case Constant.ACTIVITY_TYPE.DOC_MULTI:
                Gson gson = new Gson();
                // pic is parsed as a JSON string array; its first entry, or null when the array is
                // missing or empty, becomes the article image.
                List<String> ImgPaths = gson.fromJson(activityModelInfo.getPic(), new TypeToken<List<String>>(){}.getType());
                CommonUtils.launchBrandArticle(mContext, activityModelInfo.getBrandArticleId(), (ImgPaths!= null && ImgPaths.size()>0)?ImgPaths.get(0):null);
                break;

            // 扫码参加活动
            case Constant.ACTIVITY_TYPE.SCAN:
                // Rows whose event cannot be joined again show a toast and stop here, so the
                // scanner never opens.
                if (!activityModelInfo.isHasEvent()) {
                    ToastUtil.showToast("不可以再次参加活动");
                    return;
                }
                CommonUtils.launchScanCode(mContext, activityModelInfo);
                break;

            // 答卷活动
            case Constant.ACTIVITY_TYPE.QIZ:
                // The same join check guards the paper, which opens with the activity id and the
                // paper id.
                if (!activityModelInfo.isHasEvent()) {
                    ToastUtil.showToast("不可以再次参加活动");
                    return;
                }
                CommonUtils.launchPaper(mContext, activityModelInfo.getId(), activityModelInfo.getBrandPaperId());

                break;
        }
    }
}
