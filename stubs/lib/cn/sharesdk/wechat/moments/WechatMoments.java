/* Stand-in for ShareSDK's WechatMoments platform name (cn.sharesdk, a social sharing service, not served). */
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
