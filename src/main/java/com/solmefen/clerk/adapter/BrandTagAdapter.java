/*
 * Turns each BrandTagInfo into a TextView inflated from the shared layout_item_tagview layout and
 * labelled with the brand tag name, for display in a FlowLayout.
 */
package com.solmefen.clerk.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solmefen.clerk.R;
import com.solmefen.clerk.models.BrandTagInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 作用：自定义TagAdapter
 */
public class BrandTagAdapter extends TagAdapter<BrandTagInfo> {

    /**
     * Set only by the list constructor; getView inflates each tag with it.
     */
    private Context context;

    public BrandTagAdapter(Context context, List<BrandTagInfo> datas) {
        super(datas);
        this.context = context;
    }

    public BrandTagAdapter(BrandTagInfo[] datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, BrandTagInfo brandTagInfo) {
        TextView tag_tv = (TextView) View.inflate(context, R.layout.layout_item_tagview, null);
        tag_tv.setText(brandTagInfo.getBrandTagName());
        return tag_tv;
    }
}
