/*
 * Binds the LoadMoreListView with id as_lv into UnBeginAnswerFragment.listView, failing if the id
 * is absent, and nulls it again on unbind.
 */
package com.solmefen.clerk.fragment.answer;

import android.view.View;

import butterknife.ButterKnife;

import com.solmefen.clerk.R;

public class UnBeginAnswerFragment$$ViewBinder<T extends com.solmefen.clerk.fragment.answer.UnBeginAnswerFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.as_lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.as_lv, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
