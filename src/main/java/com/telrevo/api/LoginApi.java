/*
 * Logs a player in by username and password, creates a guest account, or logs in through a
 * third-party sign-in. Every request starts from gameParams, which adds the game id, channel id
 * and a device id, and goes through HttpClient.request. Both login paths save the account to
 * SpUtil before the caller's callback runs. The password login then also notifies KxyxSDK's login
 * listener when one is set.
 */
package com.telrevo.api;

import com.telrevo.KxyxSDK;
import com.telrevo.bean.UserInfoBean;
import com.telrevo.http.HttpClient;
import com.telrevo.http.ValueCallBack;
import com.telrevo.util.DeviceIdUtil;
import com.telrevo.util.SpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import cn.sharesdk.framework.PlatformDb;

public class LoginApi {

    /** Logs in with the (encrypted) password, saves the account and tells the game. */
    public void login(final String username, final String pass, final boolean isAuto, final ValueCallBack<UserInfoBean> callback) {
        Map<String, String> params = gameParams();
        params.put("username", username);
        // The same pass value is stored under "pass" on success, so the saved value matches what
        // the server accepted.
        params.put("password", pass);
        HttpClient.request("https://platform.example/api.php?m=public&a=login", params, new ValueCallBack() {
            @Override
            public void onSuccess(Object result) {
                onResponse((JSONObject) result);
            }

            @Override
            public void onFail(String info) {
                callback.onFail(info);
            }

            // A helper, not an override: onSuccess calls it with the reply cast to JSONObject.
            public void onResponse(JSONObject jsonObject) {
                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                String nick_name = jsonObject1.optString("nickname");
                String img = jsonObject1.optString("head_img");
                UserInfoBean user = new UserInfoBean(username, nick_name, img);
                // isAuto and isLogin are saved with the account so later code can read the login
                // state from SpUtil. Nickname, avatar and mobile come from the reply's data
                // object.
                SpUtil.put("isAuto", isAuto);
                SpUtil.put("account", username);
                SpUtil.put("pass", pass);
                SpUtil.put("isLogin", true);
                SpUtil.put("nickname", nick_name);
                SpUtil.put("head_img", img);
                SpUtil.put("mobile", jsonObject1.optString("mobile"));
                // The caller hears first; then the game's listener gets the same UserInfoBean.
                callback.onSuccess(user);

                KxyxSDK kxyxSdk = KxyxSDK.getInstance();
                if (kxyxSdk.mOnLoginListener != null) {
                    kxyxSdk.mOnLoginListener.onSuccess(user);
                }
            }
        });
    }

    /** A guest account made by the server: its user info (username, password, nickname, head_img, mobile). */
    public void tryPlay(final ValueCallBack<JSONObject> callback) {
        HttpClient.request("https://platform.example/api.php?m=public&a=try_play", gameParams(), new ValueCallBack() {
            @Override
            public void onSuccess(Object result) {
                // Only the data object reaches the caller; unlike the two login paths, nothing is
                // saved here.
                callback.onSuccess(((JSONObject) result).optJSONObject("data"));
            }

            @Override
            public void onFail(String info) {
                callback.onFail(info);
            }
        });
    }

    /** Logs in with the user a sign-in service (QQ, WeChat, Weibo) gave, saves the account and tells the game. */
    public void thirdPartyLogin(String platform, PlatformDb db, final ValueCallBack<UserInfoBean> callback) {
        Map<String, String> params = gameParams();
        params.put("platform", platform);
        // openid, token, name and icon all come from the sign-in service's PlatformDb record.
        params.put("openid", db.getUserId());
        params.put("access_token", db.getToken());
        params.put("nickname", db.getUserName());
        params.put("head_img", db.getUserIcon());
        HttpClient.request("https://platform.example/api.php?m=public&a=third_login", params, new ValueCallBack() {
            @Override
            public void onSuccess(Object result) {
                JSONObject item = ((JSONObject) result).optJSONObject("data");
                UserInfoBean user = new UserInfoBean(item.optString("username"), item.optString("nickname"), item.optString("head_img"));
                // The saved password is the one the server returns in data, not anything taken
                // from the sign-in service.
                new LoginStateSaver().saveLoginState(user.getUsername(), item.optString("password"), user.getNickname(),
                        user.getHead_img(), item.optString("mobile"));
                callback.onSuccess(user);
            }

            @Override
            public void onFail(String info) {
                callback.onFail(info);
            }
        });
    }

    private Map<String, String> gameParams() {
        KxyxSDK kxyxSdk = KxyxSDK.getInstance();
        // A new map on each call, so callers can add their own keys without touching other
        // requests.
        Map<String, String> params = new HashMap<>();
        params.put("game_id", kxyxSdk.getGameId());
        params.put("channel_id", kxyxSdk.getChannelId());
        params.put("unique_flag", DeviceIdUtil.getDeviceId2());
        return params;
    }
}
