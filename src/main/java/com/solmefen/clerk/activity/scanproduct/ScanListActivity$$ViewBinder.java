/*
 * Connects the scan list screen's layout views to its fields and wires the rules button. bind
 * looks up and casts four views and gives rightTV a click listener that calls requsetScanHelp.
 * unbind nulls the four fields.
 */
package com.solmefen.clerk.activity.scanproduct;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solmefen.clerk.R;
import com.solmefen.clerk.view.LoadMoreListView;

public class ScanListActivity$$ViewBinder<T extends ScanListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.barcode_scan_iv, "field 'barcode_scan_iv'");
    target.barcode_scan_iv = finder.castView(view, R.id.barcode_scan_iv, "field 'barcode_scan_iv'");
    view = finder.findRequiredView(source, R.id.scan_sl, "field 'scan_sl'");
    target.scan_sl = finder.castView(view, R.id.scan_sl, "field 'scan_sl'");
    view = finder.findRequiredView(source, R.id.activity_lv, "field 'activity_lv'");
    target.activity_lv = finder.castView(view, R.id.activity_lv, "field 'activity_lv'");
    view = finder.findRequiredView(source, R.id.rightTV, "field 'rightTV' and method 'requsetScanHelp'");
    target.rightTV = finder.castView(view, R.id.rightTV, "field 'rightTV'");
    // DebouncingOnClickListener ignores clicks that follow too closely after the last one, so a
    // quick double tap starts only one help request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requsetScanHelp();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.barcode_scan_iv = null;
    target.scan_sl = null;
    target.activity_lv = null;
    target.rightTV = null;
  }
}
