/*
 * Shows the signed-in user's in-progress answering events in a paged list, requested from
 * OkHttpClientManager with status 1 in pages of limit rows starting at offset. The first page
 * creates the adapter, and later load-more calls append to it. While the fragment is started, a
 * single-thread scheduler posts a COUNTDOWN message to mHandler every second, and the handler
 * rewrites the countdown text of the visible rows only. An EventBus UPATE_VIEW event triggers the
 * same refresh on demand. Tapping a row opens ExamPagerActivity with the row's event and paper
 * ids.
 */
package com.solmefen.clerk.fragment.answer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.umeng.analytics.MobclickAgent;
import com.solmefen.clerk.R;
import com.solmefen.clerk.activity.answer.ExamPagerActivity;
import com.solmefen.clerk.adapter.AnsweringFragmentAdapter;
import com.solmefen.clerk.base.BaseFragment;
import com.solmefen.clerk.config.Constant;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.event.ApplicationEvent;
import com.solmefen.clerk.event.EventID;
import com.solmefen.clerk.models.AnswerList;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.network.OkHttpClientManager;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.utils.base.DateUtil;
import com.solmefen.clerk.utils.base.ToastUtil;
import com.solmefen.clerk.view.LoadMoreListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 进行中答题
 */
public class AnsweringFragment extends BaseFragment implements LoadMoreListView.OnLoadListener {
    @Bind(R.id.as_lv)
    protected LoadMoreListView listView;

    private AnsweringFragmentAdapter answeringFragmentAdapter;
    /**
     * Page size; a page that returns fewer rows than this ends paging.
     */
    private int limit = 10;
    /**
     * Position of the next page's first row; initData resets it to 0, and it advances by limit
     * only after a full page.
     */
    private int offset = 0;

    private Intent intent;
    /**
     * Null while stopped; onStart creates it and onStop shuts it down and clears it, so each
     * start/stop cycle gets a fresh executor.
     */
    private ScheduledExecutorService countDownService = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life and removed in onDestroy, so UPATE_VIEW events
        // are still handled while the fragment is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ApplicationEvent applicationEvent) {
        switch (applicationEvent.getMessage_id()) {
            case EventID.ObservableListView.UPATE_VIEW:
                // Skips the refresh once the view binding has been cleared.
                if (listView != null) {
                    updateVisibleItem(listView, answeringFragmentAdapter);
                }
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_answering;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("进行中答题");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("进行中答题");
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
        OkHttpUtils.getInstance().cancelTag("post");
    }

    private void initScheduledExecutorService() {
        // The null check stops a repeated onStart without an onStop from starting a second ticking
        // task.
        if (countDownService == null) {
            // 创建一个单线程的ScheduledExecutorService实例对象
            countDownService = Executors.newSingleThreadScheduledExecutor();

            // 使用ScheduledExecutorService每隔1秒执行一次倒计时任务
            countDownService.scheduleWithFixedDelay(new countDownTask(), 1, 1, TimeUnit.SECONDS);
        }
    }

    /**
     * Expects onStart to have created the executor first, as the lifecycle orders onStart before
     * onStop.
     */
    private void finishScheduledExecutorService() {
        // 使用ScheduledExecutorService终止倒计时任务
        countDownService.shutdownNow();

        // 使ScheduledExecutorService的引用对象为null
        countDownService = null;
    }

    private class countDownTask implements Runnable {
        @Override
        public void run() {
            // 使用android的handler发送一个事件消息
            Message message = Message.obtain();
            // The task runs on the scheduler thread, so it only posts a message; the list is
            // touched from mHandler instead.
            message.what = Constant.TASK.COUNTDOWN;
            mHandler.sendMessage(message);
        }
    }

    @Override
    protected void initView(View contentView) {
        listView.setLoadable(true);
        listView.setOnLoadListener(this);
        // The list starts empty; the first successful page creates the adapter.
        listView.setAdapter(null);
    }

