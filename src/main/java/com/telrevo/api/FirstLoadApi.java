/*
 * Reports the app's first launch. reportFirstLoad checks a stored isFirst flag and, only while it
 * is false, sends the game id, channel id, a fixed platform value and the device identity to the
 * first-load endpoint. The flag is set to true only in the success handler, so a failed request
 * leaves it false and the next call tries again.
 */
package com.telrevo.api;

import com.telrevo.KxyxSDK;
import com.telrevo.http.HttpClient;
import com.telrevo.http.ValueCallBack;
import com.telrevo.util.NetworkUtil;
import com.telrevo.util.SpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FirstLoadApi {
    public void reportFirstLoad() {
        // The default false means an install that has never stored the flag counts as not yet
        // reported.
        boolean isFirst = (Boolean) SpUtil.get("isFirst", false);
        if (!isFirst) {
            KxyxSDK kxyxSDK = KxyxSDK.getInstance();
            ValueCallBack valueCallBack = new ValueCallBack() {
                @Override
                public void onSuccess(Object result) {
                    onResponse((JSONObject) result);
                }

                @Override
                public void onFail(String info) {

                }

                public void onResponse(JSONObject jsonObject) {
                    SpUtil.put("isFirst", true);
                }
            };
            Map<String, String> param = new HashMap<>();
            param.put("game_id", kxyxSDK.getGameId());
            param.put("channel_id", kxyxSDK.getChannelId());
            param.put("platform", "1");
            param.put("udid", NetworkUtil.getDeviceIdentity());

            HttpClient.request("https://platform.example/api.php?m=select&a=first_load", param, valueCallBack);
        }

    }
}
