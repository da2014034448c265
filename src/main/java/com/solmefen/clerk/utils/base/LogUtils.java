/*
 * Thin wrappers over android.util.Log. String.valueOf turns a null message into the text "null"
 * before logging, and json logs at debug level without formatting.
 */
package com.solmefen.clerk.utils.base;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void json(String tag, String json) {
        Log.d(tag, String.valueOf(json));
    }
}
