/*
 * Binds six views found by id in the source, one image and five text views, into a
 * NewsAdapter.QizViewHolder and clears them again on unbind. Each view is cast to its field's type
 * and assigned directly to the holder's field.
 */
package com.solmefen.clerk.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solmefen.clerk.R;

public class NewsAdapter$QizViewHolder$$ViewBinder<T extends NewsAdapter.QizViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the source layout must provide activity_iv, title_tv, score_tv,
    // count_down_tv, activity_num_tv and activity_area_tv, or binding fails naming the first
    // missing field.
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
  }

  @Override public void unbind(T target) {
    target.activity_iv = null;
    target.title_tv = null;
    target.score_tv = null;
    target.count_down_tv = null;
    target.activity_num_tv = null;
    target.activity_area_tv = null;
  }
}
