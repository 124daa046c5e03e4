package com.wk.game.util;

import android.content.Context;

import com.wk.game.api.DBApi;

/**
 * The WK server's URLs. Those of the pages come from the init answer (kept by DBApi), the ones
 * named here stand until then. The system property kxyx.wk.url, when set, replaces HOST.
 */
public class WebUrls {
    public static final String HOST = "https://m.gamesdk.example";
    static final String INIT_PATH = "/sdk/init";
    static final String LOGIN_PATH = "/sdk/login";
    static final String PAY_PATH = "/sdk/pay";
    static final String LOGOUT_PATH = "/sdk/logout";
    static final String EXIT_PATH = "/sdk/exit";

    public static String resolve(String url) {
        String host = System.getProperty("kxyx.wk.url");
        if (host != null && url.startsWith(HOST)) {
            return host + url.substring(HOST.length());
        }
        return url;
    }

    private static String orDefault(String url, String path) {
        return resolve(DBApi.getInstance().isValueEmpty(url) ? HOST + path : url);
    }

    /** The app id and the SDK version, as the pages want them. */
    static String query(Context context) {
        return "appid=" + DBApi.getInstance().readAppId(context) + "&sdk_version=" + SystemUtils.getSdkVersion();
    }

    private static String withQuery(Context context, String url) {
        return url + (url.contains("?") ? "&" : "?") + query(context);
    }

    public static String getInitUrl() {
        return resolve(HOST + INIT_PATH);
    }

    public static String getLoginUrl(Context context) {
        return withQuery(context, orDefault(DBApi.getInstance().readLoginUrl(context), LOGIN_PATH));
    }

    public static String getPayUrl(Context context) {
        return orDefault(DBApi.getInstance().readPayUrl(context), PAY_PATH);
    }

    public static String getLogoutUrl(Context context) {
        return orDefault(DBApi.getInstance().readLogoutUrl(context), LOGOUT_PATH);
    }

    public static String getExitUrl(Context context) {
        return withQuery(context, orDefault(DBApi.getInstance().readQuitUrl(context), EXIT_PATH));
    }
}
