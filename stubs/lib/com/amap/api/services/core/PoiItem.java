/* Stand-in for AMap's PoiItem (AMap's search service cannot be had): a place from the stand-in's
 * data file, with its distance from the search centre; Parcelable as the real one. */
package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

public class PoiItem implements Parcelable {

    private static final String[] KEYS = {"poiId", "title", "snippet", "adCode", "adName", "businessArea", "cityName",
            "cityCode", "email", "provinceCode", "postcode", "website", "tel", "typeDes", "provinceName"};

    /** Values of KEYS, in order. */
    private final String[] values;

    private final LatLonPoint latLonPoint;

    private final int distance;

    /**
     * Unlike AMap's PoiItem(id, point, title, snippet), this takes all fifteen values in KEYS
     * order plus a distance already computed; the array is kept as given.
     */
    public PoiItem(String[] values, LatLonPoint latLonPoint, int distance) {
        this.values = values;
        this.latLonPoint = latLonPoint;
        this.distance = distance;
    }

    /**
     * Exists only in this stub, for reading the data file; it returns a copy, so callers cannot
     * change KEYS.
     */
    public static String[] keys() {
        return KEYS.clone();
    }

    public String getPoiId() { return values[0]; }

    public String getTitle() { return values[1]; }

    public String getSnippet() { return values[2]; }

    public String getAdCode() { return values[3]; }

    public String getAdName() { return values[4]; }

    public String getBusinessArea() { return values[5]; }

    public String getCityName() { return values[6]; }

    public String getCityCode() { return values[7]; }

    public String getEmail() { return values[8]; }

    public String getProvinceCode() { return values[9]; }

    public String getPostcode() { return values[10]; }

    public String getWebsite() { return values[11]; }

    public String getTel() { return values[12]; }

    public String getTypeDes() { return values[13]; }

    public String getProvinceName() { return values[14]; }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public int getDistance() {
        return distance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeStringArray(values);
        out.writeDouble(latLonPoint.getLatitude());
        out.writeDouble(latLonPoint.getLongitude());
        out.writeInt(distance);
    }

    public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel in) {
            return new PoiItem(in.createStringArray(), new LatLonPoint(in.readDouble(), in.readDouble()), in.readInt());
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };
}
