/*
 * Lists categories so that one position at a time is drawn as selected. updatePosition stores that
 * index and asks the list to redraw. getView then gives the selected row white text on the
 * selected background, and other rows the tab text colour.
 */
package com.solmefen.clerk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solmefen.clerk.R;
import com.solmefen.clerk.base.ListDataAdapter;
import com.solmefen.clerk.models.CategoryInfo;

import java.util.List;

public class HealthPopAdapter extends ListDataAdapter<CategoryInfo> {

    /**
     * Overwritten on every getView call, so it holds only the holder of the row drawn most
     * recently.
     */
    private ViewHolder holder;
    /**
     * The first category shows as selected until updatePosition is called. An index outside the
     * list highlights no row.
     */
    private int selectposition = 0;

    public HealthPopAdapter(Context context) {
        super(context);
    }

    public HealthPopAdapter(Context context, List<CategoryInfo> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_health_more_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the background and text colour, so a recycled row never keeps a
        // previous selected look.
        if (selectposition == position) {
            holder.title_tv.setBackgroundResource(R.drawable.business_health_tv_bg_selct);
            holder.title_tv.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.title_tv.setBackgroundResource(R.drawable.business_health_tv_bg);
            holder.title_tv.setTextColor(context.getResources().getColor(R.color.pagetabtextcolor));
        }
        holder.title_tv.setText(dataList.get(position).getCategoryName());
        return convertView;
    }

    public void updatePosition(int position) {
        selectposition = position;
        notifyDataSetChanged();
    }

    public static class ViewHolder {

        @Bind(R.id.item_btn)
        TextView title_tv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
