/*
 * Wraps three server calls for a forgotten password: look up the phone bound to a username, send
 * an SMS code to a phone, and set a new password with that code. Each call builds a fresh
 * parameter map, sends it with HttpClient.request and answers through the caller's ValueCallBack.
 * Failure text is passed through unchanged.
 */
package com.telrevo.api;

import com.telrevo.http.HttpClient;
import com.telrevo.http.ValueCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** Forgotten password: the account's bound phone, an SMS code to it, and a new password. */
public class ForgetPasswordApi {

    /** The phone bound to the account, "" when none. */
    public void getBindPhone(String username, final ValueCallBack<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        HttpClient.request("https://platform.example/api.php?m=public&a=get_bind_phone", params, new ValueCallBack() {
            @Override
            public void onSuccess(Object result) {
                // A reply without a data object also yields "", so callers cannot tell it apart
                // from a missing mobile field.
                JSONObject data = ((JSONObject) result).optJSONObject("data");
                callback.onSuccess(data == null ? "" : data.optString("mobile"));
            }

            @Override
            public void onFail(String info) {
                callback.onFail(info);
            }
        });
    }

    public void sendCode(String mobile, ValueCallBack<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        HttpClient.request("https://platform.example/api.php?m=public&a=send_forget_code", params, info(callback));
    }

    /** pass is the encrypted new password. */
    public void resetPassword(String mobile, String code, String pass, ValueCallBack<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("password", pass);
        HttpClient.request("https://platform.example/api.php?m=public&a=reset_password", params, info(callback));
    }

    /**
     * Shared adapter for sendCode and resetPassword: it reduces a successful reply to its info
     * string ("" when that field is absent) and forwards failures as they come.
     */
    private ValueCallBack info(final ValueCallBack<String> callback) {
        return new ValueCallBack() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(((JSONObject) result).optString("info"));
            }

            @Override
            public void onFail(String info) {
                callback.onFail(info);
            }
        };
    }
}
