/* Stand-in for ShareSDK's QZone platform name (cn.sharesdk, a social sharing service, not served). */
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
