/* Stand-in for ShareSDK's QQ sign-in (an outside sign-in service, not rebuilt): its name for ShareSDK.getPlatform. */
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
