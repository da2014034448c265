/*
 * Turns each TagInfo into a TextView inflated from layout_item_tagview and labelled with the tag's
 * name, for display in a FlowLayout.
 */
package com.solmefen.clerk.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solmefen.clerk.R;
import com.solmefen.clerk.models.TagInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 作用：自定义TagAdapter
 */
public class BaseTagAdapter extends TagAdapter<TagInfo> {

    /**
     * Stored only by the list constructor; getView uses it to inflate every tag view.
     */
    private Context context;

    public BaseTagAdapter(Context context,List<TagInfo> datas) {
        super(datas);
        this.context = context;
    }

    public BaseTagAdapter(TagInfo[] datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, TagInfo tagInfo) {
        TextView tag_tv = (TextView) View.inflate(context, R.layout.layout_item_tagview, null);
        tag_tv.setText(tagInfo.getName());
        return tag_tv;
    }
}
