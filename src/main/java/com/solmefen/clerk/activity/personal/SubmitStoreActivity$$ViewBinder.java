/*
 * Attaches a debouncing click listener to success_btn that calls target.sucess(). findRequiredView
 * fails the binding if the layout lacks that id. No fields are bound, so unbind has nothing to
 * clear.
 */
package com.solmefen.clerk.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solmefen.clerk.R;

public class SubmitStoreActivity$$ViewBinder<T extends SubmitStoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.success_btn, "method 'sucess'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sucess();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
