/*
 * Connects the eight view fields of a DocSingleViewHolder to the views with matching ids under a
 * source view, then releases them. bind looks up each id through the Finder, casts the found view
 * to the field's type and assigns it on the target; unbind sets those same eight fields to null.
 */
package com.solmefen.clerk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solmefen.clerk.R;

public class ActivityAdapter$DocSingleViewHolder$$ViewBinder<T extends ActivityAdapter.DocSingleViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * These are required lookups: an id missing from the source layout makes findRequiredView fail
   * with the quoted field description, and the fields after that point stay unassigned. This
   * holder has only one image slot, unlike the multi-image holder.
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
   * Clears the same eight fields that bind sets, so the two lists must be kept in step whenever a
   * field is added or removed.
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
