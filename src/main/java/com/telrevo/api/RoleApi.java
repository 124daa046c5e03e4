/*
 * Reports role events for the current account to the platform. reportUpgrade and reportRoleCreate
 * build the same parameter set: game id, the account read back from preferences by getAccount, the
 * server and role fields, and level. reportRoleCreate adds create_role_time, and each posts to its
 * own endpoint. Results go to the SDK's upgrade or create-role listener, each only when set,
 * rather than to a caller callback. A success passes a ReportBean holding the server's err code
 * and errmsg.
 */
package com.telrevo.api;

import com.telrevo.KxyxSDK;
import com.telrevo.bean.ReportBean;
import com.telrevo.http.HttpClient;
import com.telrevo.http.ValueCallBack;
import com.telrevo.util.SpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RoleApi {
    public String getAccount() {
        // Reads the account saved by LoginStateSaver or RegisterApi, or an empty string when none
        // is stored, so a report made before any login goes out with an empty username.
        return (String) SpUtil.get("account", "");
    }

    public void reportUpgrade(String server_name, String server_id, String role_name, String role_id, String level) {
        final KxyxSDK kxyxSdk = KxyxSDK.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("game_id", kxyxSdk.getGameId());
        String account = getAccount();
        params.put("username", account);
        params.put("server_name", server_name);
        params.put("server_id", server_id);
        params.put("role_id", role_id);
        params.put("role_name", role_name);
        params.put("level", level);
        HttpClient.request("https://platform.example/api.php?m=player&a=upgrade", params, new ValueCallBack() {
            @Override
            public void onSuccess(Object result) {
                onResponse((JSONObject) result);
            }

            @Override
            public void onFail(String info) {
                // With no upgrade listener set, a failure is dropped silently.
                if (kxyxSdk.mOnUpgradeListener != null) {
                    kxyxSdk.mOnUpgradeListener.onFail(info);
                }
            }

            public void onResponse(JSONObject jsonObject) {
                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                // optInt returns 0 when err is missing or not a number, so a reply without err
                // reads as code 0.
                int errId = jsonObject1.optInt("err");
                String msg = jsonObject1.optString("errmsg");
                ReportBean reportBean = new ReportBean(errId, msg);


                // The bean is passed on as a success whatever err holds, so telling server errors
                // apart is left to the listener.
                if (kxyxSdk.mOnUpgradeListener != null) {
                    kxyxSdk.mOnUpgradeListener.onSuccess(reportBean);
                }

            }
        });
    }

    public void reportRoleCreate(String server_name, String server_id, String create_role_time, String role_name, String role_id, String level) {
        final KxyxSDK kxyxSdk = KxyxSDK.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("game_id", kxyxSdk.getGameId());
        String account = getAccount();
        params.put("username", account);
        params.put("server_name", server_name);
        params.put("server_id", server_id);
        params.put("create_role_time", create_role_time);
        params.put("role_id", role_id);
        params.put("role_name", role_name);
        params.put("level", level);
        HttpClient.request("https://platform.example/api.php?m=player&a=rolecreate", params, new ValueCallBack() {
            @Override
            public void onSuccess(Object result) {
                onResponse((JSONObject) result);
            }

            @Override
            public void onFail(String info) {
                if (kxyxSdk.mOnCreateRoleListener != null) {
                    kxyxSdk.mOnCreateRoleListener.onFail(info);
                }
            }

            // Reads the reply the same way as the upgrade report; only the listener that receives
            // it differs.
            public void onResponse(JSONObject jsonObject) {
                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                int errId = jsonObject1.optInt("err");
                String msg = jsonObject1.optString("errmsg");
                ReportBean reportBean = new ReportBean(errId, msg);


                if (kxyxSdk.mOnCreateRoleListener != null) {
                    kxyxSdk.mOnCreateRoleListener.onSuccess(reportBean);
                }

            }
        });
    }
}
