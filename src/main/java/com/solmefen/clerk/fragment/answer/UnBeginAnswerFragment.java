/*
 * Lists answer sessions that have not started, loading them a page at a time and refreshing the
 * countdown on each visible row once a second. initData resets offset and fetches the first page.
 * Each successful page either creates the adapter (offset 0) or appends to it, and offset advances
 * only when a full page arrives. A single-thread scheduler, running from onStart to onStop, posts
 * COUNTDOWN messages to mHandler, which updates the visible rows on the fragment's creating
 * thread. An EventBus UPATE_VIEW event triggers the same update, and the fragment stays registered
 * with EventBus from onCreate to onDestroy.
 */
package com.solmefen.clerk.fragment.answer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.umeng.analytics.MobclickAgent;
import com.solmefen.clerk.R;
import com.solmefen.clerk.adapter.UnbeginFragmentAdapter;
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

public class UnBeginAnswerFragment extends BaseFragment implements LoadMoreListView.OnLoadListener {


    private UnbeginFragmentAdapter unbeginFragmentAdapter;


    /**
     * Page size sent to the server; a page shorter than this marks the end of the list.
     */
    private int limit = 10;
    /**
     * Index of the next page's first item; it moves forward by limit after each full page.
     */
    private int offset = 0;

    @Bind(R.id.as_lv)
    protected LoadMoreListView listView;

    /**
     * Non-null only between onStart and onStop; the null check in initScheduledExecutorService
     * keeps a repeated start from scheduling a second timer.
     */
    private ScheduledExecutorService countDownService = null;

    private Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
            // This event triggers the same visible-row countdown refresh as the timer, while the
            // view is there.
            case EventID.ObservableListView.UPATE_VIEW:
                if (listView != null) {
                    updateVisibleItem(listView, unbeginFragmentAdapter);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_answering;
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
        // Cancels in-flight requests carrying the "post" tag, so their callbacks do not run after
        // the fragment stops.
        OkHttpUtils.getInstance().cancelTag("post");

    }

    private void initScheduledExecutorService() {
        if (countDownService == null) {
            countDownService = Executors.newSingleThreadScheduledExecutor();
            // The first run comes after one second, then one second after each run ends, so a slow
            // run pushes the next one back instead of bunching runs up.
            countDownService.scheduleWithFixedDelay(new countDownTask(), 1, 1, TimeUnit.SECONDS);
        }
    }

    private void finishScheduledExecutorService() {
        // shutdownNow interrupts the task and drops queued runs; nulling the field lets the next
        // onStart build a new executor, since a shut-down executor cannot be reused.
        countDownService.shutdownNow();
        countDownService = null;
    }


    @Override
    protected void initView(View contentView) {
        listView.setLoadable(true);// 设置可加载更多
        listView.setOnLoadListener(this);
        // There is no adapter until the first page arrives; that successful response creates and
        // sets it.
        listView.setAdapter(null);
    }

    @Override
    protected void initData() {
        // Resetting offset makes the next response replace the adapter instead of appending to it.
        offset = 0;
        getAnswerInfo();

    }


    /*
     * 分页获取答题列表
     * */
    private void getAnswerInfo() {

        OkHttpClientManager.getInstance()
                .getAnsweringList(Cache.getUserId(), 2, limit, offset, new YDDNetworkListener<List<AnswerList>>() {
                    @Override
                    public void onSuccess(RemoteReturnData<List<AnswerList>> remoteReturnData) {
                        List<AnswerList> answerLists = remoteReturnData.getResult();
                        if (answerLists != null && answerLists.size() > 0) {
                            // Example: with limit 10, a first page of 10 items creates the adapter
                            // and offset becomes 10; a following page of 4 items is appended,
                            // loading is turned off and offset stays 10.
                            if (offset == 0) {
                                unbeginFragmentAdapter = new UnbeginFragmentAdapter(getActivity(), answerLists);
                                listView.setAdapter(unbeginFragmentAdapter);
                            } else {
                                unbeginFragmentAdapter.addItems(answerLists);
                            }
                            if (answerLists.size() < limit) {
                                listView.setLoadable(false);// 设置不可加载
                            } else {
                                offset = offset + limit;
                                listView.setLoadable(true);// 设置可加载更多
                            }
                        } else {
                            // An empty or null page also ends loading, which covers a list whose
                            // size is an exact multiple of limit.
                            listView.setLoadable(false);// 设置不可加载
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtil.showToast(error);
                    }

                    @Override
                    public void onFinished() {
                            // The null check covers a response that arrives after the view has
                            // been unbound.
                            if (listView!=null){
                                listView.onLoadMoreComplete();
                            }

                    }
                });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume under the same page name, so the time on this page is
        // recorded for each resume-to-pause span.
        MobclickAgent.onPageEnd("未开始答题");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("未开始答题");
    }

    @Override
    public void onLoadMore() {
        // Fetches the page at the current offset, which the last full page has already advanced.
        getAnswerInfo();
    }


    /**
     * Only rows on screen are touched: child index i - start maps adapter position i to its view,
     * so with positions 5 to 8 visible, position 6 is child 1. A row's countdown text is rewritten
     * only when DateUtil.isUpdate accepts that item's end time.
     */
    private void updateVisibleItem(ListView lv, UnbeginFragmentAdapter unbeginFragmentAdapter) {
        int start = listView.getFirstVisiblePosition();
        int end = listView.getLastVisiblePosition();
        for (int i = start; i <= end; i++) {
            View convertView = listView.getChildAt(i - start);
            Object tag = convertView.getTag();
            // Child views whose tag is not this adapter's ViewHolder are skipped.
            if (tag instanceof UnbeginFragmentAdapter.ViewHolder) {
                UnbeginFragmentAdapter.ViewHolder viewHolder = (UnbeginFragmentAdapter.ViewHolder) tag;
                if (DateUtil.isUpdate(unbeginFragmentAdapter.getItem(i).getEndTime())) {
                    viewHolder.count_down_tv.setText(DateUtil.getRemainTime(unbeginFragmentAdapter.getItem(i).getEndTime()));
                }
            }
        }
    }


    /*
 * 定时器任务
 * */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The Handler was created with the fragment, so this runs on that thread rather than
            // on the executor thread that sent the message.
            switch (msg.what) {
                case Constant.TASK.COUNTDOWN://刷新列表时间
                    updateVisibleItem(listView, unbeginFragmentAdapter);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Runs on the executor thread and only posts COUNTDOWN, leaving view work to mHandler.
     */
    private class countDownTask implements Runnable {
        @Override
        public void run() {
            // Message.obtain takes a pooled message instead of allocating a new one on every tick.
            Message msg = Message.obtain();
            msg.what = Constant.TASK.COUNTDOWN;
            mHandler.sendMessage(msg);
        }
    }
}
