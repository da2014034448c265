/*
 * Binds the views of an ExamResultFragment from a source (whatever the finder searches) into the
 * fragment's fields, and clears them again. bind looks up each required id, casts it to the
 * field's type and assigns it. The last view, object_article, is both a field and a click target,
 * so it also gets a listener that forwards to examOnclick. unbind nulls the same ten fields, so
 * the fragment no longer holds any of the views.
 */
package com.solmefen.clerk.fragment.answer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solmefen.clerk.R;

public class ExamResultFragment$$ViewBinder<T extends com.solmefen.clerk.fragment.answer.ExamResultFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each find-then-cast pair fills exactly one field.
    View view;
    // findRequiredView fails with this description if the id is absent from source, so the layout
    // must contain every id bound here.
    view = finder.findRequiredView(source, R.id.result_title, "field 'mResult_title'");
    target.mResult_title = finder.castView(view, R.id.result_title, "field 'mResult_title'");

    view = finder.findRequiredView(source, R.id.result_a, "field 'mResult_A'");
    target.mResult_A = finder.castView(view, R.id.result_a, "field 'mResult_A'");

    view = finder.findRequiredView(source, R.id.result_b, "field 'mResult_B'");
    target.mResult_B = finder.castView(view, R.id.result_b, "field 'mResult_B'");

    view = finder.findRequiredView(source, R.id.result_c, "field 'mResult_C'");
    target.mResult_C = finder.castView(view, R.id.result_c, "field 'mResult_C'");

    view = finder.findRequiredView(source, R.id.result_d, "field 'mResult_D'");
    target.mResult_D = finder.castView(view, R.id.result_d, "field 'mResult_D'");

    view = finder.findRequiredView(source, R.id.result_you, "field 'mResult_you'");
    target.mResult_you = finder.castView(view, R.id.result_you, "field 'mResult_you'");

    view = finder.findRequiredView(source, R.id.result_correct, "field 'mResult_correct'");
    target.mResult_correct = finder.castView(view, R.id.result_correct, "field 'mResult_correct'");

    view = finder.findRequiredView(source, R.id.result_analysis, "field 'mResult_analysis'");
    target.mResult_analysis = finder.castView(view, R.id.result_analysis, "field 'mResult_analysis'");

    view = finder.findRequiredView(source, R.id.result_object, "field 'mResult_object'");
    target.mResult_object = finder.castView(view, R.id.result_object, "field 'mResult_object'");

    // The description names both the field and the method because this single view serves both.
    view = finder.findRequiredView(source, R.id.object_article, "field 'object_article' and method 'examOnclick'");
    target.object_article = finder.castView(view, R.id.object_article, "field 'object_article'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a fast
    // double tap opens the article reader once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.examOnclick(p0);
        }
      });
  }

  /**
   * This nulls exactly the fields assigned in bind; the click listener set on the view is left on
   * the view itself.
   */
  @Override public void unbind(T target) {
    target.mResult_title = null;
    target.mResult_A = null;
    target.mResult_B = null;
    target.mResult_C = null;
    target.mResult_D = null;
    target.mResult_you = null;
    target.mResult_correct = null;
    target.mResult_analysis = null;
    target.mResult_object = null;
    target.object_article = null;
  }
}
