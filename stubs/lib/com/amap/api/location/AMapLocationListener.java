/* Stand-in for AMap's AMapLocationListener (a device's position service). */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
