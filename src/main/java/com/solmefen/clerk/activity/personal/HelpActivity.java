/*
 * Shows a paged list of help articles and opens one when tapped. initData asks the server for the
 * top help category id, and that reply starts the first page request in initNewsList. Later pages
 * are requested when the list calls onLoadMore. After each page, offset is set to the adapter's
 * item count, and paging stops once a page returns fewer than limit items. Page views are reported
 * to MobclickAgent on resume and pause.
 */
package com.solmefen.clerk.activity.personal;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.umeng.analytics.MobclickAgent;
import com.solmefen.clerk.R;
import com.solmefen.clerk.adapter.NewsAdapter;
import com.solmefen.clerk.base.BaseActivity;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.models.ArticleCategory;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.network.OkHttpClientManager;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.utils.base.CommonUtils;
import com.solmefen.clerk.utils.base.StringUtils;
import com.solmefen.clerk.utils.base.ToastUtil;
import com.solmefen.clerk.view.LoadMoreListView;

import java.util.List;

public class HelpActivity extends BaseActivity implements LoadMoreListView.OnLoadListener {

    private String title;
    @Bind(R.id.tab_listview)
    protected LoadMoreListView loadMoreListView;
    private NewsAdapter adapter;
    /**
     * Filled from getTopId's reply and passed to every page request; it is 0 until that reply
     * arrives.
     */
    private int trainingCategoryId;
    /**
     * Position of the next item to request; equals the adapter's item count after each loaded
     * page.
     */
    private int offset = 0;
    /**
     * Page size; a page shorter than this is taken as the last one.
     */
    private int limit = 10;
    private List<ArticleCategory> articleCategories;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_help_center;
    }

    @Override
    protected void initView() {
        // Reset here so a new view starts again from the first page.
        offset = 0;
        limit = 10;
        loadMoreListView.setFirstLoadable(true);
        loadMoreListView.setOnLoadListener(this);
        adapter = new NewsAdapter(this);
        loadMoreListView.setAdapter(adapter);
        loadMoreListView.setOnItemClickListener(onItemClickListener);
    }

    @Override
    protected void initData() {
        getTopId();
    }

    @Override
    protected String setActionBarTitle() {
        return "帮助中心";
    }

    @Override
    protected boolean backButtonIsVisible() {
        return true;
    }

    private void getTopId() {
        OkHttpClientManager.getInstance().getTopHelpCategorylist(Cache.getUserId(), new YDDNetworkListener<ArticleCategory>() {
            @Override
            public void onSuccess(RemoteReturnData<ArticleCategory> data) {
                // The first page is requested only once the id is known; a failure shows a toast
                // and loads nothing.
                trainingCategoryId = data.getResult().getTopHelpCategroyId();
                initNewsList();
            }

            @Override
            public void onFailure(String reason) {
                ToastUtil.showToast(reason);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initNewsList() {
        OkHttpClientManager.getInstance().getBusinessCategorylist(Cache.getUserId(), trainingCategoryId, 1, offset, limit, "DESC", new YDDNetworkListener<List<ArticleCategory>>() {
            @Override
            public void onSuccess(RemoteReturnData<List<ArticleCategory>> data) {
                articleCategories = data.getResult();
                if (articleCategories != null && loadMoreListView != null) {
                    // A non-empty adapter means this reply is a later page, so its items are
                    // appended; an empty adapter takes the reply as its whole content.
                    if (adapter.getCount() > 0) {
                        adapter.addItems(articleCategories);
                        loadMoreListView.onLoadMoreComplete();
                    } else {
                        adapter.setItems(articleCategories);
                    }
                    // Example: with limit 10, after pages of 10 and then 4 items offset becomes 10
                    // and then 14, and the short second page turns loading off.
                    offset = adapter.getCount();
                    if (articleCategories.size() < limit) {
                        loadMoreListView.setLoadable(false);
                    } else {
                        loadMoreListView.setLoadable(true);
                        loadMoreListView.onLoadMoreComplete();
                    }
                } else if (loadMoreListView != null) {
                    // A null result also ends paging.
                    loadMoreListView.setLoadable(false);
                }
            }

            @Override
            public void onFailure(String reason) {
                closeNetDialog();
            }

            @Override
            public void onFinished() {
                if (loadMoreListView != null) {
                    loadMoreListView.onLoadMoreComplete();
                    closeNetDialog();
                }
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Uses 资讯 as the page name whenever title is empty; onPause ends the same name so start
        // and end pair up.
        MobclickAgent.onPageStart(StringUtils.isEmpty(title) ? "资讯" : title);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(StringUtils.isEmpty(title) ? "资讯" : title);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onLoadMore() {
        // Requests the next page from the current offset, using the same category id and limit.
        initNewsList();
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tapped row's id and image are read from the adapter by position to open that
            // article.
            CommonUtils.launchArticle(mContext, adapter.getItem(position).getId(), adapter.getItem(position).getImage());

        }
    };
}
