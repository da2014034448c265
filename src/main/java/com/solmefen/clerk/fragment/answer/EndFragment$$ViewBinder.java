/*
 * Binds EndFragment's listView to the view with id as_end_lv found in the given source. On unbind
 * it clears that reference, so the fragment stops holding the view.
 */
package com.solmefen.clerk.fragment.answer;

import android.view.View;

import butterknife.ButterKnife;

import com.solmefen.clerk.R;
import com.solmefen.clerk.view.LoadMoreListView;

public class EndFragment$$ViewBinder<T extends EndFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.as_end_lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.as_end_lv, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
