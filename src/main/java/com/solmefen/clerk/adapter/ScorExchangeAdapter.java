/*
 * Draws a grid of exchange options, each cell showing a money amount suffixed 元 and a score cost
 * suffixed 积分. The score held by the adapter, set through updataitem, decides on every getView
 * call whether a cell is highlighted and whether its item is flagged clickable. The flags on the
 * items therefore reflect a new score only after the grid has redrawn those rows.
 */
package com.solmefen.clerk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solmefen.clerk.R;
import com.solmefen.clerk.base.ListDataAdapter;

import java.util.List;

/**
 * qiz期期兑换话费
 */

public class ScorExchangeAdapter extends ListDataAdapter<ExChangeMoney> {

    /**
     * Starts at 0, so before updataitem is called only items costing 0 or less count as
     * affordable.
     */
    private int score = 0;


    public ScorExchangeAdapter(Context context) {
        super(context);
    }

    public ScorExchangeAdapter(Context context, List<ExChangeMoney> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_score_gv_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // An item qualifies when its cost is at most the score: with score 500, a cost of 500 is
        // highlighted and a cost of 501 is not.
        if (score >= dataList.get(position).getScore()) {
            viewHolder.phone_200_tv_top.setTextColor(context.getResources().getColor(R.color.pagetabtindicatorcolor));
            viewHolder.phone_200_tv_bottom.setTextColor(context.getResources().getColor(R.color.pagetabtindicatorcolor));
            viewHolder.phone_200_ll.setBackgroundResource(R.drawable.exchange_tv_bg);
            // The adapter writes the clickable flag back onto the data item, so anything reading
            // that flag sees the result of this row's latest draw.
            dataList.get(position).setCanclick(true);
        } else {
            viewHolder.phone_200_tv_top.setTextColor(context.getResources().getColor(R.color.tv_color));
            viewHolder.phone_200_tv_bottom.setTextColor(context.getResources().getColor(R.color.tv_color));
            viewHolder.phone_200_ll.setBackgroundResource(R.drawable.exchange_tv_bg_normal);
            dataList.get(position).setCanclick(false);
        }

        viewHolder.phone_200_tv_top.setText(dataList.get(position).getMoney() + "元");
        viewHolder.phone_200_tv_bottom.setText(dataList.get(position).getScore() + "积分");

        return convertView;
    }


    /**
     * Stores the new score and redraws the cells, which re-evaluates highlighting and the
     * clickable flags.
     */
    public void updataitem(int score) {
        this.score = score;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        @Bind(R.id.phone_200_ll)
        LinearLayout phone_200_ll;
        @Bind(R.id.phone_200_tv_top)
        TextView phone_200_tv_top;
        @Bind(R.id.phone_200_tv_bottom)
        TextView phone_200_tv_bottom;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
