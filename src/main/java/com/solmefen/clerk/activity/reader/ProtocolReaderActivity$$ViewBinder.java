/*
 * Connects the reader screen's four layout views to its fields. bind looks up each id in the
 * source and casts the view to the field's type. unbind sets every field back to null so the
 * screen stops holding those views.
 */
package com.solmefen.clerk.activity.reader;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solmefen.clerk.R;

public class ProtocolReaderActivity$$ViewBinder<T extends ProtocolReaderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error carrying the quoted field description when the id is
    // missing, so a layout without any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.webReaderView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webReaderView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.customViewContainer, "field 'mcustomViewContainer'");
    target.mcustomViewContainer = finder.castView(view, R.id.customViewContainer, "field 'mcustomViewContainer'");
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'action_bar_title'");
    target.action_bar_title = finder.castView(view, R.id.action_bar_title, "field 'action_bar_title'");
    view = finder.findRequiredView(source, R.id.action_bar_ll, "field 'action_bar_ll'");
    target.action_bar_ll = finder.castView(view, R.id.action_bar_ll, "field 'action_bar_ll'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
    target.mcustomViewContainer = null;
    target.action_bar_title = null;
    target.action_bar_ll = null;
  }
}
