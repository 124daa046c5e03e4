/*
 * Loads the full user profile. getUserDetail posts an empty map to the same getUserInfo endpoint
 * that CoinApi uses. It gathers account, nickname, avatar, mobile, both balances and the message
 * field into an InfoBean. saveUnreadFlag stands apart and stores a given message under IS_UNREAD.
 */
package com.telrevo.api;

import com.telrevo.bean.InfoBean;
import com.telrevo.http.HttpClient;
import com.telrevo.http.ValueCallBack;
import com.telrevo.util.SpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserInfoApi {

    public void getUserDetail(final ValueCallBack<InfoBean> callback) {
        Map<String, String> params = new HashMap<>();
        HttpClient.post("https://platform.example/api.php?m=public&a=getUserInfo", params, new ValueCallBack() {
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
                String account = jsonObject1.optString("username");
                String nick_name = jsonObject1.optString("nickname");
                String img = jsonObject1.optString("head_img");
                String mobile = jsonObject1.optString("mobile");
                String back_coin = jsonObject1.optString("back_coin");
                String coin = jsonObject1.optString("coin");
                // message only goes into the bean; getUserDetail does not store it under
                // IS_UNREAD, which takes a separate saveUnreadFlag call.
                String message = jsonObject1.optString("message");

                InfoBean user = new InfoBean(account, nick_name, img, mobile, back_coin, coin, message);
                
                callback.onSuccess(user);
            }
        });
    }

    public void saveUnreadFlag(String message) {
        // null is stored as "0" and any other value as given; for example, null becomes "0" and
        // "3" stays "3".
        SpUtil.put("IS_UNREAD", message == null ? "0" : message);
    }
}
