/* Stand-in for ShareSDK's Wechat sign-in (an outside sign-in service, not rebuilt): its name for ShareSDK.getPlatform. */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
