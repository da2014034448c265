/*
 * Binds a HomeFragment's right_ib view to its launchMessageActivity method when a click arrives;
 * unbind releases nothing.
 */
package com.solmefen.clerk.fragment.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solmefen.clerk.R;

public class HomeFragment$$ViewBinder<T extends com.solmefen.clerk.fragment.main.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_ib, "method 'launchMessageActivity'");
    // The debouncing listener ignores further clicks until it resets, so a quick double tap starts
    // launchMessageActivity once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.launchMessageActivity();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
