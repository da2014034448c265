/*
 * Fills a list of quiz activities, one row per AnswerList item, reusing rows through the
 * ViewHolder stored in each row's tag. Each draw sets the title, remaining places, image,
 * remaining time and score from the item, and gives every row the same gray background and prize
 * image.
 */
package com.solmefen.clerk.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solmefen.clerk.R;
import com.solmefen.clerk.base.ListDataAdapter;
import com.solmefen.clerk.models.AnswerList;
import com.solmefen.clerk.utils.base.DateUtil;
import com.solmefen.clerk.utils.glide.GlideImageLoaderUtils;

import java.util.List;

public class UnbeginFragmentAdapter extends ListDataAdapter<AnswerList> {


    public UnbeginFragmentAdapter(Context context) {
        super(context);
    }

    public UnbeginFragmentAdapter(Context context, List<AnswerList> dataList) {
        super(context, dataList);
    }

    /**
     * Held as a field rather than a local, so it always points at the holder of the row drawn most
     * recently.
     */
    private ViewHolder viewHolder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_qiz_activity, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.title_tv.setText(dataList.get(position).getTitle());
        viewHolder.activity_num_tv.setText(dataList.get(position).getSurplusPeople() + "人");
        // The context is cast to Activity here, so the adapter must be built with an Activity
        // context or this line throws ClassCastException.
        GlideImageLoaderUtils.displayImageInActivity((Activity) context, dataList.get(position).getImages(), viewHolder.activity_iv);


        // The remaining time is computed once per draw from the end time, so the text only changes
        // when the row is redrawn.
        viewHolder.count_down_tv.setText(DateUtil.getRemainTime(dataList.get(position).getEndTime()));
        // The score is shown with a leading plus sign, so a source of 20 gives "+20".
        viewHolder.score_tv.setText("+" + dataList.get(position).getSource());

        viewHolder.info_ll.setBackgroundResource(R.drawable.shape_gray_button);
        viewHolder.ruby_iv.setBackgroundResource(R.mipmap.ic_prize_bg);


        return convertView;
    }

    public class ViewHolder {
        @Bind(R.id.activity_iv)
        ImageView activity_iv;
        @Bind(R.id.title_tv)
        TextView title_tv;
        @Bind(R.id.score_tv)
        TextView score_tv;
        @Bind(R.id.count_down_tv)
        public TextView count_down_tv;
        @Bind(R.id.activity_num_tv)
        TextView activity_num_tv;
        @Bind(R.id.activity_area_tv)
        TextView activity_area_tv;
        @Bind(R.id.info_ll)
        LinearLayout info_ll;
        @Bind(R.id.ruby_iv)
        ImageView ruby_iv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
