/*
 * Connects eight views of the personal screen to the target's start method and passes in the
 * tapped view, so start can switch on its id. Every listener is debounced, so rapid repeat taps
 * are dropped. unbind is empty because nothing is stored on the target.
 */
package com.solmefen.clerk.fragment.main;

import android.view.View;

import butterknife.ButterKnife;

import com.solmefen.clerk.R;

public class PersonalFragment$$ViewBinder<T extends com.solmefen.clerk.fragment.main.PersonalFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is required: findRequiredView throws, naming start in its message, if an id is
     * missing from the inflated layout, so the layout and binder ids must match.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The reused local variable only carries each lookup to its listener; each listener hands
        // start its own p0 argument, not this variable.
        view = finder.findRequiredView(source, R.id.store_ll, "method 'start'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.start(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.wealth_ll, "method 'start'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.start(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.binding_weixin_button_label, "method 'start'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.start(p0);
            }
        });
        // The bank and WeChat bindings hook their label views, not the TextViews whose text
        // PersonalFragment updates.
        view = finder.findRequiredView(source, R.id.binding_bank_card_button_label, "method 'start'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.start(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.personal_config, "method 'start'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.start(p0);
            }
        });
        // The profile image and the settings row both reach start, which opens the same settings
        // screen for either id.
        view = finder.findRequiredView(source, R.id.profile_image, "method 'start'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.start(p0);
            }
        });
        // The phone row ends in start's dial action, which opens the dialer with a fixed number.
        view = finder.findRequiredView(source, R.id.phone_ll, "method 'start'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.start(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.help_ll, "method 'start'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.start(p0);
            }
        });
    }

    @Override public void unbind(T target) {
    }
}
