/*
 * Latest app version, as returned by getAppInfomation.
 */
package com.solmefen.clerk.models;

/**
 * 服务器上最新的版本
 */
public class VersionInfo {

    /**
     * Kept as a String, so comparing it with a numeric installed version needs parsing first.
     */
    private String versionCode;
    private String versionName;
    private String description;
    private String downloadUrl;

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
