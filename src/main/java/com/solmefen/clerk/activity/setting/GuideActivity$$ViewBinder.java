/*
 * Binds GuideActivity's pager and start button from the layout and routes button taps to begin
 * through a debouncing listener. unbind clears both fields but leaves the listener on the button.
 * The pager field is vp_guide while its id is guide_vp; the description strings use the field
 * name.
 */
package com.solmefen.clerk.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solmefen.clerk.R;

public class GuideActivity$$ViewBinder<T extends com.solmefen.clerk.activity.setting.GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guide_vp, "field 'vp_guide'");
    target.vp_guide = finder.castView(view, R.id.guide_vp, "field 'vp_guide'");
    view = finder.findRequiredView(source, R.id.guide_btn, "field 'guide_btn' and method 'begin'");
    target.guide_btn = finder.castView(view, R.id.guide_btn, "field 'guide_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.begin();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.vp_guide = null;
    target.guide_btn = null;
  }
}
