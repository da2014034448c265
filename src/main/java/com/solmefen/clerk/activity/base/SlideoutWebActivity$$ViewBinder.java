/*
 * Looks up the view with id webview in the source, failing if it is missing or not a WebView, and
 * stores it in SlideoutWebActivity's product_web field; unbind sets that field back to null.
 */
package com.solmefen.clerk.activity.base;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.solmefen.clerk.R;

public class SlideoutWebActivity$$ViewBinder<T extends com.solmefen.clerk.activity.base.SlideoutWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'product_web'");
    target.product_web = finder.castView(view, R.id.webview, "field 'product_web'");
  }

  @Override public void unbind(T target) {
    target.product_web = null;
  }
}
