/*
 * Wraps one private SharedPreferences file that stores login identity, UI flags, a counter and the
 * user's PersonalInfo serialized as JSON. Setters write with apply. Getters return a fixed default
 * when a key is absent. The profile-field getters parse the stored JSON again on every call, so
 * they always reflect the latest setPersonalInfo. clear wipes every key at once.
 */
package com.solmefen.clerk.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solmefen.clerk.base.ClerkApplication;
import com.solmefen.clerk.models.PersonalInfo;
import com.solmefen.clerk.utils.base.StringUtils;

public class Cache {

    /**
     * Initialized when the class loads, so ClerkApplication.getInstance() must already return the
     * application before Cache is first touched.
     */
    private static SharedPreferences sp = ClerkApplication.getInstance()
            .getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);

    public static String getUserId() {
        return sp.getString("userId", "");
    }

    public static void setUserId(String userId) {
        // apply updates the in-memory map at once and writes to disk in the background, so a get
        // right after a set returns the new value.
        sp.edit().putString("userId", userId).apply();
    }

    public static String getUid() {
        return sp.getString("uid", "");
    }

    public static void setUid(String uid) {
        sp.edit().putString("uid", uid).apply();
    }

    public static String getPassword() {
        return sp.getString("password", "");
    }

    public static void setPassword(String password) {
        sp.edit().putString("password", password).apply();
    }

    public static boolean getIsMessageRead() {
        // Defaults to true when the flag was never stored.
        return sp.getBoolean("IsMessageRead", true);
    }

    public static void setIsMessageRead(boolean isMessageRead) {
        sp.edit().putBoolean("IsMessageRead", isMessageRead).apply();
    }

    public static void setPersonalInfo(PersonalInfo personalInfo) {
        // Stores the whole object as one JSON string under a single key, replacing any earlier
        // profile.
        sp.edit().putString("personalInfo", new Gson().toJson(personalInfo)).apply();
    }

    public static PersonalInfo getPersonalInfo() {
        // A missing key gives null. Only a non-empty string, as judged by StringUtils.isEmpty, is
        // parsed; otherwise the method returns null.
        String json_data = sp.getString("personalInfo", null);
        PersonalInfo personalInfo = null;
        if (!StringUtils.isEmpty(json_data)) {
            personalInfo = new Gson().fromJson(json_data, new TypeToken<PersonalInfo>() {
            }.getType());
        }
        return personalInfo;
    }

    public static int isVerificated() {
        // Needs a stored profile, because the result of getPersonalInfo is dereferenced directly.
        return getPersonalInfo().getHasVerificated();
    }

    public static String getNickname() {
        // Returns "" when no profile is stored or the field is empty. Each call can parse the JSON
        // up to three times.
        return getPersonalInfo() == null ? "" : StringUtils.notEmpty(getPersonalInfo().getNickname()) ? getPersonalInfo().getNickname() : "";
    }

    public static String getInvite_code() {
        return getPersonalInfo() == null ? "" : StringUtils.notEmpty(getPersonalInfo().getInvite_code()) ? getPersonalInfo().getInvite_code() : "";
    }

    public static String getRealname() {
        return getPersonalInfo() == null ? "" : StringUtils.notEmpty(getPersonalInfo().getRealName()) ? getPersonalInfo().getRealName() : "";
    }

    public static String getPhone() {
        return getPersonalInfo() == null ? "" : StringUtils.notEmpty(getPersonalInfo().getPhone()) ? getPersonalInfo().getPhone() : "";
    }

    public static String getShowGuidePage(){
        // Defaults to "yes" until a value is stored.
        return sp.getString("showguidepage","yes");
    }

    public static void setShowGuidePage(String ShowGuidePage){
        sp.edit().putString("showguidepage", ShowGuidePage).apply();
    }

    public static boolean isScanInfomationShow(){
        return sp.getBoolean("isScanInfomationShow", false);
    }

    public static void setScanInfomation(boolean isScanInfomationShow){
        sp.edit().putBoolean("isScanInfomationShow", isScanInfomationShow).apply();
    }

    public static int getScvNum(){
        // Defaults to 0 when no count has been stored.
        return sp.getInt("ScvNum", 0);
    }

    public static void setScvNum(int num){
        sp.edit().putInt("ScvNum", num).apply();
    }

    public static void clear() {
        // Removes every key, including userId, password and the profile, so all getters fall back
        // to their defaults; for example, getShowGuidePage returns "yes" again.
        sp.edit().clear().apply();
    }
}
