/*
 * Starts an activity of the given class from any context with a plain explicit intent that carries
 * no extras or flags.
 */
package com.solmefen.clerk.utils.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 页面跳转
 */
public class ActivityLauncher {

    public static void launcher(Context context, Class<? extends Activity> clazz) {
        context.startActivity(new Intent(context, clazz));
    }
}
