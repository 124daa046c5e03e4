/*
 * Keeps a cached uid under the WK_SDK_UID preference. fetchUidByToken exchanges a token for a uid
 * at the platform, stores it and returns it. getSavedUid reads the cached value with an empty
 * string as the default, and clearSavedUid removes it.
 */
package com.telrevo.api;

import com.telrevo.KxyxSDK;
import com.telrevo.http.HttpClient;
import com.telrevo.http.ValueCallBack;
import com.telrevo.util.SpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UidApi {
    /**
     * 读取缓存的UID
     */

    public String getSavedUid() {
        return (String) SpUtil.get("WK_SDK_UID", "");
    }

    /**
     * 通过token获取uid
     *
     * @param callback ValueCallback 回调接口
     */
    public void fetchUidByToken(String token, final ValueCallBack<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appid", KxyxSDK.getInstance().getGameId());
        params.put("token", token);
        // platform is sent as "200" here, whereas FirstLoadApi sends "1".
        params.put("platform", "200");
        HttpClient.request("https://platform.example/api.php?m=public&a=together_user_info", params, new ValueCallBack() {
            @Override
            public void onSuccess(Object result) {

                onResponse((JSONObject) result);
            }

            @Override
            public void onFail(String info) {
                callback.onFail(info);
            }


            public void onResponse(JSONObject jsonObject) {
                // uid is read from the top level of the reply, not from a data object. A missing
                // key yields an empty string, which is cached and returned like any other uid.
                String uid = jsonObject.optString("uid");
                SpUtil.put("WK_SDK_UID", uid);
                callback.onSuccess(uid);
            }
        });
    }

    /**
     * 清空缓存的uid
     */
    public void clearSavedUid() {
        SpUtil.remove("WK_SDK_UID");
    }
}
