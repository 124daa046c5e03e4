/* Stand-in for ShareSDK's SinaWeibo sign-in (an outside sign-in service, not rebuilt): its name for ShareSDK.getPlatform. */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
