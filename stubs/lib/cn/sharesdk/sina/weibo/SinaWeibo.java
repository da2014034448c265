/* Stand-in for ShareSDK's SinaWeibo platform name (cn.sharesdk, a social sharing service, not served). */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
