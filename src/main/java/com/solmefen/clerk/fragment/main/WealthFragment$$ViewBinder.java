/*
 * Connects seven tappable views in the wealth fragment's layout to its single tvOnClick method,
 * which tells them apart by view id. bind looks up every view in the given source by id, and the
 * finder throws if one is missing. Nothing is stored on the target, so unbind has nothing to
 * clear.
 */
package com.solmefen.clerk.fragment.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solmefen.clerk.R;

public class WealthFragment$$ViewBinder<T extends WealthFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup because each listener captures target, not the view.
    View view;
    // The quoted text names the handler and appears only in the error raised when this id is
    // absent from the layout.
    view = finder.findRequiredView(source, R.id.exchange_history_tv, "method 'tvOnClick'");
    // The debouncing listener ignores a second click arriving before the first has been handled,
    // so a quick double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exchange_now_tv, "method 'tvOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pengyouquan_tv, "method 'tvOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.weixin_tv, "method 'tvOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sms_tv, "method 'tvOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_invite_tv, "method 'tvOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.twocode_tv, "method 'tvOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvOnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
