/*
 * Lists scan-reward activities from the server in pages of limit items; pull-to-refresh starts
 * over and reaching the end loads the next page. While the screen is started, a single-thread
 * scheduler posts a COUNTDOWN message every second, and the handler then redraws only the visible
 * rows. An EventBus event triggers the same redraw. Tapping a row opens the scanner for that
 * activity unless it can no longer be joined, and the rules button fetches the scan help article
 * and opens it by id.
 */
package com.solmefen.clerk.activity.scanproduct;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solmefen.clerk.R;
import com.solmefen.clerk.adapter.ActivityAdapter;
import com.solmefen.clerk.base.BaseActivity;
import com.solmefen.clerk.config.Constant;
import com.solmefen.clerk.event.ApplicationEvent;
import com.solmefen.clerk.event.EventID;
import com.solmefen.clerk.models.ActivityModelInfo;
import com.solmefen.clerk.models.ArticleDetailInfo;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.network.OkHttpClientManager;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.utils.base.CommonUtils;
import com.solmefen.clerk.utils.base.ToastUtil;
import com.solmefen.clerk.view.LoadMoreListView;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 二维码列表
 */
public class ScanListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.OnLoadListener, AdapterView.OnItemClickListener {
    @Bind(R.id.barcode_scan_iv)
    protected ImageView barcode_scan_iv;
    @Bind(R.id.scan_sl)
    protected SwipeRefreshLayout scan_sl;
    @Bind(R.id.activity_lv)
    protected LoadMoreListView activity_lv;
    @Bind(R.id.rightTV)
    protected TextView rightTV;

    private ActivityAdapter activityAdapter;
    /**
     * Number of items already shown; it is sent as the start of the next page and reset to 0 on
     * refresh.
     */
    private int offset = 0;
    private int limit = 10;

    /**
     * Created in onStart and shut down in onStop, so the once-a-second timer runs only while the
     * screen is started.
     */
    private ScheduledExecutorService countDownService = null;

    /**
     * 定时刷新时间
     */
    Handler mHandler = new Handler() {
        // Runs on the main thread; COUNTDOWN comes from countDownTask once a second and refreshes
        // only the visible rows.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constant.TASK.COUNTDOWN:
                    CommonUtils.updateVisibleItem(activity_lv, activityAdapter);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregistering in onDestroy, so onEvent receives events for the activity's
        // whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        initScheduledExecutorService();
    }

    @Override
    public void onStop() {
        super.onStop();
        finishScheduledExecutorService();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(ApplicationEvent applicationEvent) {
        switch (applicationEvent.getMessage_id()) {
            // This event triggers the same visible-row refresh as the timer.
            case EventID.ObservableListView.UPATE_VIEW:
                CommonUtils.updateVisibleItem(activity_lv, activityAdapter);
                break;
        }
    }

    @Override
    protected String setActionBarTitle() {
        return "扫码有奖";
    }

    @Override
    protected boolean backButtonIsVisible() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_scan_list;
    }

    /**
     * 注册定时刷新
     */
    private void initScheduledExecutorService() {
        // The null check keeps a second onStart from scheduling a second timer; onStop sets the
        // field back to null so the next start makes a new one.
        if (null == countDownService) {
            countDownService = Executors.newSingleThreadScheduledExecutor();
            // The first tick comes after one second, then one second after each tick ends.
            countDownService.scheduleWithFixedDelay(new countDownTask(), 1, 1, TimeUnit.SECONDS);
        }
    }

    /**
     * 反注册定时刷新
     */
    private void finishScheduledExecutorService() {
        // shutdownNow cancels the pending tick and any later ones.
        countDownService.shutdownNow();
        countDownService = null;
    }

    @Override
    protected void initView() {
        scan_sl.setColorSchemeResources(R.color.app_basic);
        scan_sl.setOnRefreshListener(this);
        rightTV.setText("规则");
        rightTV.setVisibility(View.VISIBLE);
        activity_lv.setOnLoadListener(this);
        activity_lv.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // Refresh reuses this method: offset goes back to 0 and the adapter is new and empty, so
        // the next response takes the setItems path.
        offset = 0;
        activityAdapter = new ActivityAdapter(mContext);
        activity_lv.setAdapter(activityAdapter);
        activity_lv.setFirstLoadable(true);
        getBarcodeList();
    }

    /**
     * 活动列表数据更新
     */
    private void getBarcodeList() {
        OkHttpClientManager.getInstance().getBarcodeList(offset, limit, new YDDNetworkListener<List<ActivityModelInfo>>() {
            @Override
            public void onSuccess(RemoteReturnData<List<ActivityModelInfo>> data) {
                List<ActivityModelInfo> activityModelInfos = data.getResult();
                // A null page means there is no more data, so loading more is switched off.
                if (activityModelInfos == null) {
                    activity_lv.setLoadable(false);
                    activity_lv.onLoadMoreComplete();
                } else {
                    // A non-empty adapter means this is a later page, so items are appended; the
                    // first page fills the list instead.
                    if (activityAdapter.getCount() > 0) {
                        activityAdapter.addItems(activityModelInfos);
                        activity_lv.onLoadMoreComplete();
                    } else {
                        activityAdapter.setItems(activityModelInfos);
                    }
                    // With limit 10: a first page of 10 gives offset 10 and keeps loading on; a
                    // next page of 4 gives offset 14 and, being shorter than limit, turns loading
                    // off.
                    offset = activityAdapter.getCount();
                    if (activityModelInfos.size() < limit) {
                        activity_lv.setLoadable(false);
                    } else {
                        activity_lv.setLoadable(true);
                        activity_lv.onLoadMoreComplete();
                    }
                }
            }

            @Override
            public void onFailure(String reason) {
                ToastUtil.showToast(reason);
            }

            @Override
            public void onFinished() {
                // Stops the pull-to-refresh spinner; the null check covers scan_sl having been
                // cleared by unbind.
                if (scan_sl != null) scan_sl.setRefreshing(false);
            }
        });

    }

    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    public void onLoadMore() {
        getBarcodeList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActivityModelInfo activityModelInfo = activityAdapter.getItem(position);
        // isHasEvent false means the activity can no longer be joined, so the scanner is not
        // opened.
        if (!activityModelInfo.isHasEvent()) {
            ToastUtil.showToast("不可以再次参加活动");
        } else {
            CommonUtils.launchScanCode(mContext, activityModelInfo);
        }
    }

    @OnClick(R.id.rightTV)
    protected void requsetScanHelp() {
        //规则
        getNetwork().ScanHelp(Constant.HELP_TYPE.SCAN, new YDDNetworkListener<ArticleDetailInfo>() {
            @Override
            public void onSuccess(RemoteReturnData<ArticleDetailInfo> data) {
                ArticleDetailInfo articleDetailInfo = data.getResult();
                // A missing article is reported with a toast instead of opening an article.
                if (articleDetailInfo == null) {
                    ToastUtil.showToast("获取扫码帮助失败!");
                } else {
                    CommonUtils.launchArticle(mContext, articleDetailInfo.getId(), null);
                }
            }

            @Override
            public void onFailure(String reason) {
                ToastUtil.showToast(reason);
            }

            @Override
            public void onFinished() {
                closeNetDialog();
            }
        });
    }

    /**
     * 定时发送刷新
     */
    private class countDownTask implements Runnable {
        /**
         * Runs on the scheduler thread, so it only posts a message, and the list is touched on the
         * handler's thread.
         */
        public void run() {
            Message message = Message.obtain();
            message.what = Constant.TASK.COUNTDOWN;
            mHandler.sendMessage(message);
        }
    }


}
