/*
 * Connects the views of ScanResultActivity's layout to its fields and routes clicks on both
 * scan-again buttons to its ScanAagain method. bind looks up each view by resource id through the
 * Finder, casts it to the field's type and assigns it to the target. unbind later sets the same
 * twelve fields back to null. bind has to run after the activity's layout is in place, since every
 * lookup requires its view to be there.
 */
package com.solmefen.clerk.activity.scanproduct;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solmefen.clerk.R;

public class ScanResultActivity$$ViewBinder<T extends ScanResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description that the Finder puts in its error text when the id is missing
   * or the view has the wrong type, so every bound view must exist in the layout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_name_tv, "field 'product_name_tv'");
    target.product_name_tv = finder.castView(view, R.id.product_name_tv, "field 'product_name_tv'");
    view = finder.findRequiredView(source, R.id.product_score_tv, "field 'product_score_tv'");
    target.product_score_tv = finder.castView(view, R.id.product_score_tv, "field 'product_score_tv'");
    // This description names both the field and the click method because the same view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.scan_again_btn, "field 'scan_again_btn' and method 'ScanAagain'");
    target.scan_again_btn = finder.castView(view, R.id.scan_again_btn, "field 'scan_again_btn'");
    // The debouncing listener drops further clicks that arrive before the previous one has been
    // handled, so rapid repeated taps do not each reach ScanAagain.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.ScanAagain();
        }
      });
    // The big button on the failure panel calls the same ScanAagain as the small one, so both
    // relaunch scanning in the same way.
    view = finder.findRequiredView(source, R.id.scan_again_big_btn, "field 'scan_again_big_btn' and method 'ScanAagain'");
    target.scan_again_big_btn = finder.castView(view, R.id.scan_again_big_btn, "field 'scan_again_big_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.ScanAagain();
        }
      });
    view = finder.findRequiredView(source, R.id.product_reuslt_title_tv, "field 'product_reuslt_title_tv'");
    target.product_reuslt_title_tv = finder.castView(view, R.id.product_reuslt_title_tv, "field 'product_reuslt_title_tv'");
    view = finder.findRequiredView(source, R.id.article_iv, "field 'article_iv'");
    target.article_iv = finder.castView(view, R.id.article_iv, "field 'article_iv'");
    view = finder.findRequiredView(source, R.id.article_titile_tv, "field 'article_titile_tv'");
    target.article_titile_tv = finder.castView(view, R.id.article_titile_tv, "field 'article_titile_tv'");
    view = finder.findRequiredView(source, R.id.sell_hot_tv, "field 'sell_hot_tv'");
    target.sell_hot_tv = finder.castView(view, R.id.sell_hot_tv, "field 'sell_hot_tv'");
    view = finder.findRequiredView(source, R.id.symptom_tag_flowlayout, "field 'symptom_tag_flowlayout'");
    target.symptom_tag_flowlayout = finder.castView(view, R.id.symptom_tag_flowlayout, "field 'symptom_tag_flowlayout'");
    view = finder.findRequiredView(source, R.id.people_tag_flowlayout, "field 'people_tag_flowlayout'");
    target.people_tag_flowlayout = finder.castView(view, R.id.people_tag_flowlayout, "field 'people_tag_flowlayout'");
    view = finder.findRequiredView(source, R.id.failure_ll, "field 'failure_ll'");
    target.failure_ll = finder.castView(view, R.id.failure_ll, "field 'failure_ll'");
    view = finder.findRequiredView(source, R.id.result_sv, "field 'result_sv'");
    target.result_sv = finder.castView(view, R.id.result_sv, "field 'result_sv'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.product_name_tv = null;
    target.product_score_tv = null;
    target.scan_again_btn = null;
    target.scan_again_big_btn = null;
    target.product_reuslt_title_tv = null;
    target.article_iv = null;
    target.article_titile_tv = null;
    target.sell_hot_tv = null;
    target.symptom_tag_flowlayout = null;
    target.people_tag_flowlayout = null;
    target.failure_ll = null;
    target.result_sv = null;
  }
}
