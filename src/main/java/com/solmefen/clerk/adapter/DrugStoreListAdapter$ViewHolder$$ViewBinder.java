/*
 * Connects the three TextView fields of DrugStoreListAdapter.ViewHolder to views found by id in
 * the item layout, and unbind clears them back to null.
 */
package com.solmefen.clerk.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solmefen.clerk.R;

public class DrugStoreListAdapter$ViewHolder$$ViewBinder<T extends DrugStoreListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_name, "field 'store_name'");
    target.store_name = finder.castView(view, R.id.store_name, "field 'store_name'");
    // The store_address id feeds the capitalised Store_address field. The quoted description names
    // the field, so a missing view is reported under that name.
    view = finder.findRequiredView(source, R.id.store_address, "field 'Store_address'");
    target.Store_address = finder.castView(view, R.id.store_address, "field 'Store_address'");
    view = finder.findRequiredView(source, R.id.store_distince, "field 'store_distince'");
    target.store_distince = finder.castView(view, R.id.store_distince, "field 'store_distince'");
  }

  @Override public void unbind(T target) {
    target.store_name = null;
    target.Store_address = null;
    target.store_distince = null;
  }
}
