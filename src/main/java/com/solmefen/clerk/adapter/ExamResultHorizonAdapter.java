/*
 * Shows one cell per QuestionResult with its 1-based number and a right or wrong icon, and
 * highlights the selected cell. selectposition stores the chosen index and calls
 * notifyDataSetChanged. getView then redraws every visible cell against that index.
 */
package com.solmefen.clerk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solmefen.clerk.R;
import com.solmefen.clerk.base.ListDataAdapter;
import com.solmefen.clerk.models.QuestionResult;

import java.util.List;

public class ExamResultHorizonAdapter extends ListDataAdapter<QuestionResult> {

    private ViewHolder viewHolder;
    /**
     * Index of the highlighted cell. It starts at 0, so the first cell is selected until
     * selectposition is called.
     */
    private int selectposition=0;

    public class ViewHolder {

        @Bind(R.id.result_iv)
        protected ImageView iv;
        @Bind(R.id.result_tv)
        protected TextView tv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public ExamResultHorizonAdapter(Context context) {
        super(context);
    }

    public ExamResultHorizonAdapter(Context context, List<QuestionResult> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (null == convertView) {

            convertView = LayoutInflater.from(context).inflate(R.layout.layout_exam_result_holv_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set background and text colour, so a reused cell that was highlighted
        // loses the highlight.
        if (position==selectposition) {
            viewHolder.tv.setBackgroundResource(R.drawable.exam_result_selecttvbg);
            viewHolder.tv.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            viewHolder.tv.setBackgroundResource(R.drawable.exam_result_tvbg);
            viewHolder.tv.setTextColor(context.getResources().getColor(R.color.exam_result_normal));
        }
        // Cells are numbered from 1, so position 0 shows "1".
        viewHolder.tv.setText(String.valueOf(position+1));
        // The icon follows isCorrect of the item at this position, whatever the selection is.
        if (dataList.get(position).isCorrect()) {
            viewHolder.iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_exam_result_right));
        }else{
            viewHolder.iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_exam_result_error));
        }
        return convertView;
    }

    /**
     * Any int is accepted; a value outside the list leaves no cell highlighted.
     */
    public void selectposition(int position){
        selectposition=position;
        notifyDataSetChanged();
    }
}
