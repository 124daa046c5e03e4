/*
 * Asks the server for an SMS check code to bind a phone, then submits the phone and that code to
 * bind it. Both calls report through the caller's ValueCallBack: the reply's info string on
 * success, or the failure text passed through unchanged.
 */
package com.telrevo.api;

import com.telrevo.http.HttpClient;
import com.telrevo.http.ValueCallBack;
import com.telrevo.util.PasswordUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BindPhoneApi {

    // 发送绑定手机的验证码
    public void sendCheckCode(String phone, String type, final ValueCallBack<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("type", type);
        // On success only the reply's info field reaches the caller; optString gives "" when that
        // field is absent.
        HttpClient.post("https://platform.example/api.php?m=user&a=bind_code", params, new ValueCallBack() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(((JSONObject) result).optString("info"));
            }

            @Override
            public void onFail(String info) {
                callback.onFail(info);
            }
        });
    }

    /**
     * Binds the phone to the signed-in account, or to account / password when given (the try-play
     * account, not signed in yet).
     */
    public void bindPhone(String account, String password, String phone, String checkCode, final ValueCallBack<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("code", checkCode);
        ValueCallBack answer = new ValueCallBack() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(((JSONObject) result).optString("info"));
            }

            @Override
            public void onFail(String info) {
                callback.onFail(info);
            }
        };
        String url = "https://platform.example/api.php?m=user&a=bind_phone";
        // With no account, the request carries only phone and code and goes through
        // HttpClient.post. With an account, it also carries the account name and the password
        // encrypted by PasswordUtils, and goes through HttpClient.request.
        if (account == null) {
            HttpClient.post(url, params, answer);
        } else {
            params.put("username", account);
            params.put("password", PasswordUtils.encrypt(password));
            HttpClient.request(url, params, answer);
        }
    }
}
