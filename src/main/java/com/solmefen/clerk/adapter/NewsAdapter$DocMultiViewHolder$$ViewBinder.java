/*
 * Binds the nine views of a three-image news row into a NewsAdapter.DocMultiViewHolder and
 * releases them again. bind looks up each view by its R.id in the source, casts it to the field's
 * type and assigns it straight into the holder's field, so those fields cannot be private. unbind
 * nulls the same nine fields.
 */
package com.solmefen.clerk.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solmefen.clerk.R;

public class NewsAdapter$DocMultiViewHolder$$ViewBinder<T extends NewsAdapter.DocMultiViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if the layout lacks one of these ids, findRequiredView fails with the
   * quoted field description instead of leaving a null field. A view of the wrong type fails in
   * castView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.first_iv, "field 'first_iv'");
    target.first_iv = finder.castView(view, R.id.first_iv, "field 'first_iv'");
    view = finder.findRequiredView(source, R.id.second_iv, "field 'second_iv'");
    target.second_iv = finder.castView(view, R.id.second_iv, "field 'second_iv'");
    view = finder.findRequiredView(source, R.id.thrid_iv, "field 'thrid_iv'");
    target.thrid_iv = finder.castView(view, R.id.thrid_iv, "field 'thrid_iv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.title_tv, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.has_red_pocket_iv, "field 'has_red_pocket_iv'");
    target.has_red_pocket_iv = finder.castView(view, R.id.has_red_pocket_iv, "field 'has_red_pocket_iv'");
    view = finder.findRequiredView(source, R.id.has_video_iv, "field 'has_video_iv'");
    target.has_video_iv = finder.castView(view, R.id.has_video_iv, "field 'has_video_iv'");
    view = finder.findRequiredView(source, R.id.pride_iv, "field 'pride_iv'");
    target.pride_iv = finder.castView(view, R.id.pride_iv, "field 'pride_iv'");
    view = finder.findRequiredView(source, R.id.pride_tv, "field 'pride_tv'");
    target.pride_tv = finder.castView(view, R.id.pride_tv, "field 'pride_tv'");
    view = finder.findRequiredView(source, R.id.text_time_tv, "field 'text_time_tv'");
    target.text_time_tv = finder.castView(view, R.id.text_time_tv, "field 'text_time_tv'");
  }

  /**
   * Clears the references so the holder no longer keeps the row's views alive; the fields must be
   * bound again before use.
   */
  @Override public void unbind(T target) {
    target.first_iv = null;
    target.second_iv = null;
    target.thrid_iv = null;
    target.title_tv = null;
    target.has_red_pocket_iv = null;
    target.has_video_iv = null;
    target.pride_iv = null;
    target.pride_tv = null;
    target.text_time_tv = null;
  }
}
