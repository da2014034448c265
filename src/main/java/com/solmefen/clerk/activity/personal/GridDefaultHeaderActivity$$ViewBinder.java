/*
 * Wires the header grid of a GridDefaultHeaderActivity: bind looks up the required view and stores
 * it in the target's field, and unbind clears that field again.
 */
package com.solmefen.clerk.activity.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.solmefen.clerk.R;

public class GridDefaultHeaderActivity$$ViewBinder<T extends com.solmefen.clerk.activity.personal.GridDefaultHeaderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout has no view with this
    // id; castView then casts it to the field's type.
    view = finder.findRequiredView(source, R.id.default_header_gv, "field 'default_header_gv'");
    target.default_header_gv = finder.castView(view, R.id.default_header_gv, "field 'default_header_gv'");
  }

  @Override public void unbind(T target) {
    target.default_header_gv = null;
  }
}
