/*
 * Pages banner images and opens the matching article on tap. imageViews and banners are parallel
 * lists kept by reference, and the page count is taken from imageViews. Each image view is its own
 * page key, added when its page is created and removed when it is destroyed.
 */
package com.solmefen.clerk.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solmefen.clerk.activity.personal.InfoBanner;
import com.solmefen.clerk.utils.base.CommonUtils;

import java.util.List;

/**
 * 资讯横幅：每张图一页，点击打开横幅的文章
 */
public class ProductsPagerAdapter extends PagerAdapter {

    private final List<ImageView> imageViews;

    private final FragmentActivity activity;

    private final List<InfoBanner> banners;

    public ProductsPagerAdapter(List<ImageView> imageViews, FragmentActivity activity, List<InfoBanner> banners) {
        this.imageViews = imageViews;
        this.activity = activity;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = imageViews.get(position);
        // The listener is set again each time the page is created. banners.get(position) runs at
        // tap time, so banners needs an entry at every image index by then.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.launchArticle(activity, banners.get(position).getArticleId(), banners.get(position).getImage());
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
