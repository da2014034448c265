/*
 * Shows map PoiItem results as rows of name, address snippet and distance. getView reuses rows
 * through a ViewHolder kept in each view's tag. It then fills the three text fields from the item
 * at the given position.
 */
package com.solmefen.clerk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.solmefen.clerk.R;
import com.solmefen.clerk.base.ListDataAdapter;

import java.util.List;

public class DrugStoreListAdapter extends ListDataAdapter<PoiItem> {



    public class ViewHolder {

        @Bind(R.id.store_name)
        protected TextView store_name;

        @Bind(R.id.store_address)
        protected TextView Store_address;

        @Bind(R.id.store_distince)
        protected TextView store_distince;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public DrugStoreListAdapter(Context context) {
        super(context);
    }

    public DrugStoreListAdapter(Context context, List<PoiItem> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (null == convertView) {

            convertView = LayoutInflater.from(context).inflate(R.layout.layout_drugstore_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.store_name.setText(dataList.get(position).getTitle());
        viewHolder.Store_address.setText(dataList.get(position).getSnippet());
        // Distances above 1000 are divided by 1000 as a float and given a km suffix, so 2345
        // becomes "2.345km". A distance of 1000 or less stays whole with an m suffix, so 1000
        // becomes "1000m".
        viewHolder.store_distince.setText(dataList.get(position).getDistance()>1000?String.valueOf(dataList.get(position).getDistance()/1000f)+"km":String.valueOf(dataList.get(position).getDistance())+"m");
        return convertView;
    }
}
