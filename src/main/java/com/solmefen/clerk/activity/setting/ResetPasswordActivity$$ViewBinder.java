/*
 * Wires the reset-password screen's layout views to the activity's fields and click handlers. bind
 * looks up six views by id in source and casts each into a field of target. It gives three of them
 * debounced click listeners that call back into the activity. unbind clears the same six fields.
 */
package com.solmefen.clerk.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solmefen.clerk.R;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field if the id is missing from source.
   * So every id used here must exist in the layout. Each view is looked up once and reused for
   * both its field and its listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_number_text, "field 'phoneNumberText'");
    target.phoneNumberText = finder.castView(view, R.id.phone_number_text, "field 'phoneNumberText'");
    view = finder.findRequiredView(source, R.id.captcha_text, "field 'captchaText'");
    target.captchaText = finder.castView(view, R.id.captcha_text, "field 'captchaText'");
    view = finder.findRequiredView(source, R.id.fetch_captcha_button, "field 'fetchCaptchaButton' and method 'fetchCaptcha'");
    target.fetchCaptchaButton = finder.castView(view, R.id.fetch_captcha_button, "field 'fetchCaptchaButton'");
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, so a double
    // tap does not send two captcha requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.fetchCaptcha();
      }
    });
    view = finder.findRequiredView(source, R.id.pwd_text, "field 'pwdText'");
    target.pwdText = finder.castView(view, R.id.pwd_text, "field 'pwdText'");
    view = finder.findRequiredView(source, R.id.done_button, "field 'done_button' and method 'doneButtonOnClick'");
    target.done_button = finder.castView(view, R.id.done_button, "field 'done_button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doneButtonOnClick();
      }
    });
    // This handler is passed the clicked view, because ChangeEditStatus dispatches on the view's
    // id.
    view = finder.findRequiredView(source, R.id.pwdIV, "field 'pwdIV' and method 'ChangeEditStatus'");
    target.pwdIV = finder.castView(view, R.id.pwdIV, "field 'pwdIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ChangeEditStatus(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.phoneNumberText = null;
    target.captchaText = null;
    target.fetchCaptchaButton = null;
    target.pwdText = null;
    target.done_button = null;
    target.pwdIV = null;
  }
}
