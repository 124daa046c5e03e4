/*
 * Singleton whose login and exit paths are fixed constants that ignore the Context; buildUrl
 * resolves HOST plus a path and appends the appid and sdk_version query.
 */
package com.wk.game.util;

import android.content.Context;

/**
 * The pages' URLs for WebViews before Android 4.4: the fixed paths on WebUrls.HOST.
 */
public class LegacyWebUrls {
    private static final LegacyWebUrls sInstance = new LegacyWebUrls();

    public static LegacyWebUrls getInstance() {
        return sInstance;
    }

    public String getLoginPath(Context context) {
        return WebUrls.LOGIN_PATH;
    }

    public String getExitPath(Context context) {
        return WebUrls.EXIT_PATH;
    }

    public static String buildUrl(Context context, String path) {
        // The query always starts with "?", so path must not carry a query of its own.
        return WebUrls.resolve(WebUrls.HOST + path) + "?" + WebUrls.query(context);
    }
}
