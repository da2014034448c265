/*
 * Only openid, errcode and errmsg have getters; errcode is held as a String, so it compares as
 * text.
 */
package com.solmefen.clerk.models;

/**
 * 微信授权换来的令牌（微信的原样应答）
 */
public class AccessTokenInfo {

    private String access_token;
    private String openid;
    private String errcode;
    private String errmsg;

    public String getOpenid() {
        return openid;
    }

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
