/*
 * Connects the withdrawal-to-phone screen's layout views to the activity's fields and click
 * handlers, and detaches the fields again. bind finds each required view by id through the finder
 * and casts it into the matching field. For the captcha, take-cash, contact-select and clear ids
 * it installs a debouncing listener that calls the activity method. unbind later nulls the seven
 * view fields.
 */
package com.solmefen.clerk.activity.money;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solmefen.clerk.R;

/**
 * View Binder for butter knife class
 */
public class WithDrawalPhoneActivity$$ViewBinder<T extends WithDrawalPhoneActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * ButterKnife's findRequiredView throws when an id is absent from source, so a layout missing
     * any of these views fails at bind time. The quoted description string is used in that error
     * message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.money_tv, "field 'money_tv'");
        target.money_tv = finder.castView(view, R.id.money_tv, "field 'money_tv'");
        view = finder.findRequiredView(source, R.id.draw_phone_tv, "field 'draw_phone_tv'");
        target.draw_phone_tv = finder.castView(view, R.id.draw_phone_tv, "field 'draw_phone_tv'");
        view = finder.findRequiredView(source, R.id.phone_tv, "field 'phone_tv'");
        target.phone_tv = finder.castView(view, R.id.phone_tv, "field 'phone_tv'");
        view = finder.findRequiredView(source, R.id.captcha_btn, "field 'captcha_btn' and method 'fetchCaptcha'");
        target.captcha_btn = finder.castView(view, R.id.captcha_btn, "field 'captcha_btn'");
        // DebouncingOnClickListener drops a click that follows another before the next frame, so a
        // quick double tap runs fetchCaptcha once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fetchCaptcha();
            }
        });
        view = finder.findRequiredView(source, R.id.captcha_et, "field 'captcha_et'");
        target.captcha_et = finder.castView(view, R.id.captcha_et, "field 'captcha_et'");
        view = finder.findRequiredView(source, R.id.contact_name, "field 'contact_name'");
        target.contact_name = finder.castView(view, R.id.contact_name, "field 'contact_name'");
        view = finder.findRequiredView(source, R.id.request_take_cash_btn, "field 'request_take_cash_btn' and method 'TakeCash'");
        target.request_take_cash_btn = finder.castView(view, R.id.request_take_cash_btn, "field 'request_take_cash_btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.TakeCash();
            }
        });
        // select_contacts and photo_del are looked up only to attach a listener and are not stored
        // in fields. Both call selectPhone with the clicked view as p0, and selectPhone tells them
        // apart by its id.
        view = finder.findRequiredView(source, R.id.select_contacts, "method 'selectPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectPhone(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.photo_del, "method 'selectPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectPhone(p0);
            }
        });
    }

    /**
     * Only the stored view fields are cleared; the click listeners set in bind stay on their
     * views.
     */
    @Override public void unbind(T target) {
        target.money_tv = null;
        target.draw_phone_tv = null;
        target.phone_tv = null;
        target.captcha_btn = null;
        target.captcha_et = null;
        target.contact_name = null;
        target.request_take_cash_btn = null;
    }
}
