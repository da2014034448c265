/*
 * Drugstore details for a certification request, filled through setters and sent whole as the JSON
 * store field by StoreConfirm or StoreHandAddConfirm. Every private field becomes a JSON key under
 * its own name, spelled as declared (bussinessArea, adcode), whether or not it has a getter. Only
 * drugstoreAddress and name can be read back.
 */
package com.solmefen.clerk.models;

/**
 * 提交认证的药店
 */
public class PoiStore {

    private String userId;
    private String adcode;
    private String districtCode;
    private String districtName;
    private String bussinessArea;
    private String cityName;
    private String cityCode;
    private String email;
    /**
     * Primitive doubles default to 0.0, so lat and lng appear in the JSON even if never set.
     * String fields left unset stay null, and Gson's default omits them.
     */
    private double lat;
    private double lng;
    private String drugstoreAddress;
    private String poiId;
    private String name;
    private String provinceCode;
    private String postcode;
    private String website;
    private String tel;
    private String type;
    private String provinceName;
    private String realName;
    /**
     * photo and realName travel in the same JSON object as the store fields. Nothing here checks
     * that any field was set before the object is sent.
     */
    private String photo;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setBussinessArea(String bussinessArea) {
        this.bussinessArea = bussinessArea;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getDrugstoreAddress() {
        return drugstoreAddress;
    }

    public void setDrugstoreAddress(String drugstoreAddress) {
        this.drugstoreAddress = drugstoreAddress;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