    @Override
    protected void initData() {
        // Resetting offset makes the next response count as a first page, so it replaces the
        // adapter instead of appending.
        offset = 0;
        getAnswerInfo();
    }


    private void getAnswerInfo() {
        OkHttpClientManager.getInstance().getAnsweringList(Cache.getUserId(), 1, limit, offset, new YDDNetworkListener<List<AnswerList>>() {
            @Override
            public void onSuccess(RemoteReturnData<List<AnswerList>> data) {
                List<AnswerList> list = data.getResult();
                // A null or empty result turns paging off and leaves any existing adapter and
                // offset unchanged.
                if (list != null && list.size() > 0) {
                    if (offset == 0) {
                        answeringFragmentAdapter = new AnsweringFragmentAdapter(getActivity(), list);
                        listView.setAdapter(answeringFragmentAdapter);
                        listView.setOnItemClickListener(mItemClickListener);
                    } else {
                        answeringFragmentAdapter.addItems(list);
                    }
                    // Example: with limit 10 and offset 0, a full page of 10 moves offset to 10
                    // and the next onLoadMore appends rows 10 to 19; a page of 7 turns loading off
                    // and leaves offset alone.
                    if (list.size() < limit) {
                        listView.setLoadable(false);
                    } else {
                        offset += limit;
                        listView.setLoadable(true);
                    }
                } else {
                    listView.setLoadable(false);
                }
            }

            @Override
            public void onFailure(String reason) {
                ToastUtil.showToast(reason);
            }

            @Override
            public void onFinished() {
                // Ends the list's load-more state; the null check covers a view that has been
                // unbound by the time the request finishes.
                if (listView != null) listView.onLoadMoreComplete();
            }
        });
    }

    @Override
    public void onLoadMore() {
        getAnswerInfo();
    }


    //点击事件
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only items whose isHasEvent is true open the exam pager; every other item shows a
            // toast instead.
            if (answeringFragmentAdapter.getItem(position).isHasEvent()) {
                intent = new Intent(getActivity(), ExamPagerActivity.class);
                Bundle bundle = new Bundle();
                // These two extras carry the row's event id and paper id to ExamPagerActivity.
                bundle.putInt("eventId", answeringFragmentAdapter.getItem(position).getId());
                bundle.putInt("paperId", answeringFragmentAdapter.getItem(position).getPaperId());
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                ToastUtil.showToast("您已参加过该活动，不可以再次参加哦");
            }
        }
    };


    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case Constant.TASK.COUNTDOWN:
                    // Runs once per second while the fragment is started, driven by countDownTask.
                    updateVisibleItem(listView, answeringFragmentAdapter);
                    break;
            }
        }

    };

    /**
     * Reads the listView field and visits only on-screen rows, so the work per tick depends on the
     * number of visible rows, not on the length of the list. The child index is the position minus
     * the first visible position: with first visible 5, position 7 maps to child 2.
     */
    private void updateVisibleItem(ListView lv, AnsweringFragmentAdapter answeringFragmentAdapter) {

        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int lastVisiblePosition = listView.getLastVisiblePosition();

        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {

            //获取当前屏幕内对应位置的item view
            View view = listView.getChildAt(i - firstVisiblePosition);

            Object obj = view.getTag();
            // Children whose tag is not an adapter ViewHolder are skipped.
            if (obj instanceof AnsweringFragmentAdapter.ViewHolder) {
                AnsweringFragmentAdapter.ViewHolder holder = (AnsweringFragmentAdapter.ViewHolder) view.getTag();

                // The text is rewritten only when DateUtil.isUpdate accepts the item's end time;
                // otherwise the row keeps its current text.
                if (DateUtil.isUpdate(answeringFragmentAdapter.getItem(i).getEndTime())) {
                    holder.count_down_tv.setText(DateUtil.getRemainTime(answeringFragmentAdapter.getItem(i).getEndTime()));
                }

            }
        }
    }
}
