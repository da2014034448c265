/*
 * Fills BrandProductActivity's four annotated view fields from its layout and connects a click on
 * clerk_iv to the activity's toVerify method. Each lookup fails if its id is missing or the view
 * has another type. The click goes through ButterKnife's DebouncingOnClickListener, which drops
 * repeated taps that arrive before the current click has finished. unbind sets the four fields to
 * null but leaves the click listener attached to the view.
 */
package com.solmefen.clerk.activity.brandproduct;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solmefen.clerk.R;

public class BrandProductActivity$$ViewBinder<T extends com.solmefen.clerk.activity.brandproduct.BrandProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.brand_product_gv, "field 'brand_product_gv'");
    target.brand_product_gv = finder.castView(view, R.id.brand_product_gv, "field 'brand_product_gv'");
    view = finder.findRequiredView(source, R.id.brand_product_ad_iv, "field 'brand_product_ad_iv'");
    target.brand_product_ad_iv = finder.castView(view, R.id.brand_product_ad_iv, "field 'brand_product_ad_iv'");
    view = finder.findRequiredView(source, R.id.clerk_rl, "field 'clerk_rl'");
    target.clerk_rl = finder.castView(view, R.id.clerk_rl, "field 'clerk_rl'");
    // One lookup serves both the clerk_iv field and the click target, which is why the description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.clerk_iv, "field 'clerk_iv' and method 'toVerify'");
    target.clerk_iv = finder.castView(view, R.id.clerk_iv, "field 'clerk_iv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toVerify();
        }
      });
  }

  @Override public void unbind(T target) {
    target.brand_product_gv = null;
    target.brand_product_ad_iv = null;
    target.clerk_rl = null;
    target.clerk_iv = null;
  }
}
