/*
 * Shows short toasts. showToast uses the application instance as its context, so it can be called
 * without an activity.
 */
package com.solmefen.clerk.utils.base;

import android.content.Context;
import android.widget.Toast;

import com.solmefen.clerk.base.ClerkApplication;

/**
 * 提示
 */
public class ToastUtil {

    public static void showToast(String msg) {
        showShort(ClerkApplication.getInstance(), msg);
    }

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
