/*
 * Fills grid cells with a brand product's icon, name and a disease/symptom line. getView inflates
 * a cell only when no recycled view is given, and keeps its ViewHolder in the view's tag. Each
 * call writes all three views again from getItem(position).
 */
package com.solmefen.clerk.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solmefen.clerk.R;
import com.solmefen.clerk.base.ListDataAdapter;
import com.solmefen.clerk.models.BrandProductInfo;
import com.solmefen.clerk.utils.base.StringUtils;
import com.solmefen.clerk.utils.glide.GlideImageLoaderUtils;

import java.util.List;

public class GridBrandProductAdapter extends ListDataAdapter<BrandProductInfo> {

    public GridBrandProductAdapter(Context context) {
        super(context);
    }

    public GridBrandProductAdapter(Context context, List<BrandProductInfo> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_item_gv_brand, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BrandProductInfo brandProductInfo = getItem(position);
        // With disease "Cold" and symptom "Cough", the text is "Cold/Cough". With only one of them
        // set, it is that value. With neither set, it stays null, and setText(null) shows an empty
        // line on a recycled cell.
        String sysptom = null;
        if (StringUtils.notEmpty(brandProductInfo.getDisease()) && StringUtils.notEmpty(brandProductInfo.getSymptom())) {
            sysptom = brandProductInfo.getDisease() + "/" + brandProductInfo.getSymptom();
        } else if (StringUtils.notEmpty(brandProductInfo.getDisease())) {
            sysptom = brandProductInfo.getDisease();
        } else if (StringUtils.notEmpty(brandProductInfo.getSymptom())) {
            sysptom = brandProductInfo.getSymptom();
        }
        // The cast requires that the adapter was built with an Activity context; any other Context
        // throws ClassCastException.
        GlideImageLoaderUtils.displayImageInActivity((Activity) context, brandProductInfo.getBrandIcon(), holder.product_iv);
        holder.symptom_tv.setText(sysptom);
        holder.product_name_tv.setText(brandProductInfo.getProductName());
        return convertView;
    }

    public class ViewHolder {

        @Bind(R.id.product_iv)
        ImageView product_iv;
        @Bind(R.id.symptom_tv)
        TextView symptom_tv;
        @Bind(R.id.product_name_tv)
        TextView product_name_tv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
