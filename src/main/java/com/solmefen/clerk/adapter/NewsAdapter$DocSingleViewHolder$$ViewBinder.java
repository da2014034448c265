/*
 * Binds the eight views of a single-image news row into a NewsAdapter.DocSingleViewHolder and
 * clears them on unbind. Each field is found by id in the source view, cast to its declared type
 * and written directly into the holder, which is why the holder's fields are not private.
 */
package com.solmefen.clerk.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solmefen.clerk.R;

public class NewsAdapter$DocSingleViewHolder$$ViewBinder<T extends NewsAdapter.DocSingleViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with the quoted field name, and a mismatched type
   * makes castView fail, so the row layout must contain all eight ids with matching view types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.first_iv, "field 'first_iv'");
    target.first_iv = finder.castView(view, R.id.first_iv, "field 'first_iv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.title_tv, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'content_tv'");
    target.content_tv = finder.castView(view, R.id.content_tv, "field 'content_tv'");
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
   * Drops every view reference bind made, leaving the holder unusable until it is bound again.
   */
  @Override public void unbind(T target) {
    target.first_iv = null;
    target.title_tv = null;
    target.content_tv = null;
    target.has_red_pocket_iv = null;
    target.has_video_iv = null;
    target.pride_iv = null;
    target.pride_tv = null;
    target.text_time_tv = null;
  }
}
