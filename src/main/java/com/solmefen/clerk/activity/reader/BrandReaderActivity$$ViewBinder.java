/*
 * Binds the views of BrandReaderActivity. For each layout id it looks the view up through the
 * finder, which fails if the view is missing, casts it to the field's type and stores it on the
 * target. The four buttons also get a click listener that forwards to Onclick_btn, and that method
 * switches on the view id. unbind sets every bound field back to null but leaves the listeners on
 * the views.
 */
package com.solmefen.clerk.activity.reader;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solmefen.clerk.R;

public class BrandReaderActivity$$ViewBinder<T extends BrandReaderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error raised when the view is missing or has the
    // wrong type, so it names the field being bound.
    view = finder.findRequiredView(source, R.id.webReaderView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webReaderView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.customViewContainer, "field 'mcustomViewContainer'");
    target.mcustomViewContainer = finder.castView(view, R.id.customViewContainer, "field 'mcustomViewContainer'");
    view = finder.findRequiredView(source, R.id.placeholder_view, "field 'placeholder_view'");
    // The field is a plain View, so no cast is needed and the looked-up view is stored as is.
    target.placeholder_view = view;
    view = finder.findRequiredView(source, R.id.ll_title, "field 'mTitle_back'");
    target.mTitle_back = finder.castView(view, R.id.ll_title, "field 'mTitle_back'");
    view = finder.findRequiredView(source, R.id.back_ic, "field 'back_iv' and method 'Onclick_btn'");
    target.back_iv = finder.castView(view, R.id.back_ic, "field 'back_iv'");
    // ButterKnife's debouncing listener drops a further click on any bound view until the current
    // click has been handled, so a double tap does not run Onclick_btn twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.Onclick_btn(p0);
      }
    });
    // The view with id ans_iv is cast to the TextView field ans_tv. castView fails if the layout
    // uses another view type for this id.
    view = finder.findRequiredView(source, R.id.ans_iv, "field 'ans_tv' and method 'Onclick_btn'");
    target.ans_tv = finder.castView(view, R.id.ans_iv, "field 'ans_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.Onclick_btn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collect_iv, "field 'zan_iv' and method 'Onclick_btn'");
    target.zan_iv = finder.castView(view, R.id.collect_iv, "field 'zan_iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.Onclick_btn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_iv, "field 'mShare_iv' and method 'Onclick_btn'");
    target.mShare_iv = finder.castView(view, R.id.share_iv, "field 'mShare_iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.Onclick_btn(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here. The views keep their listeners, and those listeners still
   * refer to the target.
   */
  @Override public void unbind(T target) {
    target.webView = null;
    target.mcustomViewContainer = null;
    target.placeholder_view = null;
    target.mTitle_back = null;
    target.back_iv = null;
    target.ans_tv = null;
    target.zan_iv = null;
    target.mShare_iv = null;
  }
}
