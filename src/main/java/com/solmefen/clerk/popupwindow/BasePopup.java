package com.solmefen.clerk.popupwindow;

import android.view.View;

/**
 * 弹出框的规范
 */
public interface BasePopup {
    /**
     * 获取弹出的视图
     */
    public View getPopupView();

    /**
     * 获取要动画的视图(根布局)
     */
    public View getAnimaView();
}
