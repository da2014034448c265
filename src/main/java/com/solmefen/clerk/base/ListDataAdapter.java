/*
 * Base for list adapters. getCount and getItem read dataList directly, and the two mutators change
 * it in place and then call notifyDataSetChanged so the bound list redraws.
 */
package com.solmefen.clerk.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有调用方给的列表（不复制），增改数据后刷新
 */
public abstract class ListDataAdapter<T> extends BaseAdapter {

    protected Context context;

    protected List<T> dataList;

    public ListDataAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public ListDataAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when items are inserted or removed.
        return position;
    }

    public void addItems(List<T> items) {
        dataList.addAll(items);
        notifyDataSetChanged();
    }

    public void setItems(List<T> items) {
        // Clearing also empties the list the caller handed to the constructor, since it is the
        // same object.
        dataList.clear();
        dataList.addAll(items);
        notifyDataSetChanged();
    }
}
