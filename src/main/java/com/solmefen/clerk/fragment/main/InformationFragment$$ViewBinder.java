/*
 * Wires the fragment's tab_more view so that a click calls select_tab on the target through a
 * debouncing listener. unbind has nothing to release, because no view is stored on the target.
 */
package com.solmefen.clerk.fragment.main;

import android.view.View;

import butterknife.ButterKnife;

import com.solmefen.clerk.R;

public class InformationFragment$$ViewBinder<T extends com.solmefen.clerk.fragment.main.InformationFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab_more, "method 'select_tab'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.select_tab();
            }
        });
    }

    @Override public void unbind(T target) {
    }
}
