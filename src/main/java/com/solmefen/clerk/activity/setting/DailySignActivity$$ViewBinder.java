/*
 * Connects DailySignActivity's annotated fields to views found in the inflated layout, wires two
 * click handlers, and clears those fields again on unbind. bind looks up each id as a required
 * view, casts it to the field's type and stores it on the target. The description string names the
 * field, so a missing or wrongly typed view reports which one failed. unbind nulls the same twelve
 * fields, so the activity must not touch them after it runs.
 */
package com.solmefen.clerk.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solmefen.clerk.R;

public class DailySignActivity$$ViewBinder<T extends com.solmefen.clerk.activity.setting.DailySignActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.daily_sv, "field 'daily_sv'");
    target.daily_sv = finder.castView(view, R.id.daily_sv, "field 'daily_sv'");
    // The view found here is both the field and the click source, so the listener below is
    // attached to the sign button itself.
    view = finder.findRequiredView(source, R.id.sign_btn, "field 'sign_btn' and method 'Sign'");
    target.sign_btn = finder.castView(view, R.id.sign_btn, "field 'sign_btn'");
    // The debouncing listener ignores a tap that arrives while an earlier one is still being
    // handled, so a quick double tap reaches Sign once. Sign also disables the button on its own.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Sign();
      }
    });
    view = finder.findRequiredView(source, R.id.day_head_iv, "field 'day_head_iv'");
    target.day_head_iv = finder.castView(view, R.id.day_head_iv, "field 'day_head_iv'");
    view = finder.findRequiredView(source, R.id.day_info_tv, "field 'day_info_tv'");
    target.day_info_tv = finder.castView(view, R.id.day_info_tv, "field 'day_info_tv'");
    view = finder.findRequiredView(source, R.id.week_head_iv, "field 'week_head_iv'");
    target.week_head_iv = finder.castView(view, R.id.week_head_iv, "field 'week_head_iv'");
    view = finder.findRequiredView(source, R.id.week_info_tv, "field 'week_info_tv'");
    target.week_info_tv = finder.castView(view, R.id.week_info_tv, "field 'week_info_tv'");
    view = finder.findRequiredView(source, R.id.month_head_iv, "field 'month_head_iv'");
    target.month_head_iv = finder.castView(view, R.id.month_head_iv, "field 'month_head_iv'");
    view = finder.findRequiredView(source, R.id.month_info_tv, "field 'month_info_tv'");
    target.month_info_tv = finder.castView(view, R.id.month_info_tv, "field 'month_info_tv'");
    view = finder.findRequiredView(source, R.id.rightTV, "field 'rightTV' and method 'showRule'");
    target.rightTV = finder.castView(view, R.id.rightTV, "field 'rightTV'");
    // The rule text follows the same pattern: a tap calls showRule, which fetches the help
    // article.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRule();
      }
    });
    view = finder.findRequiredView(source, R.id.day_rl, "field 'day_rl'");
    target.day_rl = finder.castView(view, R.id.day_rl, "field 'day_rl'");
    view = finder.findRequiredView(source, R.id.week_rl, "field 'week_rl'");
    target.week_rl = finder.castView(view, R.id.week_rl, "field 'week_rl'");
    view = finder.findRequiredView(source, R.id.month_rl, "field 'month_rl'");
    target.month_rl = finder.castView(view, R.id.month_rl, "field 'month_rl'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here. The click listeners set in bind stay on their views.
    target.daily_sv = null;
    target.sign_btn = null;
    target.day_head_iv = null;
    target.day_info_tv = null;
    target.week_head_iv = null;
    target.week_info_tv = null;
    target.month_head_iv = null;
    target.month_info_tv = null;
    target.rightTV = null;
    target.day_rl = null;
    target.week_rl = null;
    target.month_rl = null;
  }
}
