/*
 * Finds the eight views of a quiz-activity list row by resource id, casts each to the type of the
 * matching holder field and assigns it; unbind sets all eight fields back to null. Binding stops
 * at the first id that the row layout lacks, so the layout given to the holder must contain every
 * one of these ids.
 */
package com.solmefen.clerk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solmefen.clerk.R;

public class UnbeginFragmentAdapter$ViewHolder$$ViewBinder<T extends UnbeginFragmentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string is only the field's description, used in the failure message when the view
    // is missing or of the wrong type.
    view = finder.findRequiredView(source, R.id.activity_iv, "field 'activity_iv'");
    target.activity_iv = finder.castView(view, R.id.activity_iv, "field 'activity_iv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.title_tv, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.score_tv, "field 'score_tv'");
    target.score_tv = finder.castView(view, R.id.score_tv, "field 'score_tv'");
    view = finder.findRequiredView(source, R.id.count_down_tv, "field 'count_down_tv'");
    target.count_down_tv = finder.castView(view, R.id.count_down_tv, "field 'count_down_tv'");
    view = finder.findRequiredView(source, R.id.activity_num_tv, "field 'activity_num_tv'");
    target.activity_num_tv = finder.castView(view, R.id.activity_num_tv, "field 'activity_num_tv'");
    view = finder.findRequiredView(source, R.id.activity_area_tv, "field 'activity_area_tv'");
    target.activity_area_tv = finder.castView(view, R.id.activity_area_tv, "field 'activity_area_tv'");
    view = finder.findRequiredView(source, R.id.info_ll, "field 'info_ll'");
    target.info_ll = finder.castView(view, R.id.info_ll, "field 'info_ll'");
    view = finder.findRequiredView(source, R.id.ruby_iv, "field 'ruby_iv'");
    target.ruby_iv = finder.castView(view, R.id.ruby_iv, "field 'ruby_iv'");
  }

  /**
   * Clearing the fields lets the holder outlive its row without keeping the row's views reachable.
   */
  @Override public void unbind(T target) {
    target.activity_iv = null;
    target.title_tv = null;
    target.score_tv = null;
    target.count_down_tv = null;
    target.activity_num_tv = null;
    target.activity_area_tv = null;
    target.info_ll = null;
    target.ruby_iv = null;
  }
}
