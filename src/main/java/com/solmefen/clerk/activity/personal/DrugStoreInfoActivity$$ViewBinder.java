/*
 * Binds the six views of the store-information screen to the fields of DrugStoreInfoActivity and
 * registers no click listener. bind fails at once if any id is missing from the layout, and unbind
 * sets all six fields back to null.
 */
package com.solmefen.clerk.activity.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.solmefen.clerk.R;

public class DrugStoreInfoActivity$$ViewBinder<T extends com.solmefen.clerk.activity.personal.DrugStoreInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up by id and cast to the type of the field it fills.
    view = finder.findRequiredView(source, R.id.real_name, "field 'real_name'");
    target.real_name = finder.castView(view, R.id.real_name, "field 'real_name'");
    view = finder.findRequiredView(source, R.id.store_name, "field 'store_name'");
    target.store_name = finder.castView(view, R.id.store_name, "field 'store_name'");
    view = finder.findRequiredView(source, R.id.store_address, "field 'store_address'");
    target.store_address = finder.castView(view, R.id.store_address, "field 'store_address'");
    view = finder.findRequiredView(source, R.id.user_photo, "field 'user_photo'");
    target.user_photo = finder.castView(view, R.id.user_photo, "field 'user_photo'");
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
    view = finder.findRequiredView(source, R.id.code_ll, "field 'code_ll'");
    target.code_ll = finder.castView(view, R.id.code_ll, "field 'code_ll'");
  }

  @Override public void unbind(T target) {
    target.real_name = null;
    target.store_name = null;
    target.store_address = null;
    target.user_photo = null;
    target.code = null;
    target.code_ll = null;
  }
}
