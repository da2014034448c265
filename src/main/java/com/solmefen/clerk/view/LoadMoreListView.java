package com.solmefen.clerk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 滑到底部时加载更多的列表：可加载时在底部显示"加载中…"并回调 OnLoadListener，
 * 调用方在数据到达后 onLoadMoreComplete，没有更多数据时 setLoadable(false)
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadListener {
        void onLoadMore();
    }

    private OnLoadListener onLoadListener;

    private final TextView footer;

    private boolean loadable = true;

    /** 首屏数据不足一屏时是否也加载 */
    private boolean firstLoadable = false;

    private boolean loading = false;

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 24, 0, 24);
        footer.setText("加载中…");
        super.setOnScrollListener(this);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setLoadable(boolean loadable) {
        this.loadable = loadable;
        if (!loadable) {
            removeFooterView(footer);
        }
    }

    public void setFirstLoadable(boolean firstLoadable) {
        this.firstLoadable = firstLoadable;
    }

    public void onLoadMoreComplete() {
        loading = false;
        removeFooterView(footer);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean hasData = totalItemCount > getHeaderViewsCount() + getFooterViewsCount();
        boolean atEnd = hasData && firstVisibleItem + visibleItemCount >= totalItemCount;
        boolean scrolled = firstVisibleItem > 0 || firstLoadable;
        if (atEnd && scrolled && loadable && !loading && onLoadListener != null && getAdapter() != null) {
            loading = true;
            addFooterView(footer, null, false);
            onLoadListener.onLoadMore();
        }
    }
}
