/*
 * Plain holder for a store record: an id, the store name, a person's real name, a licence image
 * string, a state number and an address, each with a getter and setter. Nothing is validated or
 * derived.
 */
package com.solmefen.clerk.models;

public class ConfirmStoreInfo {
    private int id;
    private String drugstoreName;
    private String realName;
    /**
     * Kept as a string; no format is checked here.
     */
    private String businessLicensePic;
    /**
     * An int whose meaning is not set in this class; it defaults to 0 until set.
     */
    private int state;
    private String drugstoreAddress;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDrugstoreName() {
        return drugstoreName;
    }

    public void setDrugstoreName(String drugstoreName) {
        this.drugstoreName = drugstoreName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getBusinessLicensePic() {
        return businessLicensePic;
    }

    public void setBusinessLicensePic(String businessLicensePic) {
        this.businessLicensePic = businessLicensePic;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getDrugstoreAddress() {
        return drugstoreAddress;
    }

    public void setDrugstoreAddress(String drugstoreAddress) {
        this.drugstoreAddress = drugstoreAddress;
    }
}
