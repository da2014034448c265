/*
 * Binds the six views of ExamResultActivity into its fields and wires again_btn so a click calls
 * btnOnclick. unbind nulls the same six fields. Each lookup is required, so a layout missing any
 * of these ids fails when bind runs.
 */
package com.solmefen.clerk.activity.answer;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solmefen.clerk.R;
import com.solmefen.clerk.view.HorizontalListView;

public class ExamResultActivity$$ViewBinder<T extends ExamResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.exam_result_lv, "field 'horizontalListView'");
    target.horizontalListView = finder.castView(view, R.id.exam_result_lv, "field 'horizontalListView'");
    view = finder.findRequiredView(source, R.id.result_score, "field 'mResult_score'");
    target.mResult_score = finder.castView(view, R.id.result_score, "field 'mResult_score'");
    view = finder.findRequiredView(source, R.id.result_correct_count, "field 'mResult_count'");
    target.mResult_count = finder.castView(view, R.id.result_correct_count, "field 'mResult_count'");
    view = finder.findRequiredView(source, R.id.result_personal_count, "field 'mResult_personal'");
    target.mResult_personal = finder.castView(view, R.id.result_personal_count, "field 'mResult_personal'");
    view = finder.findRequiredView(source, R.id.result_vp, "field 'mResultPager'");
    target.mResultPager = finder.castView(view, R.id.result_vp, "field 'mResultPager'");
    // The message names both the field and the method, because this one view is stored in
    // again_btn and also receives the click handler.
    view = finder.findRequiredView(source, R.id.again_btn, "field 'again_btn' and method 'btnOnclick'");
    target.again_btn = finder.castView(view, R.id.again_btn, "field 'again_btn'");
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, so one rapid double tap reaches btnOnclick once. The handler calls the
    // target's protected method directly, which works because both classes are in the same
    // package.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.btnOnclick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.horizontalListView = null;
    target.mResult_score = null;
    target.mResult_count = null;
    target.mResult_personal = null;
    target.mResultPager = null;
    target.again_btn = null;
  }
}
