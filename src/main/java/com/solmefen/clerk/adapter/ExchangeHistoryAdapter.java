/*
 * Lists MyScoreList score records as rows with an optional date header, a description, a signed
 * score, a payment icon and a processing state. getView reuses rows through a ViewHolder stored in
 * the view tag. It compares each item's date with the previous item's date to decide whether the
 * header and divider appear.
 */
package com.solmefen.clerk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class ExchangeHistoryAdapter extends ListDataAdapter<MyScoreList> implements SectionIndexer {

    /**
     * Set by both constructors.
     */
    private LayoutInflater inflater;
    /**
     * Scratch holder for the current item's date; every getView call overwrites it before building
     * the header text.
     */
    private String  date="";

    public class ViewHolder {

        @Bind(R.id.header_date)
        TextView date_header;

        @Bind(R.id.content_text)
        TextView tv_content;

        @Bind(R.id.content_add_text)
        TextView tv_content_add;

        @Bind(R.id.content_number_text)
        TextView tv_content_number;

        @Bind(R.id.header_iv)
        protected ImageView header_iv;

        @Bind(R.id.divide_line)
        protected View divide_line;

        @Bind(R.id.state_tv)
        protected TextView state_tv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public ExchangeHistoryAdapter(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }

    public ExchangeHistoryAdapter(Context context, List<MyScoreList> dataList) {
        super(context, dataList);
        this.inflater = LayoutInflater.from(context);
    }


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
        // Fresh rows keep their holder in the tag, so reused rows skip the id lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_exchange_item_score_list, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Show the date header only for the first item of each date group
        if (position == 0) {
            // The first row has no earlier row to compare with, so it shows the header and
            // divider.
            holder.date_header.setVisibility(View.VISIBLE);
            holder.divide_line.setVisibility(View.VISIBLE);
        } else if (getItem(position).getDate().equals(getItem(position-1).getDate())) {
            // Reached only for position 1 or more, so position-1 is a valid index. A date string
            // equal to the one above hides the header and divider.
            holder.date_header.setVisibility(View.GONE);
            holder.divide_line.setVisibility(View.GONE);
        } else {
            // A differing date starts a new group. Both states are set on every call because rows
            // are reused.
            holder.date_header.setVisibility(View.VISIBLE);
            holder.divide_line.setVisibility(View.VISIBLE);
        }
        date = dataList.get(position).getDate();
        try {
            // The header drops the date's first five characters and appends the weekday from
            // DateUtil, which gets the date with " 00:00:00" added. On ParseException the stack
            // trace is printed and the header keeps the reused row's earlier text.
            holder.date_header.setText(date.substring(5,date.length())+"   "+DateUtil.getCnEnDayOfWeek(date+" 00:00:00"));
        }catch (ParseException e){
            e.printStackTrace();
        }
        holder.tv_content.setText(dataList.get(position).getContent());
        // Paid records show a green minus and other records a red plus. The number is the score
        // with 积分 appended, so a score of 500 shows as 500积分.
        if (dataList.get(position).isPay()){
            holder.tv_content_add.setText("-");
            holder.tv_content_add.setTextColor(Color.rgb(52,174,58));
            holder.tv_content_number.setText(String.valueOf(dataList.get(position).getScore())+"积分");
            holder.tv_content_number.setTextColor(Color.rgb(52,174,58));
        }else {
            holder.tv_content_add.setText("+");
            holder.tv_content_add.setTextColor(Color.rgb(244,55,55));
            holder.tv_content_number.setText(String.valueOf(dataList.get(position).getScore())+"积分");
            holder.tv_content_number.setTextColor(Color.rgb(244,55,55));
        }
        // Only types 1 and 2 set an icon; any other type shows none.
        if(dataList.get(position).getPayType()==1)
            holder.header_iv.setBackgroundResource(R.mipmap.ic_rmb_money);
        else if (dataList.get(position).getPayType()==2)
            holder.header_iv.setBackgroundResource(R.mipmap.ic_phone_money);
        else
            holder.header_iv.setBackgroundResource(0);

        // States 0, 1 and 2 each get their own label; any other value, negatives included, falls
        // through to the last label.
        if (dataList.get(position).getProcessState()==0){
            holder.state_tv.setText("申请");
        }else if (dataList.get(position).getProcessState()==1){
            holder.state_tv.setText("完成");
        }else if (dataList.get(position).getProcessState()==2){
            holder.state_tv.setText("失败");
        }else {
            holder.state_tv.setText("已汇款");
        }
        return convertView;
    }
}
