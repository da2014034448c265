/*
 * Shows the message list in pages of `limit` items, with pull-to-refresh and loading more at the
 * bottom of the list. initView marks messages as read in Cache and registers this activity as both
 * the refresh and the load listener. initData resets offset to zero, installs a fresh adapter and
 * requests the first page. Every request goes through getMessageList. Its callback appends the
 * page or replaces the list, moves offset to the adapter's item count, and turns off further
 * loading once a page comes back short. Pull-to-refresh reruns initData, and reaching the bottom
 * of the list requests the next page at the current offset.
 */
package com.solmefen.clerk.activity.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.solmefen.clerk.R;
import com.solmefen.clerk.adapter.MessageAdapter;
import com.solmefen.clerk.base.BaseActivity;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.models.MessageInfo;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.network.OkHttpClientManager;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.utils.base.ToastUtil;
import com.solmefen.clerk.view.LoadMoreListView;

import java.util.List;

/**
 * 消息中心 列表
 */
public class MessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.OnLoadListener {
    @Bind(R.id.message_lv)
    protected LoadMoreListView message_lv;
    @Bind(R.id.message_sl)
    protected SwipeRefreshLayout message_sl;
    @Bind(R.id.empty_ll)
    protected LinearLayout empty_ll;
    private MessageAdapter messageAdapter;
    /**
     * Index of the next item to request. After each non-empty page it equals the adapter's item
     * count.
     */
    private int offset = 0;
    /**
     * Page size. A page with fewer items than this is treated as the last one.
     */
    private int limit = 10;

    @Override
    protected String setActionBarTitle() {
        return "消息";
    }

    @Override
    protected boolean backButtonIsVisible() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        Cache.setIsMessageRead(true);
        message_sl.setColorSchemeResources(R.color.app_basic);
        message_sl.setOnRefreshListener(this);
        message_lv.setLoadable(true);
        message_lv.setOnLoadListener(this);
    }

    @Override
    protected void initData() {
        // A refresh starts over at offset zero with a new, empty adapter. The success branch then
        // sees a count of zero and replaces the list instead of appending to it.
        offset = 0;
        messageAdapter = new MessageAdapter(mContext);
        message_lv.setAdapter(messageAdapter);
        message_lv.setFirstLoadable(true);
        getMessageList();
    }

    private void getMessageList() {
        OkHttpClientManager.getInstance().getMessageList(offset, limit, new YDDNetworkListener<List<MessageInfo>>() {
            @Override
            public void onSuccess(RemoteReturnData<List<MessageInfo>> data) {
                List<MessageInfo> messageInfos = data.getResult();
                if (messageInfos != null && messageInfos.size() != 0) {
                    // Items already present mean this is a later page, so it is appended. An empty
                    // adapter, as on first load or after a refresh, takes the page as its whole
                    // content.
                    if (messageAdapter.getCount() > 0) {
                        messageAdapter.addItems(messageInfos);
                        message_lv.onLoadMoreComplete();
                    } else {
                        messageAdapter.setItems(messageInfos);
                    }
                    message_lv.setVisibility(View.VISIBLE);
                    empty_ll.setVisibility(View.GONE);
                    // Example: after two full pages of 10, the count is 20, so the next load-more
                    // requests from offset 20.
                    offset = messageAdapter.getCount();
                    // Example: with limit 10, a page of 7 turns loading off. A page of exactly 10
                    // keeps it on, and if nothing follows, the next request comes back empty and
                    // the else branch turns loading off.
                    if (messageInfos.size() < limit) {
                        message_lv.setLoadable(false);
                    } else {
                        message_lv.setLoadable(true);
                        message_lv.onLoadMoreComplete();
                    }
                } else {
                    // An empty result on the first page shows the empty view. An empty result on a
                    // later page leaves the list as it is and ends the loading.
                    if (offset == 0) {
                        message_lv.setVisibility(View.GONE);
                        empty_ll.setVisibility(View.VISIBLE);
                    }
                    message_lv.setLoadable(false);
                    message_lv.onLoadMoreComplete();
                }
            }

            @Override
            public void onFailure(String reason) {
                // On failure only a toast is shown. The list and offset stay as they were, so the
                // next load-more asks for the same offset.
                ToastUtil.showToast(reason);
            }

            @Override
            public void onFinished() {
                // Stops the refresh spinner. The null check skips this when the bound field has
                // been cleared, as unbind does.
                if (message_sl != null) {
                    message_sl.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // 下拉头刷新
        initData();
    }

    @Override
    public void onLoadMore() {
        // 列表底部加载
        getMessageList();
    }
}
