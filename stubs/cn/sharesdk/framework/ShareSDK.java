/*
 * Stand-in for ShareSDK (an outside sign-in service, not rebuilt here): it keeps one Platform per
 * name, and each Platform keeps the listener the SDK gives it and answers through it with what the
 * runner hands it (see Platform.signIn / cancel / fail), as the service's own sign-in screen would.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static Context context;
    private static final Map<String, Platform> platforms = new HashMap<>();

    public static void initSDK(Context context) {
        ShareSDK.context = context;
    }

    /** The sign-in of one service (QQ.NAME, Wechat.NAME, SinaWeibo.NAME); initSDK must come first. */
    public static synchronized Platform getPlatform(String name) {
        if (context == null) {
            throw new IllegalStateException("ShareSDK.initSDK was not called");
        }
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform();
            platforms.put(name, platform);
        }
        return platform;
    }
}
