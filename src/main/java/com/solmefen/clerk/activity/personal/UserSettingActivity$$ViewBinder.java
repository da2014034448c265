/*
 * Binds UserSettingActivity's profile views and routes clicks on six rows to the single
 * target.Operate(View) method. The clicked view is passed on so Operate can branch on its id.
 * Every lookup uses findRequiredView, so binding fails if the layout lacks any of these ids.
 */
package com.solmefen.clerk.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solmefen.clerk.R;

public class UserSettingActivity$$ViewBinder<T extends UserSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The four display views are bound as fields only and get no listener.
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.user_photo, "field 'circleImageView'");
    target.circleImageView = finder.castView(view, R.id.user_photo, "field 'circleImageView'");
    view = finder.findRequiredView(source, R.id.user_really_name, "field 'User_real_name'");
    target.User_real_name = finder.castView(view, R.id.user_really_name, "field 'User_real_name'");
    view = finder.findRequiredView(source, R.id.store_name, "field 'store_name'");
    target.store_name = finder.castView(view, R.id.store_name, "field 'store_name'");
    // user_really_name_ll and store_ll are kept as fields as well as being clickable; holding
    // user_really_name_ll lets the activity switch off its clicks later.
    view = finder.findRequiredView(source, R.id.user_really_name_ll, "field 'user_really_name_ll' and method 'Operate'");
    target.user_really_name_ll = finder.castView(view, R.id.user_really_name_ll, "field 'user_really_name_ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Operate(
                p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.store_ll, "field 'store_ll' and method 'Operate'");
    target.store_ll = finder.castView(view, R.id.store_ll, "field 'store_ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Operate(
                p0
        );
      }
    });
    // The remaining four rows get only a listener, so the activity holds no reference to them and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.user_name_ll, "method 'Operate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Operate(
                p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.login_out, "method 'Operate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Operate(
                p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.change_pwd_ll, "method 'Operate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Operate(
                p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.user_photo_ll, "method 'Operate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Operate(
                p0
        );
      }
    });
  }

  /**
   * Clears exactly the six fields assigned in bind; the click listeners stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.user_name = null;
    target.circleImageView = null;
    target.User_real_name = null;
    target.store_name = null;
    target.user_really_name_ll = null;
    target.store_ll = null;
  }
}
