/*
 * Login result holding a token and its expiry, read from JSON through Gson's SerializedName keys,
 * plus a helper that builds a server-verification URL.
 */
package com.wk.game.bean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.wk.game.api.DBApi;
import com.wk.game.util.SystemUtils;

public class User {

    /// token的过期时间
    @SerializedName("expires")
    private long expires;
    /// 登录验证token
    @SerializedName("token")
    private String token;

    private String verifyUrl;

    public long getExpires() {
        return expires;
    }

    public String getToken() {
        return token;
    }

    /**
     * Builds the URL from the app id and the token currently stored through DBApi, not from this
     * object's token field.
     */
    public String getVerifyUrl(Context mContext) {
        String mToken = DBApi.getInstance().readToken(mContext);
        return "https://m.gamesdk.example/sdk/serverVerify/?appid=" + SystemUtils.getAPPId(mContext) + "&token=" + mToken;
    }
}
