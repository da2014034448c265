/*
 * Copies the three views of MessageActivity's layout into its annotated fields and clears them
 * again. bind looks up each view by id in the given source. It fails if a view is missing, and it
 * casts each view to the field's type. unbind sets the same three fields to null so the activity
 * no longer holds them.
 */
package com.solmefen.clerk.activity.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.solmefen.clerk.R;
import com.solmefen.clerk.view.LoadMoreListView;

public class MessageActivity$$ViewBinder<T extends com.solmefen.clerk.activity.base.MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is the name used in the error when the id is not found or the cast
    // fails.
    view = finder.findRequiredView(source, R.id.message_lv, "field 'message_lv'");
    target.message_lv = finder.castView(view, R.id.message_lv, "field 'message_lv'");
    view = finder.findRequiredView(source, R.id.message_sl, "field 'message_sl'");
    target.message_sl = finder.castView(view, R.id.message_sl, "field 'message_sl'");
    view = finder.findRequiredView(source, R.id.empty_ll, "field 'empty_ll'");
    target.empty_ll = finder.castView(view, R.id.empty_ll, "field 'empty_ll'");
  }

  @Override public void unbind(T target) {
    target.message_lv = null;
    target.message_sl = null;
    target.empty_ll = null;
  }
}
