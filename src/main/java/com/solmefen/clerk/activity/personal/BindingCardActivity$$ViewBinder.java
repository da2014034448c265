/*
 * Connects BindingCardActivity to its layout. bind looks up each view by its resource id in the
 * source, casts it to the field's declared type and stores it on the target. It also attaches
 * click handlers that call submit, modifyBank and CardAgree. unbind clears the same twelve view
 * fields, so it is meant to follow bind.
 */
package com.solmefen.clerk.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solmefen.clerk.R;

public class BindingCardActivity$$ViewBinder<T extends com.solmefen.clerk.activity.personal.BindingCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required. If the layout lacks the id, findRequiredView fails with an
    // error that quotes the given description, so a layout change that drops any one of these
    // views breaks binding for the whole screen.
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.id_card_number, "field 'id_card_number'");
    target.id_card_number = finder.castView(view, R.id.id_card_number, "field 'id_card_number'");
    // The layout id bankcard_number and the field name bank_card_number differ. The id must match
    // the layout and the field name must match the activity, each on its own.
    view = finder.findRequiredView(source, R.id.bankcard_number, "field 'bank_card_number'");
    target.bank_card_number = finder.castView(view, R.id.bankcard_number, "field 'bank_card_number'");
    view = finder.findRequiredView(source, R.id.bank_agreement, "field 'bank_agree'");
    target.bank_agree = finder.castView(view, R.id.bank_agreement, "field 'bank_agree'");
    view = finder.findRequiredView(source, R.id.user_agreement, "field 'user_agree'");
    target.user_agree = finder.castView(view, R.id.user_agreement, "field 'user_agree'");
    view = finder.findRequiredView(source, R.id.hint_tv, "field 'hint_tv'");
    target.hint_tv = finder.castView(view, R.id.hint_tv, "field 'hint_tv'");
    view = finder.findRequiredView(source, R.id.bank_ll, "field 'bank_ll'");
    target.bank_ll = finder.castView(view, R.id.bank_ll, "field 'bank_ll'");
    view = finder.findRequiredView(source, R.id.user_ll, "field 'user_ll'");
    target.user_ll = finder.castView(view, R.id.user_ll, "field 'user_ll'");
    view = finder.findRequiredView(source, R.id.submit, "field 'btn_submit' and method 'submit'");
    target.btn_submit = finder.castView(view, R.id.submit, "field 'btn_submit'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap on submit does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.modify_bank, "field 'modify_bank' and method 'modifyBank'");
    target.modify_bank = finder.castView(view, R.id.modify_bank, "field 'modify_bank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.modifyBank();
      }
    });
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.card_title, "field 'card_title'");
    target.card_title = finder.castView(view, R.id.card_title, "field 'card_title'");
    // This view gets only a click handler and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.bank_card_tv, "method 'CardAgree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.CardAgree();
      }
    });
  }

  /**
   * Nulling the fields lets the views be released along with the screen. Any use of these fields
   * after this call meets null.
   */
  @Override public void unbind(T target) {
    target.user_name = null;
    target.id_card_number = null;
    target.bank_card_number = null;
    target.bank_agree = null;
    target.user_agree = null;
    target.hint_tv = null;
    target.bank_ll = null;
    target.user_ll = null;
    target.btn_submit = null;
    target.modify_bank = null;
    target.scrollview = null;
    target.card_title = null;
  }
}
