/*
 * Finds the three views of a score-exchange grid cell by resource id, casts each to its field's
 * type and stores it in the holder; unbind nulls the same three fields so the holder stops
 * referencing the cell's views.
 */
package com.solmefen.clerk.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solmefen.clerk.R;

public class ScorExchangeAdapter$ViewHolder$$ViewBinder<T extends ScorExchangeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the id is absent from
    // the cell layout.
    view = finder.findRequiredView(source, R.id.phone_200_ll, "field 'phone_200_ll'");
    target.phone_200_ll = finder.castView(view, R.id.phone_200_ll, "field 'phone_200_ll'");
    view = finder.findRequiredView(source, R.id.phone_200_tv_top, "field 'phone_200_tv_top'");
    target.phone_200_tv_top = finder.castView(view, R.id.phone_200_tv_top, "field 'phone_200_tv_top'");
    view = finder.findRequiredView(source, R.id.phone_200_tv_bottom, "field 'phone_200_tv_bottom'");
    target.phone_200_tv_bottom = finder.castView(view, R.id.phone_200_tv_bottom, "field 'phone_200_tv_bottom'");
  }

  @Override public void unbind(T target) {
    target.phone_200_ll = null;
    target.phone_200_tv_top = null;
    target.phone_200_tv_bottom = null;
  }
}
