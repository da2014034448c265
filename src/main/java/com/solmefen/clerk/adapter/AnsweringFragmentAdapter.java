/*
 * Fills list rows from AnswerList items with a title, image, score, remaining time, remaining
 * headcount, first area and a prize style. getView inflates layout_item_qiz_activity only for a
 * fresh row and stores a ViewHolder in the row's tag. On reuse it reads the holder back, so the id
 * lookups run only once per row. The holder is kept in a field that every getView call overwrites.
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

public class AnsweringFragmentAdapter extends ListDataAdapter<AnswerList> {
    private ViewHolder viewHolder;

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

    public AnsweringFragmentAdapter(Context context) {
        super(context);
    }

    public AnsweringFragmentAdapter(Context context, List<AnswerList> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (null == convertView) {

            // A null parent is passed, so the row is not attached here; the list attaches the
            // returned view itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_qiz_activity, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.title_tv.setText(dataList.get(position).getTitle());
        // The context is cast to Activity here, so this adapter must be built with an Activity
        // context.
        GlideImageLoaderUtils.displayImageInActivity((Activity) context, dataList.get(position).getImages(), viewHolder.activity_iv);
        // The score is shown with a leading plus, so a value of 20 becomes "+20".
        viewHolder.score_tv.setText("+"+dataList.get(position).getSource());
        viewHolder.count_down_tv.setText(DateUtil.getRemainTime(dataList.get(position).getEndTime()));
        viewHolder.activity_num_tv.setText(String.valueOf(dataList.get(position).getSurplusPeople())+"人");
        // Only the first area entry is shown, and an empty list hides the view. Both branches set
        // visibility because a reused row may still carry the previous item's state.
        if (dataList.get(position).getAreaStructure().size()>0){
            viewHolder.activity_area_tv.setVisibility(View.VISIBLE);
            viewHolder.activity_area_tv.setText(dataList.get(position).getAreaStructure().get(0));
        }else {
            viewHolder.activity_area_tv.setVisibility(View.GONE);
        }
        // Items without an event get the gray background and prize icon; items with one get the
        // red pair.
        if (!dataList.get(position).isHasEvent()){
            viewHolder.info_ll.setBackgroundResource(R.drawable.shape_gray_button);
            viewHolder.ruby_iv.setBackgroundResource(R.mipmap.ic_prize_bg);
        }else {
            viewHolder.info_ll.setBackgroundResource(R.drawable.shape_red_button);
            viewHolder.ruby_iv.setBackgroundResource(R.mipmap.ic_ruby_prize);
        }
        return convertView;
    }
}
