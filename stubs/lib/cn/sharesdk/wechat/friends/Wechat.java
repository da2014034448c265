/* Stand-in for ShareSDK's Wechat platform name (cn.sharesdk, a social sharing service, not served). */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
