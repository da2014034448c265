/*
 * Binds the five views of a HandAddStoreActivity to its fields and routes clicks on three of them
 * to the target's Onclick method. Each required view is looked up, cast and stored. store_license,
 * btn_commit and photo_delete also get a debouncing click listener that calls the same Onclick,
 * which tells them apart by view id. unbind nulls every field bind set.
 */
package com.solmefen.clerk.activity.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.solmefen.clerk.R;

public class HandAddStoreActivity$$ViewBinder<T extends com.solmefen.clerk.activity.personal.HandAddStoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // user_name and store_tel are bound as fields only; their text changes are watched by the
    // activity itself, not here.
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.store_tel, "field 'store_tel'");
    target.store_tel = finder.castView(view, R.id.store_tel, "field 'store_tel'");
    view = finder.findRequiredView(source, R.id.store_license, "field 'store_license' and method 'Onclick'");
    target.store_license = finder.castView(view, R.id.store_license, "field 'store_license'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap runs Onclick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.Onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'Onclick'");
    target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.Onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.photo_delete, "field 'photo_delete' and method 'Onclick'");
    target.photo_delete = finder.castView(view, R.id.photo_delete, "field 'photo_delete'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.Onclick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.user_name = null;
    target.store_tel = null;
    target.store_license = null;
    target.btn_commit = null;
    target.photo_delete = null;
  }
}
