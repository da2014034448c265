/*
 * Binds the views and click handlers that TakeCashActivity declares. Each view is looked up by id
 * through the Finder, cast to its field's type and stored on the activity. Five clickable views
 * get debounced listeners that call activity methods. Two of them, the captcha and request
 * buttons, also keep a field; three rows are bound for clicks only. bind must run once the
 * activity's layout is in place. unbind later clears the same twelve fields.
 */
package com.solmefen.clerk.activity.money;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solmefen.clerk.R;

public class TakeCashActivity$$ViewBinder<T extends com.solmefen.clerk.activity.money.TakeCashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails at bind time if the layout lacks the id, and the error carries
    // the quoted description. castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'action_bar_title'");
    target.action_bar_title = finder.castView(view, R.id.action_bar_title, "field 'action_bar_title'");
    view = finder.findRequiredView(source, R.id.take_cash_ll, "field 'take_cash_ll'");
    target.take_cash_ll = finder.castView(view, R.id.take_cash_ll, "field 'take_cash_ll'");
    view = finder.findRequiredView(source, R.id.binding_iv, "field 'binding_iv'");
    target.binding_iv = finder.castView(view, R.id.binding_iv, "field 'binding_iv'");
    view = finder.findRequiredView(source, R.id.binding_tv, "field 'binding_tv'");
    target.binding_tv = finder.castView(view, R.id.binding_tv, "field 'binding_tv'");
    view = finder.findRequiredView(source, R.id.binding_num_tv, "field 'binding_num_tv'");
    target.binding_num_tv = finder.castView(view, R.id.binding_num_tv, "field 'binding_num_tv'");
    view = finder.findRequiredView(source, R.id.cash_num_tv, "field 'cash_num_tv'");
    target.cash_num_tv = finder.castView(view, R.id.cash_num_tv, "field 'cash_num_tv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phone_tv'");
    target.phone_tv = finder.castView(view, R.id.phone_tv, "field 'phone_tv'");
    // The captcha button is both stored in a field and given a click listener, so one lookup
    // serves both. The description names both uses, so a missing id reports which binding failed.
    view = finder.findRequiredView(source, R.id.captcha_btn, "field 'captcha_btn' and method 'fetchCaptcha'");
    target.captcha_btn = finder.castView(view, R.id.captcha_btn, "field 'captcha_btn'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not request two captchas.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.fetchCaptcha();
      }
    });
    view = finder.findRequiredView(source, R.id.captcha_et, "field 'captcha_et'");
    target.captcha_et = finder.castView(view, R.id.captcha_et, "field 'captcha_et'");
    view = finder.findRequiredView(source, R.id.request_take_cash_btn, "field 'request_take_cash_btn' and method 'TakeCash'");
    target.request_take_cash_btn = finder.castView(view, R.id.request_take_cash_btn, "field 'request_take_cash_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.TakeCash();
      }
    });
    view = finder.findRequiredView(source, R.id.unbinding_ll, "field 'unbinding_ll'");
    target.unbinding_ll = finder.castView(view, R.id.unbinding_ll, "field 'unbinding_ll'");
    view = finder.findRequiredView(source, R.id.binding_ll, "field 'binding_ll'");
    target.binding_ll = finder.castView(view, R.id.binding_ll, "field 'binding_ll'");
    // No field on the activity points to this row. The view is looked up only to attach the click
    // that opens the account picker.
    view = finder.findRequiredView(source, R.id.select_take_cash_type_ll, "method 'SelectTakeType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.SelectTakeType();
      }
    });
    // Both binding rows call the same activity method and pass the clicked view along. binding
    // then switches on the view's id to choose WeChat or bank binding.
    view = finder.findRequiredView(source, R.id.binding_weixin_ll, "method 'binding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.binding(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.binding_bank_ll, "method 'binding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.binding(p0);
      }
    });
  }

  /**
   * Clears only the fields set in bind. The click listeners stay attached to the views, and the
   * click-only rows have no field to clear.
   */
  @Override public void unbind(T target) {
    target.action_bar_title = null;
    target.take_cash_ll = null;
    target.binding_iv = null;
    target.binding_tv = null;
    target.binding_num_tv = null;
    target.cash_num_tv = null;
    target.phone_tv = null;
    target.captcha_btn = null;
    target.captcha_et = null;
    target.request_take_cash_btn = null;
    target.unbinding_ll = null;
    target.binding_ll = null;
  }
}
