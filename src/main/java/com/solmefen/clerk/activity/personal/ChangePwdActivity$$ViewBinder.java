/*
 * Connects ChangePwdActivity to its layout by looking up the two password fields and the
 * visibility icon by id. Clicks on the icon go to ChangeEditStatus with the clicked view, and
 * clicks on the done button go to doneButtonOnClick. unbind clears the three stored fields.
 */
package com.solmefen.clerk.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solmefen.clerk.R;

public class ChangePwdActivity$$ViewBinder<T extends com.solmefen.clerk.activity.personal.ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.old_pwd_text, "field 'oldPwdText'");
    target.oldPwdText = finder.castView(view, R.id.old_pwd_text, "field 'oldPwdText'");
    view = finder.findRequiredView(source, R.id.new_pwd_text, "field 'newPwdText'");
    target.newPwdText = finder.castView(view, R.id.new_pwd_text, "field 'newPwdText'");
    view = finder.findRequiredView(source, R.id.pwdIV, "field 'pwdIV' and method 'ChangeEditStatus'");
    target.pwdIV = finder.castView(view, R.id.pwdIV, "field 'pwdIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ChangeEditStatus(p0);
      }
    });
    // The done button is looked up only to attach its handler and is never stored, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.done_button, "method 'doneButtonOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doneButtonOnClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.oldPwdText = null;
    target.newPwdText = null;
    target.pwdIV = null;
  }
}
