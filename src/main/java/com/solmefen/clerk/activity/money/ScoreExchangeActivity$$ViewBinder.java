/*
 * Binds ScoreExchangeActivity's history button, two grids, title text and score text. bind looks
 * up each view by id in source and stores it in target, and unbind nulls the same five fields.
 * Only the history button gets a click listener here, which calls StartHistory; the activity sets
 * the grids' item-click listeners itself.
 */
package com.solmefen.clerk.activity.money;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solmefen.clerk.R;

public class ScoreExchangeActivity$$ViewBinder<T extends ScoreExchangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_sec_ib, "field 'right_sec_ib' and method 'StartHistory'");
    target.right_sec_ib = finder.castView(view, R.id.right_sec_ib, "field 'right_sec_ib'");
    // Debounced, so a repeat tap landing before the first is handled does not open the history
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.StartHistory();
      }
    });
    view = finder.findRequiredView(source, R.id.money_gv, "field 'money_gv'");
    target.money_gv = finder.castView(view, R.id.money_gv, "field 'money_gv'");
    view = finder.findRequiredView(source, R.id.phone_gv, "field 'phone_gv'");
    target.phone_gv = finder.castView(view, R.id.phone_gv, "field 'phone_gv'");
    view = finder.findRequiredView(source, R.id.canuse_title, "field 'canuse_title'");
    target.canuse_title = finder.castView(view, R.id.canuse_title, "field 'canuse_title'");
    view = finder.findRequiredView(source, R.id.score_tv, "field 'score_tv'");
    target.score_tv = finder.castView(view, R.id.score_tv, "field 'score_tv'");
  }

  @Override public void unbind(T target) {
    target.right_sec_ib = null;
    target.money_gv = null;
    target.phone_gv = null;
    target.canuse_title = null;
    target.score_tv = null;
  }
}
