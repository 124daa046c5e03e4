/*
 * Builds the init request URL from the config's app and channel ids plus the SDK, app and device
 * details; encode is shared with PayParamBuilder.
 */
package com.wk.game.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.wk.game.api.GameInitConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The init request's URL: the app, channel, SDK and device the WK server answers for.
 */
public class InitUrlBuilder {
    private final GameInitConfig mConfig;

    public InitUrlBuilder(GameInitConfig config) {
        mConfig = config;
    }

    public String build() {
        Context context = mConfig.getAppContext();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // String values go through encode, while the fixed os_name and the pixel size do not; for
        // example, a 1080 by 1920 screen gives device_resolution=1080x1920.
        return WebUrls.getInitUrl()
                + "?appid=" + encode(mConfig.getAppid())
                + "&cid=" + encode(mConfig.getCid())
                + "&sdk_version=" + encode(SystemUtils.getSdkVersion())
                + "&app_version=" + encode(SystemUtils.getVersionName(context))
                + "&app_package_name=" + encode(context.getPackageName())
                + "&os_name=android"
                + "&os_version=" + encode(Build.VERSION.RELEASE)
                + "&device_resolution=" + dm.widthPixels + "x" + dm.heightPixels;
    }

    /**
     * null becomes an empty value, so a missing cid gives "&cid=", and URLEncoder turns a space
     * into "+"; UTF-8 is always supported, so the catch does not run in practice.
     */
    static String encode(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
