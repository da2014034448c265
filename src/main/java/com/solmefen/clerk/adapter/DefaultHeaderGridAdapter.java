/*
 * Shows drawable resource ids as square avatar cells in a grid.
 */
package com.solmefen.clerk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.solmefen.clerk.base.ListDataAdapter;
import com.solmefen.clerk.utils.view.DensityUtil;

import java.util.List;

/**
 * 默认头像表格：每格一张头像图
 */
public class DefaultHeaderGridAdapter extends ListDataAdapter<Integer> {

    public DefaultHeaderGridAdapter(Context context, List<Integer> avatars) {
        super(context, avatars);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is one this adapter built, so the cast to ImageView holds.
        ImageView avatar = convertView == null ? new ImageView(context) : (ImageView) convertView;
        // Cell side is 72 dp turned into pixels by DensityUtil for the current screen, and it is
        // set on every bind.
        int side = DensityUtil.dip2px(context, 72);
        avatar.setLayoutParams(new AbsListView.LayoutParams(side, side));
        avatar.setImageResource(getItem(position));
        return avatar;
    }
}
