/*
 * Stand-in for AMap's AMapLocationClient: the position comes from a device, so this reports the
 * one given by the system property "clerk.location" ("latitude,longitude,city"); without it,
 * it reports error code 12 (no position).
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        final AMapLocation location = new AMapLocation("stand-in");
        String setting = System.getProperty("clerk.location");
        if (setting == null || setting.split(",").length < 3) {
            location.setErrorCode(12);
        } else {
            String[] parts = setting.split(",");
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            location.setCity(parts[2].trim());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    public void stopLocation() {
    }
}
