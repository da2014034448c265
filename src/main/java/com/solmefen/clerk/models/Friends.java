/*
 * Contact entry built through the constructor with five of its fields; sortLetters and
 * validatedTime are filled only through their setters. Nothing is derived or checked, so callers
 * that sort or show the validation time must set those values first.
 */
package com.solmefen.clerk.models;

public class Friends {
    private String avarta;
    private String phone;
    private String nickName;
    private boolean validated;
    private String realName;
    /**
     * Null until setSortLetters is called; the constructor does not fill it.
     */
    private String sortLetters;  //用于排序的首字母
    /**
     * Filled only through setValidatedTime and independent of the validated flag, so the two can
     * disagree.
     */
    private String validatedTime;

    /**
     * The parameter order (nickName, realName, phone, avarta, validated) differs from the field
     * order, and the first four are all strings, so swapped arguments still compile.
     */
    public Friends(String nickName,String realName,String phone,String avarta,boolean validated){
        this.nickName = nickName;
        this.validated = validated;
        this.realName = realName;
        this.phone = phone;
        this.avarta = avarta;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvarta() {
        return avarta;
    }

    public void setAvarta(String avarta) {
        this.avarta = avarta;
    }

    public boolean isValidated() {
        return validated;
    }

    public void setValidated(boolean validated) {
        this.validated = validated;
    }

    public String getValidatedTime() {
        return validatedTime;
    }

    public void setValidatedTime(String validatedTime) {
        this.validatedTime = validatedTime;
    }
}
