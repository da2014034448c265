/*
 * Connects the holder's iv field to the result_iv view and tv to result_tv, failing with the
 * quoted field name if either id is missing. unbind clears both fields back to null.
 */
package com.solmefen.clerk.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solmefen.clerk.R;

public class ExamResultHorizonAdapter$ViewHolder$$ViewBinder<T extends ExamResultHorizonAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.result_iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.result_iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.result_tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.result_tv, "field 'tv'");
  }

  @Override public void unbind(T target) {
    target.iv = null;
    target.tv = null;
  }
}
