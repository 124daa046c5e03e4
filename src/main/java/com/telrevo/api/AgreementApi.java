/*
 * Fetches the agreement text from the platform. getAgreement posts a fixed agreement key, and the
 * anonymous callback unwraps the JSON reply and hands the caller only the agreement string from
 * its data object. A failure message passes straight through to the caller.
 */
package com.telrevo.api;

import com.telrevo.http.HttpClient;
import com.telrevo.http.ValueCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AgreementApi {
    public void getAgreement(final ValueCallBack<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("agreement", "注册协议");
        HttpClient.post("https://platform.example/api.php?m=public&a=agreement", params, new ValueCallBack() {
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
                // optString yields an empty string, not null, when the data object lacks the
                // agreement key, so the caller may get "" as a success.
                String result = jsonObject1.optString("agreement");
                callback.onSuccess(result);
            }
        });
    }
}
