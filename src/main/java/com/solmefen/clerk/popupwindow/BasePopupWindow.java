/*
 * Base for full-screen popup windows anchored to the bottom of an activity. The constructor builds
 * the PopupWindow from the subclass's view and wires its dismiss area, and showPopupWindow shows
 * the window and plays the subclass's animation on the subclass's chosen view. The subclass hooks
 * run from the base constructor, before the subclass's own field initializers and constructor
 * body.
 */
package com.solmefen.clerk.popupwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

/**
 * 从底部弹出的窗口：子类给出视图（在构造时取得）、要动画的视图、弹出动画和点击即关闭的区域
 */
public abstract class BasePopupWindow implements BasePopup {

    protected Activity mContext;

    private final PopupWindow popupWindow;

    public BasePopupWindow(Activity context) {
        mContext = context;
        // getPopupView is called during construction, so a subclass must build its view without
        // relying on its own fields, which are still unset.
        View popupView = getPopupView();
        // Full size in both directions, with focusable set to true, so the popup takes key focus
        // while shown.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View dismissView = getClickToDismissView();
        // A null dismiss view simply leaves no tap-to-close area.
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    protected abstract Animation getShowAnimation();

    protected abstract View getClickToDismissView();

    /**
     * Moves only vertically, in pixels, and keeps the end position. For example, (500, 0, 300)
     * slides a view up from 500 px below its place to rest over 300 ms.
     */
    protected Animation getTranslateAnimation(int start, int end, int durationMillis) {
        Animation animation = new TranslateAnimation(0, 0, start, end);
        animation.setDuration(durationMillis);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        return animation;
    }

    public void showPopupWindow() {
        // Anchored to the activity's decor view at the bottom with zero offsets; mContext must
        // still have a window.
        popupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The animation starts right after the window shows, on the view returned by getAnimaView.
        getAnimaView().startAnimation(getShowAnimation());
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
