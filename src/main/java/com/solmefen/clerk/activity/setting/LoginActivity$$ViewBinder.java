/*
 * Wires LoginActivity's layout views into its fields and click handlers. bind looks up each view
 * by id in the source, casts it into the matching field, and attaches debounced click listeners
 * that call the activity's delete, resetPassword, register and login methods. unbind clears the
 * four stored view fields so the activity no longer references them.
 */
package com.solmefen.clerk.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solmefen.clerk.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, using the quoted description, if the id is not found in the source,
    // so every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tel_number, "field 'mTelNumber'");
    target.mTelNumber = finder.castView(view, R.id.tel_number, "field 'mTelNumber'");
    view = finder.findRequiredView(source, R.id.tel_number_pass, "field 'mTelPass'");
    target.mTelPass = finder.castView(view, R.id.tel_number_pass, "field 'mTelPass'");
    view = finder.findRequiredView(source, R.id.user_name_delete, "field 'user_name_delete' and method 'delete'");
    target.user_name_delete = finder.castView(view, R.id.user_name_delete, "field 'user_name_delete'");
    // Both clear icons get the same handler; delete tells them apart by the id of the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.delete(view);
      }
    });
    view = finder.findRequiredView(source, R.id.pwd_delete, "field 'pwd_delete' and method 'delete'");
    target.pwd_delete = finder.castView(view, R.id.pwd_delete, "field 'pwd_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.delete(view);
      }
    });
    // The forget, register and login views are only given listeners, not stored in fields, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.forgetId, "method 'resetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.resetPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.registerId, "method 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.register();
      }
    });
    view = finder.findRequiredView(source, R.id.loginId, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.login();
      }
    });
  }

  /**
   * Only the fields assigned in bind are nulled here; the click listeners stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mTelNumber = null;
    target.mTelPass = null;
    target.user_name_delete = null;
    target.pwd_delete = null;
  }
}
