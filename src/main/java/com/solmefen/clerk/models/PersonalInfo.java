/*
 * Profile of the logged-in user, returned by login and getPersonalInfo. Every field is read-only
 * except the bank-binding flag, which has a setter.
 */
package com.solmefen.clerk.models;

/**
 * 登录用户的个人信息
 */
public class PersonalInfo {

    private String id;
    private String userId;
    private String phone;
    private String nickname;
    private String realName;
    /**
     * The underscore name is kept as is; under default Gson naming the JSON key is also
     * invite_code.
     */
    private String invite_code;
    private int hasVerificated;  //0 未认证 1 已认证 2 认证失败 3 审核中
    private String drugStore;
    private String avatar;
    private boolean hasBindingBankAccount;
    private boolean hasBindingWeiChat;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * A second getter for the same nickname field, so both getters always return the same value.
     */
    public String getNickName() {
        return nickname;
    }

    public String getRealName() {
        return realName;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public int getHasVerificated() {
        return hasVerificated;
    }

    public String getDrugStore() {
        return drugStore;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isHasBindingBankAccount() {
        return hasBindingBankAccount;
    }

    /**
     * The only mutable field. Changing it alters just this object, not the server record.
     */
    public void setHasBindingBankAccount(boolean hasBindingBankAccount) {
        this.hasBindingBankAccount = hasBindingBankAccount;
    }

    public boolean isHasBindingWeiChat() {
        return hasBindingWeiChat;
    }
}
