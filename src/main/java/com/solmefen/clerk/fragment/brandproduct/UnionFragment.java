/*
 * Lists ActivityModelInfo items for one product, fetched from getBrandArticle with the UNION
 * article type. newInstance stores the argument in the arguments bundle, and onCreate copies it
 * into mArgument. initData then attaches the adapter, sets the click listener and sends the
 * request. A tap looks up the row's view type and opens an article, the scanner or a
 * questionnaire. Rows are not refreshed on a timer, so their contents change only when the list
 * rebinds them.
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
 * 联合用药
 */
public class UnionFragment extends BaseFragment implements AdapterView.OnItemClickListener{

    private ActivityAdapter activityAdapter;

    @Bind(R.id.union_lv)
    protected ListView union_lv;

    /**
     * Key under which newInstance stores the argument and onCreate reads it back.
     */
    public static String ARGUMENT = "argument";

    /**
     * Product argument; it stays null without an arguments bundle and is passed unchanged to
     * getBrandArticle.
     */
    public String mArgument;

    /**
     * Using setArguments rather than a constructor parameter lets the value survive system
     * recreation of the fragment.
     */
    public static UnionFragment newInstance(String argument) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, argument);
        UnionFragment unionFragment = new UnionFragment();
        unionFragment.setArguments(bundle);
        return unionFragment;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Not retained across configuration changes, so the new instance repeats the request.
        setRetainInstance(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts analytics timing for this page; onPause ends it under the same name.
        MobclickAgent.onPageStart("联合用药");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("联合用药");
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
        return R.layout.fragment_union;
    }

    /**
     * Left empty; initData registers the click listener after the adapter is set.
     */
    @Override
    protected void initView(View contentView) {

    }

    @Override
    protected void initData() {
        // The adapter is attached before getUnionList runs because the success callback adds items
        // to it.
        activityAdapter = new ActivityAdapter(mContext);
        union_lv.setAdapter(activityAdapter);
        union_lv.setOnItemClickListener(this);

        getUnionList();
    }

    /**
     * 联合用药列表
     */
    private void getUnionList() {
        // The union article type requests the union articles from the same endpoint that the
        // product function list calls with its own type.
        OkHttpClientManager.getInstance().getBrandArticle(mArgument, Constant.ARTICLE_TYPE.UNION, new YDDNetworkListener<List<ActivityModelInfo>>() {
            @Override
            public void onSuccess(RemoteReturnData<List<ActivityModelInfo>> data) {
                List<ActivityModelInfo> activityModelInfos = data.getResult();
                // The adapter changes only when the result is non-null; an empty list still goes
                // to addItems.
                if (data.getResult() != null)
                    activityAdapter.addItems(activityModelInfos);
            }

            @Override
            public void onFailure(String reason) {
                // A failed request shows its reason as a toast and leaves the list as it was.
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
        // The item's view type decides the action: the document types open an article, SCAN
        // starts scanning, and QIZ opens a paper; others do nothing.
        switch (activityAdapter.getItemViewType(position)) {
            // 品牌文章
            case Constant.ACTIVITY_TYPE.DOC_SINGLE:
            case Constant.ACTIVITY_TYPE.DOC_SINGLE_WITH_BRIEF:
            case Constant.ACTIVITY_TYPE.DOC_MULTI:
                Gson gson = new Gson();
                // The JSON array in pic supplies the article image; for example ["x.png"] gives
                // x.png, and an empty or null array gives null.
                List<String> ImgPaths = gson.fromJson(activityModelInfo.getPic(), new TypeToken<List<String>>(){}.getType());
                CommonUtils.launchBrandArticle(mContext, activityModelInfo.getBrandArticleId(), (ImgPaths!= null && ImgPaths.size()>0)?ImgPaths.get(0):null);
                break;

            // 扫码参加活动
            case Constant.ACTIVITY_TYPE.SCAN:
                // When isHasEvent is false, a toast is shown and the method returns before the
                // scanner launches.
                if (!activityModelInfo.isHasEvent()) {
                    ToastUtil.showToast("不可以再次参加活动");
                    return;
                }
                CommonUtils.launchScanCode(mContext, activityModelInfo);
                break;

            // 答卷活动
            case Constant.ACTIVITY_TYPE.QIZ:
                // The questionnaire opens only for a joinable event, using the activity id and the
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
