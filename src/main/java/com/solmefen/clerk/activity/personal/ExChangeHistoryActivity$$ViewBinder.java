/*
 * Binds the exchange-history list view to its field in ExChangeHistoryActivity and fails at once
 * if the layout lacks it; unbind clears the field again.
 */
package com.solmefen.clerk.activity.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.solmefen.clerk.R;

public class ExChangeHistoryActivity$$ViewBinder<T extends com.solmefen.clerk.activity.personal.ExChangeHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.exchange_histore_lv, "field 'exchange_histore_lv'");
    target.exchange_histore_lv = finder.castView(view, R.id.exchange_histore_lv, "field 'exchange_histore_lv'");
  }

  @Override public void unbind(T target) {
    target.exchange_histore_lv = null;
  }
}
