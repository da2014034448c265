/*
 * Lists ActivityModelInfo items for one product, fetched through getBrandSellHot with the argument
 * passed to newInstance, which onCreate reads back from the arguments bundle. While the fragment
 * is started, a one-second timer on a background thread posts messages to mHandler, which rebinds
 * the visible rows. The same refresh also runs each time scrolling stops. Tapping a row opens an
 * article, the scanner or a questionnaire, chosen by the row's view type. onStop shuts the timer
 * down and cancels OkHttp requests tagged "post".
 */
package com.solmefen.clerk.fragment.brandproduct;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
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
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 活动-卖点其他
 * <p>
 * 根据品牌状态的商品来取得商品的活动/卖点
 */
public class ActivityFragment extends BaseFragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    private ActivityAdapter activityAdapter;

    /**
     * Non-null only between onStart and onStop; onStop sets it to null because a shut-down
     * executor cannot take new tasks, so the next onStart builds a fresh one.
     */
    private ScheduledExecutorService countDownService = null;

    @Bind(R.id.activity_lv)
    protected ListView activity_lv;

    /**
     * Bundle key that newInstance writes and onCreate reads.
     */
    public static String ARGUMENT = "argument";
    /**
     * Product argument from the arguments bundle; it stays null if no bundle was set and is passed
     * unchanged to getBrandSellHot.
     */
    public String mArgument;


    /**
     * Putting the value in the arguments bundle lets onCreate read it again after the system
     * recreates the fragment.
     */
    public static ActivityFragment newInstance(String argument) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, argument);
        ActivityFragment activityFragment = new ActivityFragment();
        activityFragment.setArguments(bundle);
        return activityFragment;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Not retained across configuration changes, so a new instance is built and reloads its
        // list.
        setRetainInstance(false);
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
    public void onResume() {
        super.onResume();
        // Page timing start; it must pair with onPageEnd under the same page name in onPause.
        MobclickAgent.onPageStart("卖点/活动");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("卖点/活动");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts the refresh timer each time the fragment becomes visible; onStop is its matching
        // shutdown.
        initScheduledExecutorService();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The timer stops first so no more refresh messages are posted, then pending OkHttp calls
        // tagged "post" are cancelled.
        finishScheduledExecutorService();
        OkHttpUtils.getInstance().cancelTag("post");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_activity;
    }

    /**
     * 启动定时任务
     */
    private void initScheduledExecutorService() {
        // The null check keeps a repeated onStart from creating a second timer.
        if (countDownService == null) {
            countDownService = Executors.newSingleThreadScheduledExecutor();
            // The first tick comes after one second, then each later one comes one second after
            // the previous run ends; the task only posts a message, so each run is short.
            countDownService.scheduleWithFixedDelay(new countDownTask(), 1, 1, TimeUnit.SECONDS);
        }
    }

    /**
     * 停止定时任务
     */
    private void finishScheduledExecutorService() {
        // shutdownNow interrupts a running tick and drops pending ones; clearing the field lets
        // initScheduledExecutorService create a new executor.
        countDownService.shutdownNow();
        countDownService = null;
    }

    @Override
    protected void initView(View contentView) {
        activity_lv.setOnScrollListener(this);
        activity_lv.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // The adapter is attached before the request starts, because onSuccess adds the results to
        // it.
        activityAdapter = new ActivityAdapter(mContext);
        activity_lv.setAdapter(activityAdapter);

        getActivityList();
    }

    /**
     * 活动列表
     */
    private void getActivityList() {
        OkHttpClientManager.getInstance().getBrandSellHot(mArgument, new YDDNetworkListener<List<ActivityModelInfo>>() {
            @Override
            public void onSuccess(RemoteReturnData<List<ActivityModelInfo>> data) {
                List<ActivityModelInfo> activityModelInfos = data.getResult();
                // A null result leaves the list unchanged, while any non-null list, even an empty
                // one, goes to addItems.
                if (data.getResult() != null)
                    activityAdapter.addItems(activityModelInfos);
            }

            @Override
            public void onFailure(String reason) {
                // On failure only the reason is shown, and the list keeps whatever it already
                // held.
                ToastUtil.showToast(reason);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Refreshing only once scrolling has settled avoids rebinding rows during a fling; the
        // timer tick triggers the same update.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            CommonUtils.updateVisibleItem(activity_lv, activityAdapter);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActivityModelInfo activityModelInfo = activityAdapter.getItem(position);
        // Dispatch uses the adapter's view type: the document types open an article, SCAN opens
        // the scanner, and QIZ opens a questionnaire; any other type does nothing.
        switch (activityAdapter.getItemViewType(position)) {
            // 品牌文章
            case Constant.ACTIVITY_TYPE.DOC_SINGLE:
            case Constant.ACTIVITY_TYPE.DOC_SINGLE_WITH_BRIEF:
            case Constant.ACTIVITY_TYPE.DOC_MULTI:
                Gson gson = new Gson();
                // pic holds a JSON array of image paths; for example ["a.jpg","b.jpg"] passes
                // a.jpg as the article image, and a null or empty array passes null.
                List<String> ImgPaths = gson.fromJson(activityModelInfo.getPic(), new TypeToken<List<String>>() {
                }.getType());
                CommonUtils.launchBrandArticle(mContext, activityModelInfo.getBrandArticleId(), (ImgPaths != null && ImgPaths.size() > 0) ? ImgPaths.get(0) : null);
                break;

            // 扫码参加活动
            case Constant.ACTIVITY_TYPE.SCAN:
                // When isHasEvent is false, the activity cannot be joined again, so a toast is
                // shown and nothing is launched.
                if (!activityModelInfo.isHasEvent()) {
                    ToastUtil.showToast("不可以再次参加活动");
                    return;
                }
                CommonUtils.launchScanCode(mContext, activityModelInfo);
                break;

            // 答卷活动
            case Constant.ACTIVITY_TYPE.QIZ:
                // This is the same join check as SCAN, done before the paper is opened with the
                // activity id and the paper id.
                if (!activityModelInfo.isHasEvent()) {
                    ToastUtil.showToast("不可以再次参加活动");
                    return;
                }
                CommonUtils.launchPaper(mContext, activityModelInfo.getId(), activityModelInfo.getBrandPaperId());

                break;
        }
    }


    /**
     * 普通活动状态更新定时任务
     */
    private class countDownTask implements Runnable {

        @Override
        public void run() {
            // This runs on the executor thread, so it only posts a COUNTDOWN message and leaves
            // the view work to mHandler; Message.obtain reuses a pooled message.
            Message message = Message.obtain();
            message.what = Constant.TASK.COUNTDOWN;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Created with no Looper argument, so it handles messages on the thread that constructed the
     * fragment rather than on the timer thread.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // 普通活动状态更新
                case Constant.TASK.COUNTDOWN:
                    // Rebinds the rows currently on screen once per timer tick.
                    CommonUtils.updateVisibleItem(activity_lv, activityAdapter);
                    break;

                default:
                    break;
            }
        }
    };
}
