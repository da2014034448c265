/*
 * Reads the ANDROID_ID setting as the device identifier and returns an empty string instead of
 * null when the setting is missing.
 */
package com.solmefen.clerk.utils.system;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备信息
 */
public class MiscUtils {

    /**
     * 设备的序列号（ANDROID_ID）
     */
    public static String getSerialNumber(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
