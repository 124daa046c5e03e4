/*
 * Fetches the customer service contact (a phone number and a QQ number), sending no parameters,
 * and hands it to the caller as a ServiceInfo.
 */
package com.telrevo.api;

import com.telrevo.bean.ServiceInfo;
import com.telrevo.http.HttpClient;
import com.telrevo.http.ValueCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ServiceApi {
    public void getServiceInfo(final ValueCallBack<ServiceInfo> callback) {
        Map<String, String> params = new HashMap<>();
        HttpClient.request("https://platform.example/api.php?m=public&a=service_info", params, new ValueCallBack() {
            @Override
            public void onSuccess(Object result) {
                JSONObject data = ((JSONObject) result).optJSONObject("data");
                // Each field is "" when the data object lacks it; failures pass their text through
                // unchanged.
                callback.onSuccess(new ServiceInfo(data.optString("phone"), data.optString("qq")));
            }

            @Override
            public void onFail(String info) {
                callback.onFail(info);
            }
        });
    }
}
