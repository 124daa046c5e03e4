/*
 * Wraps one private SharedPreferences file behind a singleton, opened through the passed context
 * on every call. Missing strings read as an empty string, the two version values read as "0", and
 * missing ints read as 0. Every write commits synchronously. The init answer is written in one
 * commit; its update, HTML5 and float menu parts are written only when present. The token and its
 * expiry are saved and removed together, and the expiry decides when clearSpOverDue drops a token.
 */
package com.wk.game.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.wk.game.bean.InitBean;

/**
 * The WK SDK's saved state (SharedPreferences "wk_game_sdk"): the URLs and configs of the init
 * answer, the app id, and the login token with its expiry time (seconds since 1970).
 */
public class DBApi {
    private static final String SP_NAME = "wk_game_sdk";
    private static final String LOGIN_URL = "login_url";
    private static final String PAY_URL = "pay_url";
    private static final String LOGOUT_URL = "logout_url";
    private static final String QUIT_URL = "quit_url";
    private static final String DISPLAY_STATUS = "display_status";
    private static final String VERSION = "version";
    private static final String DOWNLOAD_URL = "download_url";
    private static final String FORCE = "force";
    private static final String HTML_VERSION = "html_version";
    private static final String ZIP_DOWNLOAD_URL = "zip_download_url";
    private static final String APP_ID = "appid";
    private static final String TOKEN = "token";
    private static final String EXPIRES = "expires";

    private static final DBApi sInstance = new DBApi();

    private DBApi() {
    }

    public static DBApi getInstance() {
        return sInstance;
    }

    private SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private String read(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    private void save(Context context, String key, String value) {
        // commit blocks until the write finishes and returns whether it worked; that result is
        // ignored here.
        sp(context).edit().putString(key, value).commit();
    }

    public boolean isValueEmpty(String value) {
        // Null and whitespace-only strings both count as empty.
        return value == null || value.trim().length() == 0;
    }

    public boolean isUrlEmpty(Context context) {
        // Only the login URL is tested; the other saved URLs are not checked.
        return isValueEmpty(readLoginUrl(context));
    }

    /** Keeps what the init answer holds. */
    public void saveInitData(Context context, InitBean.DataEntity data) {
        SharedPreferences.Editor editor = sp(context).edit();
        editor.putString(LOGIN_URL, data.getLoginUrl());
        editor.putString(PAY_URL, data.getPayUrl());
        editor.putString(LOGOUT_URL, data.getLogoutUrl());
        editor.putString(QUIT_URL, data.getQuitUrl());
        // A missing section leaves the values saved earlier for it in place; they are not cleared.
        if (data.getUpdateConfig() != null) {
            editor.putString(VERSION, data.getUpdateConfig().getVersion());
            editor.putString(DOWNLOAD_URL, data.getUpdateConfig().getDownloadUrl());
            editor.putInt(FORCE, data.getUpdateConfig().getForce());
        }
        if (data.getHtml5Config() != null) {
            editor.putString(HTML_VERSION, data.getHtml5Config().getVersion());
            editor.putString(ZIP_DOWNLOAD_URL, data.getHtml5Config().getDownloadUrl());
        }
        if (data.getFloatMenuConfig() != null) {
            editor.putInt(DISPLAY_STATUS, data.getFloatMenuConfig().getDisplayStatus());
        }
        editor.commit();
    }

    public void saveLoginUrl(Context context, String url) {
        save(context, LOGIN_URL, url);
    }

    public String readLoginUrl(Context context) {
        return read(context, LOGIN_URL, "");
    }

    public String readPayUrl(Context context) {
        return read(context, PAY_URL, "");
    }

    public String readLogoutUrl(Context context) {
        return read(context, LOGOUT_URL, "");
    }

    public String readQuitUrl(Context context) {
        return read(context, QUIT_URL, "");
    }

    public String readVersion(Context context) {
        return read(context, VERSION, "0");
    }

    public String readDownloadUrl(Context context) {
        return read(context, DOWNLOAD_URL, "");
    }

    public int readForce(Context context) {
        return sp(context).getInt(FORCE, 0);
    }

    public String readHtmlVersion(Context context) {
        String version = read(context, HTML_VERSION, "0");
        // A stored blank version also reads as "0", not only a missing one.
        return isValueEmpty(version) ? "0" : version;
    }

    public String readZipDownloadUrl(Context context) {
        return read(context, ZIP_DOWNLOAD_URL, "");
    }

    public int readDisplayStatus(Context context) {
        return sp(context).getInt(DISPLAY_STATUS, 0);
    }

    public void saveAppId(Context context, String appid) {
        save(context, APP_ID, appid);
    }

    public String readAppId(Context context) {
        return read(context, APP_ID, "");
    }

    public void saveToken(Context context, String token, long expires) {
        // The expiry is kept as its decimal string, and isExpireVaild parses it back with
        // Long.parseLong.
        sp(context).edit().putString(TOKEN, token).putString(EXPIRES, String.valueOf(expires)).commit();
    }

    public String readToken(Context context) {
        return read(context, TOKEN, "");
    }

    public String readExPires(Context context) {
        return read(context, EXPIRES, "");
    }

    public void clearToken(Context context) {
        sp(context).edit().remove(TOKEN).remove(EXPIRES).commit();
    }

    /** True when the saved token's expiry time has passed. */
    public boolean isExpireVaild(Context context) {
        String expires = readExPires(context);
        // No saved expiry counts as expired.
        if (isValueEmpty(expires)) {
            return true;
        }
        // Compares whole seconds: with expires 1000, a clock of 999900 ms gives 999, so the token
        // is not expired yet; from 1000000 ms on it is expired.
        return System.currentTimeMillis() / 1000 >= Long.parseLong(expires);
    }

    /** Drops the saved token once it has expired. */
    public void clearSpOverDue(Context context) {
        // Needs a non-blank token and an expiry that has passed or is missing; then the token and
        // expiry are both removed.
        if (!isValueEmpty(readToken(context)) && isExpireVaild(context)) {
            clearToken(context);
        }
    }
}
