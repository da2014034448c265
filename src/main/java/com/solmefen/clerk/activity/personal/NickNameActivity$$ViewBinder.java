/*
 * Binds the nickname field and the save text in the action bar to a NickNameActivity, and sends
 * taps on the save text to submit. bind must run after the layout exists, since missing ids throw;
 * unbind clears both fields.
 */
package com.solmefen.clerk.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solmefen.clerk.R;

public class NickNameActivity$$ViewBinder<T extends com.solmefen.clerk.activity.personal.NickNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nick_name_text, "field 'nick_name'");
    target.nick_name = finder.castView(view, R.id.nick_name_text, "field 'nick_name'");
    // The save text uses the shared id rightTV, so it lives in the layout's action bar, not in a
    // separate view.
    view = finder.findRequiredView(source, R.id.rightTV, "field 'tv_right' and method 'submit'");
    target.tv_right = finder.castView(view, R.id.rightTV, "field 'tv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.nick_name = null;
    target.tv_right = null;
  }
}
