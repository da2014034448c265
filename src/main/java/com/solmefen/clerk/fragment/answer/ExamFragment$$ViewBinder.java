/*
 * Connects ExamFragment's views and click handling to its inflated layout. bind() looks up each
 * view by resource id, stores eleven of them in the fragment's fields and gives nine views (the
 * four option boxes, all four option rows and the Next button) a click listener that forwards to
 * examOnclick. unbind() clears the same eleven fields again. Each description string names the
 * field or method that needs the view, so a missing view reports what required it.
 */
package com.solmefen.clerk.fragment.answer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solmefen.clerk.R;

/**
 * Type-safe binder that ButterKnife pairs with ExamFragment by name; T is bounded so any
 * ExamFragment subclass can be bound with it.
 */
public class ExamFragment$$ViewBinder<T extends ExamFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, so every id listed here must exist
    // in the fragment's layout.
    view = finder.findRequiredView(source, R.id.answer_a_cb, "field 'cb_A' and method 'examOnclick'");
    target.cb_A = finder.castView(view, R.id.answer_a_cb, "field 'cb_A'");
    // Every listener in bind() calls the same examOnclick, which tells the views apart by getId();
    // ButterKnife's debouncing base class filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.examOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.answer_a_tv, "field 'tv_A'");
    target.tv_A = finder.castView(view, R.id.answer_a_tv, "field 'tv_A'");
    view = finder.findRequiredView(source, R.id.answer_b_cb, "field 'cb_B' and method 'examOnclick'");
    target.cb_B = finder.castView(view, R.id.answer_b_cb, "field 'cb_B'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.examOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.answer_b_tv, "field 'tv_B'");
    target.tv_B = finder.castView(view, R.id.answer_b_tv, "field 'tv_B'");
    view = finder.findRequiredView(source, R.id.answer_c_cb, "field 'cb_C' and method 'examOnclick'");
    target.cb_C = finder.castView(view, R.id.answer_c_cb, "field 'cb_C'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.examOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.answer_c_tv, "field 'tv_C'");
    target.tv_C = finder.castView(view, R.id.answer_c_tv, "field 'tv_C'");
    view = finder.findRequiredView(source, R.id.answer_d_cb, "field 'cb_D' and method 'examOnclick'");
    target.cb_D = finder.castView(view, R.id.answer_d_cb, "field 'cb_D'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.examOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.answer_d_tv, "field 'tv_D'");
    target.tv_D = finder.castView(view, R.id.answer_d_tv, "field 'tv_D'");
    view = finder.findRequiredView(source, R.id.next_btn, "field 'next' and method 'examOnclick'");
    target.next = finder.castView(view, R.id.next_btn, "field 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.examOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.examtitles_tv, "field 'mtitle_tv'");
    target.mtitle_tv = finder.castView(view, R.id.examtitles_tv, "field 'mtitle_tv'");
    // Row D is both kept in a field, so setData can hide it for three-option questions, and made
    // clickable.
    view = finder.findRequiredView(source, R.id.answer_d_ll, "field 'll_answer_d' and method 'examOnclick'");
    target.ll_answer_d = finder.castView(view, R.id.answer_d_ll, "field 'll_answer_d'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.examOnclick(p0);
      }
    });
    // Rows A, B and C only get click listeners and no field, so nothing for them is cleared in
    // unbind.
    view = finder.findRequiredView(source, R.id.answer_a_ll, "method 'examOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.examOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.answer_b_ll, "method 'examOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.examOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.answer_c_ll, "method 'examOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.examOnclick(p0);
      }
    });
  }

  /**
   * Clears only the view fields set in bind(); the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.cb_A = null;
    target.tv_A = null;
    target.cb_B = null;
    target.tv_B = null;
    target.cb_C = null;
    target.tv_C = null;
    target.cb_D = null;
    target.tv_D = null;
    target.next = null;
    target.mtitle_tv = null;
    target.ll_answer_d = null;
  }
}
