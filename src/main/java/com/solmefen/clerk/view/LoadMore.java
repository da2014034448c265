/*
 * Holds the load-more state that both list views share. Each scroll callback checks whether the
 * bottom of real rows is visible. If so, it marks a load as running, adds a footer that cannot be
 * selected and calls the listener once. complete() removes the footer and allows the next trigger;
 * setLoadable(false) blocks triggers until it is set back to true.
 */
package com.solmefen.clerk.view;

import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 列表"加载更多"的状态：滑到有数据的底部时，在底部显示"加载中…"并回调 OnLoadListener
 */
class LoadMore {

    private final ListView list;

    private final TextView footer;

    /**
     * Set directly by the owning list views; while it is null nothing triggers.
     */
    LoadMoreListView.OnLoadListener listener;

    private boolean loadable = true;

    /** 还没滑动时（如首屏放得下所有数据）是否也加载 */
    boolean firstLoadable = false;

    /**
     * Stops onLoadMore from firing on every later scroll event until complete() clears it.
     */
    private boolean loading = false;

    LoadMore(ListView list) {
        this.list = list;
        footer = new TextView(list.getContext());
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 24, 0, 24);
        footer.setText("加载中…");
    }

    void setLoadable(boolean loadable) {
        this.loadable = loadable;
        if (!loadable) {
            list.removeFooterView(footer);
        }
    }

    /** 结束加载；返回之前是否在加载 */
    boolean complete() {
        boolean was = loading;
        loading = false;
        list.removeFooterView(footer);
        return was;
    }

    void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Header and footer rows are included in totalItemCount, so data exists only when the
        // total exceeds them: one header and no rows gives 1 > 1, which is false.
        boolean hasData = totalItemCount > list.getHeaderViewsCount() + list.getFooterViewsCount();
        // True once the last row is in view: first 3 plus 5 visible reaches a total of 8.
        boolean atEnd = hasData && firstVisibleItem + visibleItemCount >= totalItemCount;
        // firstVisibleItem 0 means the list has not scrolled, so a first screen that already fits
        // all rows loads only when firstLoadable is set.
        boolean scrolled = firstVisibleItem > 0 || firstLoadable;
        if (atEnd && scrolled && loadable && !loading && listener != null && list.getAdapter() != null) {
            loading = true;
            // The footer is added before the listener runs, so a listener that finishes at once
            // still has it removed by complete().
            list.addFooterView(footer, null, false);
            listener.onLoadMore();
        }
    }
}
