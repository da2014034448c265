/*
 * Binds BrandProductDetailActivity's five annotated views: the banner image, the tab strip, the
 * pager and the symptom and people rows. Each lookup requires its id to be present and the view to
 * have the field's type. Taps on the two rows go through DebouncingOnClickListener to
 * ShowSymptomWindow and ShowPeopleWindow, the same methods the activity's EventBus handler calls.
 * unbind sets all five fields to null but leaves both click listeners attached to their views.
 */
package com.solmefen.clerk.activity.brandproduct;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solmefen.clerk.R;
import com.solmefen.clerk.view.PagerSlidingTabStrip;

public class BrandProductDetailActivity$$ViewBinder<T extends com.solmefen.clerk.activity.brandproduct.BrandProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.brand_product_ad_iv, "field 'brand_product_ad_iv'");
    target.brand_product_ad_iv = finder.castView(view, R.id.brand_product_ad_iv, "field 'brand_product_ad_iv'");
    view = finder.findRequiredView(source, R.id.brand_product_tabs, "field 'brand_product_tabs'");
    target.brand_product_tabs = finder.castView(view, R.id.brand_product_tabs, "field 'brand_product_tabs'");
    view = finder.findRequiredView(source, R.id.activity_vp, "field 'activity_vp'");
    target.activity_vp = finder.castView(view, R.id.activity_vp, "field 'activity_vp'");
    // One lookup serves both the symptom_ll field and its click handler, so the error text names
    // the field and the method.
    view = finder.findRequiredView(source, R.id.symptom_ll, "field 'symptom_ll' and method 'ShowSymptomWindow'");
    target.symptom_ll = finder.castView(view, R.id.symptom_ll, "field 'symptom_ll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Calls the activity method directly. If the popup has not been created yet, the tap has
          // no effect.
          target.ShowSymptomWindow();
        }
      });
    // Same pattern as the symptom row: one lookup gives the people_ll field and the view that
    // opens the people popup.
    view = finder.findRequiredView(source, R.id.people_ll, "field 'people_ll' and method 'ShowPeopleWindow'");
    target.people_ll = finder.castView(view, R.id.people_ll, "field 'people_ll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ShowPeopleWindow();
        }
      });
  }

  @Override public void unbind(T target) {
    target.brand_product_ad_iv = null;
    target.brand_product_tabs = null;
    target.activity_vp = null;
    target.symptom_ll = null;
    target.people_ll = null;
  }
}
