/*
 * Shows a bottom popup titled "applicable people" that lists brand tags in a flow layout; tapping
 * a tag opens the tag reader activity with that tag's id. getPopupView inflates and binds the
 * layout, whitens the people tab, and wires the symptoms tab to post an event and the close button
 * to dismiss. The constructor then fills the tag layout, so it depends on getPopupView having run
 * first.
 */
package com.solmefen.clerk.popupwindow;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solmefen.clerk.R;
import com.solmefen.clerk.activity.reader.TagReaderActivity;
import com.solmefen.clerk.adapter.BrandTagAdapter;
import com.solmefen.clerk.event.ApplicationEvent;
import com.solmefen.clerk.event.EventID;
import com.solmefen.clerk.models.BrandTagInfo;
import com.solmefen.clerk.utils.view.DensityUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 适用人群的弹出框
 */
public class ApplicablePeoplePopupWindow extends BasePopupWindow {
    //视图
    private View popupView;
    //视图控件
    ViewHolder holder;

    /**
     * holder is set only in getPopupView, yet it is read right after super(context), so that call
     * must have happened by then; an initializer on these fields would run after super(context)
     * and overwrite such values.
     */
    public ApplicablePeoplePopupWindow(Activity context, final List<BrandTagInfo> brandTagInfos) {
        super(context);
        //获取标签信息,并显示
        holder.tag_flowlayout.setAdapter(new BrandTagAdapter(mContext, brandTagInfos));

        holder.tag_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Intent intent = new Intent(mContext, TagReaderActivity.class);
                // position is used as an index into the same list given to the adapter, so the two
                // must stay in the same order.
                intent.putExtra("tagId", brandTagInfos.get(position).getBrandTagId());
                mContext.startActivity(intent);
                return false;
            }
        });
    }

    @Override
    protected Animation getShowAnimation() {
        // The 202 dp distance is converted to pixels, so the offset has the same physical size at
        // any screen density.
        return getTranslateAnimation(DensityUtil.dip2px(mContext, 202), 0, 300);
    }


    @Override
    protected View getClickToDismissView() {
        // popupView must already be inflated by getPopupView, or this lookup fails.
        return popupView.findViewById(R.id.click_to_dismiss_layout);
    }

    @Override
    public View getPopupView() {
        // The null parent means the inflated layout is not attached to anything here.
        popupView = LayoutInflater.from(mContext).inflate(R.layout.layout_popup_bottom, null);
        holder = new ViewHolder(popupView);
        //设置参数
        holder.title_tv.setText("适用人群");
        // Only the people tab gets the white background; the symptoms popup does the reverse.
        holder.people_ll.setBackgroundResource(R.drawable.shape_white_bg);
        //设置事件
        holder.symptom_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing switches here; the tap only posts a SYMPTOMS popup event on the default
                // bus, and any switching is left to its subscribers.
                EventBus.getDefault().post(new ApplicationEvent(EventID.POPUP.SYMPTOMS));
            }
        });
        holder.close_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return popupView;
    }

    @Override
    public View getAnimaView() {
        return popupView.findViewById(R.id.popup_anima_layout);
    }

    /**
     * ButterKnife.bind fills these fields by view id, so they must not be private.
     */
    public class ViewHolder {
        @Bind(R.id.people_ll)
        LinearLayout people_ll;
        @Bind(R.id.symptom_ll)
        LinearLayout symptom_ll;
        @Bind(R.id.title_tv)
        TextView title_tv;
        //标签的流式布局
        @Bind(R.id.tag_flowlayout)
        TagFlowLayout tag_flowlayout;
        @Bind(R.id.close_ll)
        LinearLayout close_ll;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
