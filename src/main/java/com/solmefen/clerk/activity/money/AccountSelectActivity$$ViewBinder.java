/*
 * Connects AccountSelectActivity to its layout. bind looks up five views by id in source and
 * stores each in the matching field of target. It also gives the WeChat row a debounced click
 * listener that calls returnWeiXinInfo, and the bank row one that calls returnBankInfo. unbind
 * clears the same five fields. Each description string names the field and method, for the error
 * raised when a required view is absent.
 */
package com.solmefen.clerk.activity.money;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solmefen.clerk.R;

public class AccountSelectActivity$$ViewBinder<T extends AccountSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bindingweixin_ll, "field 'bindingweixin_ll' and method 'returnWeiXinInfo'");
    target.bindingweixin_ll = finder.castView(view, R.id.bindingweixin_ll, "field 'bindingweixin_ll'");
    // The debounced listener ignores a repeat tap that lands before the first one has been
    // handled, so a quick double tap does not finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.returnWeiXinInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.bindingbank_ll, "field 'bindingbank_ll' and method 'returnBankInfo'");
    target.bindingbank_ll = finder.castView(view, R.id.bindingbank_ll, "field 'bindingbank_ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.returnBankInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.bank_binding_iv, "field 'bank_binding_iv'");
    target.bank_binding_iv = finder.castView(view, R.id.bank_binding_iv, "field 'bank_binding_iv'");
    view = finder.findRequiredView(source, R.id.bank_binding_tv, "field 'bank_binding_tv'");
    target.bank_binding_tv = finder.castView(view, R.id.bank_binding_tv, "field 'bank_binding_tv'");
    view = finder.findRequiredView(source, R.id.bank_binding_num_tv, "field 'bank_binding_num_tv'");
    target.bank_binding_num_tv = finder.castView(view, R.id.bank_binding_num_tv, "field 'bank_binding_num_tv'");
  }

  /**
   * Only the fields are nulled here; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.bindingweixin_ll = null;
    target.bindingbank_ll = null;
    target.bank_binding_iv = null;
    target.bank_binding_tv = null;
    target.bank_binding_num_tv = null;
  }
}
