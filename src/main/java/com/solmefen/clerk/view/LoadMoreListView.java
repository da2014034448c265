/*
 * A ListView that is its own scroll listener and passes every scroll to a LoadMore, exposing that
 * object's switches. Callers call onLoadMoreComplete when data arrives and setLoadable(false) when
 * nothing is left.
 */
package com.solmefen.clerk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 滑到底部时加载更多的列表：调用方在数据到达后 onLoadMoreComplete，没有更多数据时 setLoadable(false)
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadListener {
        void onLoadMore();
    }

    private final LoadMore loadMore = new LoadMore(this);

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only one scroll listener is kept, so a later setOnScrollListener call by a caller would
        // replace this one and stop every load-more trigger.
        super.setOnScrollListener(this);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        loadMore.listener = onLoadListener;
    }

    public void setLoadable(boolean loadable) {
        loadMore.setLoadable(loadable);
    }

    public void setFirstLoadable(boolean firstLoadable) {
        loadMore.firstLoadable = firstLoadable;
    }

    public void onLoadMoreComplete() {
        // The flag saying whether a load was running is dropped here; getCleanState in the
        // observable list returns it.
        loadMore.complete();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        loadMore.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
