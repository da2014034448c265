/*
 * Connects the seven view fields of ExchangeHistoryAdapter.ViewHolder to views found by id in the
 * item layout, and unbind sets them back to null. Field and id names differ here: header_date
 * feeds date_header and content_text feeds tv_content. The quoted description names the field, so
 * a missing view is reported under the field's name.
 */
package com.solmefen.clerk.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solmefen.clerk.R;

public class ExchangeHistoryAdapter$ViewHolder$$ViewBinder<T extends ExchangeHistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_date, "field 'date_header'");
    target.date_header = finder.castView(view, R.id.header_date, "field 'date_header'");
    view = finder.findRequiredView(source, R.id.content_text, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.content_text, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.content_add_text, "field 'tv_content_add'");
    target.tv_content_add = finder.castView(view, R.id.content_add_text, "field 'tv_content_add'");
    view = finder.findRequiredView(source, R.id.content_number_text, "field 'tv_content_number'");
    target.tv_content_number = finder.castView(view, R.id.content_number_text, "field 'tv_content_number'");
    view = finder.findRequiredView(source, R.id.header_iv, "field 'header_iv'");
    target.header_iv = finder.castView(view, R.id.header_iv, "field 'header_iv'");
    view = finder.findRequiredView(source, R.id.divide_line, "field 'divide_line'");
    // divide_line is declared as a plain View, so the found view is assigned without castView.
    target.divide_line = view;
    view = finder.findRequiredView(source, R.id.state_tv, "field 'state_tv'");
    target.state_tv = finder.castView(view, R.id.state_tv, "field 'state_tv'");
  }

  /**
   * Nulls the same seven fields that bind filled.
   */
  @Override public void unbind(T target) {
    target.date_header = null;
    target.tv_content = null;
    target.tv_content_add = null;
    target.tv_content_number = null;
    target.header_iv = null;
    target.divide_line = null;
    target.state_tv = null;
  }
}
