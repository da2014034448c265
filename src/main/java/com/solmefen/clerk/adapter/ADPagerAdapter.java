/*
 * Reuses GuidePageAdapter's paging and only adds click handling: the constructor binds each image
 * to the slide at the same index.
 */
package com.solmefen.clerk.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.solmefen.clerk.models.SlideListInfo;
import com.solmefen.clerk.utils.base.CommonUtils;

import java.util.List;

/**
 * 首页轮播：每张图一页，点击按轮播的跳转方式打开
 */
public class ADPagerAdapter extends GuidePageAdapter {

    public ADPagerAdapter(List<ImageView> imageViews, final Context context, final List<SlideListInfo> slides) {
        super(imageViews);
        for (int i = 0; i < imageViews.size(); i++) {
            // The slide is captured now, so slides must have at least as many entries as
            // imageViews. Later edits to that list do not change the target.
            final SlideListInfo slide = slides.get(i);
            imageViews.get(i).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    CommonUtils.launchSildeout(context, slide);
                }
            });
        }
    }
}
