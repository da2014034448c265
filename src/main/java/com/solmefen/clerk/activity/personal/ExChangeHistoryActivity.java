/*
 * Shows the user's exchange history in a list that loads more pages as the user scrolls. initData
 * requests the first page, and each onLoadMore call requests the next. The first non-empty page
 * creates the adapter, and later pages are appended to it. offset counts the pages already loaded
 * in full, and limit sets the rows per page; together they drive both the request and the
 * end-of-list test.
 */
package com.solmefen.clerk.activity.personal;

import butterknife.Bind;

import com.solmefen.clerk.R;
import com.solmefen.clerk.adapter.ExchangeHistoryAdapter;
import com.solmefen.clerk.base.BaseActivity;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.models.MyScoreList;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.network.OkHttpClientManager;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.utils.base.ToastUtil;
import com.solmefen.clerk.view.LoadMoreListView;

import java.util.List;

public class ExChangeHistoryActivity extends BaseActivity implements LoadMoreListView.OnLoadListener {

    @Bind(R.id.exchange_histore_lv)
    protected LoadMoreListView exchange_histore_lv;

    /**
     * Holds only the most recent page; the adapter keeps the accumulated rows.
     */
    private List<MyScoreList> myScoreLists;

    private ExchangeHistoryAdapter exchangeHistoryAdapter;

    /**
     * Page size; a shorter page is the last one.
     */
    private int limit = 10;

    /**
     * Page index sent with each request; it grows only after a full page, so 0 means no full page
     * has been loaded yet.
     */
    private int offset = 0;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_exchange_history;
    }

    @Override
    protected void initView() {

        exchange_histore_lv.setLoadable(true);
        exchange_histore_lv.setOnLoadListener(this);
    }

    @Override
    protected void initData() {
        getExchangeHistory();
    }

    @Override
    protected String setActionBarTitle() {
        return "兑换记录";
    }

    @Override
    protected boolean backButtonIsVisible() {
        return true;
    }

    private void getExchangeHistory() {

        OkHttpClientManager.getInstance().getExchangeHistory(Cache.getUserId(), limit, offset, new YDDNetworkListener<List<MyScoreList>>() {
            @Override
            public void onSuccess(RemoteReturnData<List<MyScoreList>> data) {

                myScoreLists = data.getResult();

                // An empty or null page adds nothing and ends the loading.
                if (myScoreLists != null && myScoreLists.size() > 0) {
                    // offset 0 means this is the first page, so a new adapter is created and set;
                    // later pages reuse the adapter created here.
                    if (offset == 0) {
                        exchangeHistoryAdapter = new ExchangeHistoryAdapter(ExChangeHistoryActivity.this, myScoreLists);
                        exchange_histore_lv.setAdapter(exchangeHistoryAdapter);
                    } else {
                        exchangeHistoryAdapter.addItems(myScoreLists);
                    }

                    // A page with fewer than limit rows is taken as the last and stops further
                    // loads. A full page advances offset, for example to 1 after the first 10 rows.
                    if (myScoreLists.size() < limit) {
                        exchange_histore_lv.setLoadable(false);
                    } else {
                        offset++;
                        exchange_histore_lv.setLoadable(true);
                    }


                    exchange_histore_lv.onLoadMoreComplete();
                } else {
                    exchange_histore_lv.setLoadable(false);
                    exchange_histore_lv.onLoadMoreComplete();
                }
            }

            @Override
            public void onFailure(String reason) {
                ToastUtil.showToast(reason);
                // A failed request leaves offset and the loadable flag unchanged, so the next
                // onLoadMore asks for the same page again.
                exchange_histore_lv.onLoadMoreComplete();
            }

            @Override
            public void onFinished() {

            }
        });
    }


    @Override
    public void onLoadMore() {
        // Called by the list when it wants more rows; the request uses the current offset.
        getExchangeHistory();
    }
}
