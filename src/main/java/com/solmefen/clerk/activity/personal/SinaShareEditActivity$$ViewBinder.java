/*
 * Wires SinaShareEditActivity's three view fields to their layout ids when ButterKnife binds the
 * activity. It also routes clicks on the countTV view to target.share() through a debouncing
 * listener. unbind clears the fields but leaves that listener on the view.
 */
package com.solmefen.clerk.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solmefen.clerk.R;

public class SinaShareEditActivity$$ViewBinder<T extends SinaShareEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_content, "field 'share_content'");
    target.share_content = finder.castView(view, R.id.edit_content, "field 'share_content'");
    view = finder.findRequiredView(source, R.id.share_image, "field 'share_iv'");
    target.share_iv = finder.castView(view, R.id.share_image, "field 'share_iv'");
    // The countTV view is stored as righttv and is also the share trigger, so one lookup feeds
    // both the field and the click listener.
    view = finder.findRequiredView(source, R.id.countTV, "field 'righttv' and method 'share'");
    target.righttv = finder.castView(view, R.id.countTV, "field 'righttv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override public void unbind(T target) {
    target.share_content = null;
    target.share_iv = null;
    target.righttv = null;
  }
}
