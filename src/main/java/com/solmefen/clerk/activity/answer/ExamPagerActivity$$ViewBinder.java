/*
 * Binds the four views of ExamPagerActivity by resource id into its fields, and unbind sets the
 * same four fields back to null. Each lookup is required, so a layout without one of these ids
 * fails at bind time. The quoted text names the field in that failure message, so titlestv is
 * reported for countTV.
 */
package com.solmefen.clerk.activity.answer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solmefen.clerk.R;
import com.solmefen.clerk.view.ExamViewPager;

public class ExamPagerActivity$$ViewBinder<T extends ExamPagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.countTV, "field 'titlestv'");
    target.titlestv = finder.castView(view, R.id.countTV, "field 'titlestv'");
    view = finder.findRequiredView(source, R.id.exam_viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.exam_viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.vp_empty, "field 'vp_empty'");
    target.vp_empty = finder.castView(view, R.id.vp_empty, "field 'vp_empty'");
    view = finder.findRequiredView(source, R.id.empty_tv, "field 'empty_tv'");
    target.empty_tv = finder.castView(view, R.id.empty_tv, "field 'empty_tv'");
  }

  @Override public void unbind(T target) {
    target.titlestv = null;
    target.mViewpager = null;
    target.vp_empty = null;
    target.empty_tv = null;
  }
}
