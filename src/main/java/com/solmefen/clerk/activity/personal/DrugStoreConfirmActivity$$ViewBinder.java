/*
 * Wires the confirm-store screen's views into DrugStoreConfirmActivity and routes clicks on five
 * views to its single userSeting handler, which tells them apart by view id. bind looks up each
 * view in source and stores it in the matching target field, and unbind clears those fields again.
 * Two clicked views, the sample-picture and return-to-select views, are bound only for clicks and
 * have no field.
 */
package com.solmefen.clerk.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solmefen.clerk.R;

public class DrugStoreConfirmActivity$$ViewBinder<T extends com.solmefen.clerk.activity.personal.DrugStoreConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView makes bind fail at once if the layout has no view with this id, and names
    // the field in the message; castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.store_name, "field 'store_name'");
    target.store_name = finder.castView(view, R.id.store_name, "field 'store_name'");
    view = finder.findRequiredView(source, R.id.store_address, "field 'store_address'");
    target.store_address = finder.castView(view, R.id.store_address, "field 'store_address'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.user_photo, "field 'user_photo' and method 'userSeting'");
    target.user_photo = finder.castView(view, R.id.user_photo, "field 'user_photo'");
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // re-enables them after this one, so a quick double tap runs userSeting once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.userSeting(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'userSeting'");
    target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.userSeting(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_delete, "field 'photo_delete' and method 'userSeting'");
    target.photo_delete = finder.castView(view, R.id.photo_delete, "field 'photo_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.userSeting(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.look_sample_pic, "method 'userSeting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.userSeting(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.return_select, "method 'userSeting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.userSeting(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.store_name = null;
    target.store_address = null;
    target.user_name = null;
    target.user_photo = null;
    target.btn_commit = null;
    target.photo_delete = null;
  }
}
