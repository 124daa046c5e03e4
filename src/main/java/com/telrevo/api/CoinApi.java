/*
 * Loads the signed-in user's two balances. getUserCoinInfo posts an empty parameter map to the
 * user-info endpoint, and the response handler reads back_coin and coin from the data object and
 * wraps them in a BalanceInfo for the caller. A failure passes the server message through
 * unchanged.
 */
package com.telrevo.api;

import com.telrevo.bean.BalanceInfo;
import com.telrevo.http.HttpClient;
import com.telrevo.http.ValueCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CoinApi {
    public void getUserCoinInfo(final ValueCallBack<BalanceInfo> callback) {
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
                // Both amounts stay strings exactly as the server sent them, and a missing key
                // becomes an empty string rather than zero.
                String back_coin = jsonObject1.optString("back_coin");
                String coin = jsonObject1.optString("coin");
                BalanceInfo balance = new BalanceInfo(back_coin, coin);
                callback.onSuccess(balance);
            }
        });
    }

}
