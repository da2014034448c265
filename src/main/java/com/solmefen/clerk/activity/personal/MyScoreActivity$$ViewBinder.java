/*
 * Connects views in the score screen's layout to fields of a MyScoreActivity and routes clicks on
 * two of them to its methods. bind must run after the layout is inflated, because every lookup
 * goes through source and fails if an id is missing. unbind nulls the same five fields so the
 * activity stops holding the views.
 */
package com.solmefen.clerk.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solmefen.clerk.R;

public class MyScoreActivity$$ViewBinder<T extends com.solmefen.clerk.activity.personal.MyScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent; the quoted text
    // names the field and method for that error message.
    view = finder.findRequiredView(source, R.id.right_sec_ib, "field 'rightTV' and method 'StartHistory'");
    target.rightTV = finder.castView(view, R.id.right_sec_ib, "field 'rightTV'");
    // The debouncing listener ignores rapid repeat taps, so one tap opens the history screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.StartHistory();
      }
    });
    view = finder.findRequiredView(source, R.id.score_lv, "field 'scoreLv'");
    target.scoreLv = finder.castView(view, R.id.score_lv, "field 'scoreLv'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'empty_tv'");
    target.empty_tv = finder.castView(view, R.id.empty_view, "field 'empty_tv'");
    view = finder.findRequiredView(source, R.id.empty_ll, "field 'll_emptyt'");
    target.ll_emptyt = finder.castView(view, R.id.empty_ll, "field 'll_emptyt'");
    // The same local view is reused, so the listener below attaches to the exchange button, not to
    // the earlier views.
    view = finder.findRequiredView(source, R.id.change_score, "field 'changeScore' and method 'StartExchange'");
    target.changeScore = finder.castView(view, R.id.change_score, "field 'changeScore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.StartExchange();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the click listeners stay on the views themselves.
    target.rightTV = null;
    target.scoreLv = null;
    target.empty_tv = null;
    target.ll_emptyt = null;
    target.changeScore = null;
  }
}
