/*
 * Registers a new account and, on success, records it as logged in locally. register sends the
 * username, the encrypted password, the game and channel ids and a device id. The response handler
 * builds a UserInfoBean from the data object and writes the same preference keys as
 * LoginStateSaver. It then notifies the caller's callback and, after that, the SDK's login
 * listener if one is set.
 */
package com.telrevo.api;

import com.telrevo.KxyxSDK;
import com.telrevo.bean.UserInfoBean;
import com.telrevo.http.HttpClient;
import com.telrevo.http.ValueCallBack;
import com.telrevo.util.DeviceIdUtil;
import com.telrevo.util.PasswordUtils;
import com.telrevo.util.SpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RegisterApi {

    public void register(final String username, final String pass, final ValueCallBack<UserInfoBean> callback) {
        final KxyxSDK kxyxSdk = KxyxSDK.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", PasswordUtils.encrypt(pass));
        params.put("game_type", "1");
        params.put("game_id", kxyxSdk.getGameId());
        params.put("unique_flag", DeviceIdUtil.getDeviceId2());
        params.put("channel_id", kxyxSdk.getChannelId());
        HttpClient.request("https://platform.example/api.php?m=public&a=register", params, new ValueCallBack() {
            @Override
            public void onSuccess(Object result) {

                onResponse((JSONObject) result);
            }

            @Override
            public void onFail(String info) {
                callback.onFail(info);
            }

            public void onResponse(JSONObject jsonObject) {
                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                // The saved account comes from the reply's username, not from the username
                // argument.
                String account = jsonObject1.optString("username");
                String nick_name = jsonObject1.optString("nickname");
                String img = jsonObject1.optString("head_img");
                String mobile = jsonObject1.optString("mobile");
                UserInfoBean user = new UserInfoBean(account, nick_name, img);
                SpUtil.put("isAuto", true);
                SpUtil.put("account", account);
                // The stored value is encrypted from the original pass argument, not from anything
                // in the reply.
                SpUtil.put("pass", PasswordUtils.encrypt(pass));
                SpUtil.put("isLogin", true);
                SpUtil.put("nickname", nick_name);
                SpUtil.put("head_img", img);
                SpUtil.put("isLogin", true);
                SpUtil.put("mobile", mobile);
                // The callback runs before the listener, so code in the callback sees the
                // preferences already written but the listener not yet notified.
                callback.onSuccess(user);


                KxyxSDK kxyxSdk = KxyxSDK.getInstance();
                if (kxyxSdk.mOnLoginListener != null) {
                    kxyxSdk.mOnLoginListener.onSuccess(user);
                }



            }
        });
    }
}
