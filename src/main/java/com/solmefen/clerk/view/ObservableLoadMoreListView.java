/*
 * The same load-more behaviour on top of ObservableListView. An anonymous scroll listener passes
 * every scroll to a LoadMore, and the public setters mirror LoadMoreListView's. getCleanState also
 * lets a caller end a pending load and find out whether one was running.
 */
package com.solmefen.clerk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;

/**
 * 可观察滚动（ObservableScrollViewCallbacks）又能滑到底部加载更多的列表
 */
public class ObservableLoadMoreListView extends ObservableListView {

    /**
     * Extends the plain list's listener type, so one LoadMore field can hold either kind; it adds
     * no methods.
     */
    public interface OnLoadListener extends LoadMoreListView.OnLoadListener {
    }

    private final LoadMore loadMore = new LoadMore(this);

    public ObservableLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in the constructor, so a later setOnScrollListener call by a caller replaces it and
        // load-more stops firing.
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                loadMore.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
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
        loadMore.complete();
    }

    /**
     * @param clean 为 true 时结束未完成的加载
     * @return 之前是否在加载
     */
    public boolean getCleanState(boolean clean) {
        // With clean false nothing changes and the result is false even while a load is running.
        // With true, complete() ends the load and returns true if one had begun.
        return clean ? loadMore.complete() : false;
    }
}
