/*
 * Binds AnswerActivity's mTab and mViewpager to the views with ids tabs and pager found in the
 * source. findRequiredView fails on a missing view, and the field string names the target in that
 * error.
 */
package com.solmefen.clerk.activity.answer;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.solmefen.clerk.R;
import com.solmefen.clerk.view.PagerSlidingTabStrip;

public class AnswerActivity$$ViewBinder<T extends com.solmefen.clerk.activity.answer.AnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.tabs, "field 'mTab'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.pager, "field 'mViewpager'");
  }

  /**
   * Nulling both fields lets the activity drop its view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTab = null;
    target.mViewpager = null;
  }
}
