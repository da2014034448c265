/*
 * Shows score entries as a list with a date header over the first entry of each run of equal
 * dates. getView compares each item's date with the previous item's date to decide whether the
 * header is shown. The header shows month-day and the weekday, and each row shows its score with a
 * coloured sign. The SectionIndexer methods return fixed values.
 */
package com.solmefen.clerk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solmefen.clerk.R;
import com.solmefen.clerk.base.ListDataAdapter;
import com.solmefen.clerk.models.MyScoreList;
import com.solmefen.clerk.utils.base.DateUtil;

import java.text.ParseException;
import java.util.List;

public class MyScoreAdapter extends ListDataAdapter<MyScoreList> implements SectionIndexer {

    public MyScoreAdapter(Context context) {
        super(context);
        // Both constructors create the inflater, since getView uses it without a null check.
        inflater = LayoutInflater.from(context);
    }

    public MyScoreAdapter(Context context, List<MyScoreList> dataList) {
        super(context, dataList);
        inflater = LayoutInflater.from(context);
    }

    private LayoutInflater inflater;
    /**
     * Shared across getView calls; it only holds the date of the row being drawn.
     */
    private String date = "";

    /**
     * Fixed results: there are no sections, and every position maps to section 0.
     */
    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_item_score_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 与上一条日期相同时隐藏日期标题
        if (position == 0) {
            holder.date_header.setVisibility(View.VISIBLE);
        } else {
            // If rows 3 and 4 share a date, row 4 hides its header. A header appears only when the
            // list is ordered by date.
            if (getItem(position).getDate().equals(getItem(position - 1).getDate())) {
                holder.date_header.setVisibility(View.GONE);
            } else {
                holder.date_header.setVisibility(View.VISIBLE);
            }
        }
        date = dataList.get(position).getDate();
        try {
            // For a yyyy-MM-dd value, substring(5) drops the year and dash, leaving MM-dd. The
            // same date plus " 00:00:00" is passed to get the weekday. If that parse fails, the
            // recycled row keeps its old header text.
            holder.date_header.setText(date.substring(5, date.length()) + "   " + DateUtil.getCnEnDayOfWeek(date + " 00:00:00"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.tv_content.setText(dataList.get(position).getContent());
        // A payment shows "-" with the amount in green, and any other entry shows "+" in red. The
        // score is written as is, so the sign comes only from tv_content_add.
        if (dataList.get(position).isPay()) {
            holder.tv_content_add.setText("-");
            holder.tv_content_add.setTextColor(Color.rgb(52, 174, 58));
            holder.tv_content_number.setText(String.valueOf(dataList.get(position).getScore()));
            holder.tv_content_number.setTextColor(Color.rgb(52, 174, 58));
        } else {
            holder.tv_content_add.setText("+");
            holder.tv_content_add.setTextColor(Color.rgb(244, 55, 55));
            holder.tv_content_number.setText(String.valueOf(dataList.get(position).getScore()));
            holder.tv_content_number.setTextColor(Color.rgb(244, 55, 55));
        }
        return convertView;
    }

    public class ViewHolder {

        @Bind(R.id.header_date)
        TextView date_header;
        @Bind(R.id.content_text)
        TextView tv_content;
        @Bind(R.id.content_add_text)
        TextView tv_content_add;
        @Bind(R.id.content_number_text)
        TextView tv_content_number;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
