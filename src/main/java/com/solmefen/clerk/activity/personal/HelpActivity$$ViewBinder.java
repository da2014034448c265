/*
 * Binds the tab_listview view of a HelpActivity to its loadMoreListView field in bind and clears
 * that field in unbind.
 */
package com.solmefen.clerk.activity.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.solmefen.clerk.R;

public class HelpActivity$$ViewBinder<T extends com.solmefen.clerk.activity.personal.HelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view id and the field name differ; the quoted text names the field in the error raised
    // if the view is missing.
    view = finder.findRequiredView(source, R.id.tab_listview, "field 'loadMoreListView'");
    target.loadMoreListView = finder.castView(view, R.id.tab_listview, "field 'loadMoreListView'");
  }

  @Override public void unbind(T target) {
    target.loadMoreListView = null;
  }
}
