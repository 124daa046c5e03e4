/*
 * Changes the signed-in user's password on the server, sending both the old and the new password
 * encrypted by PasswordUtils.
 */
package com.telrevo.api;

import com.telrevo.http.HttpClient;
import com.telrevo.http.ValueCallBack;
import com.telrevo.util.PasswordUtils;
import com.telrevo.util.SpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PasswordApi {

    // 修改密码；成功后保存新密码
    public void changePassword(String oldPwd, String newPwd, final ValueCallBack<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("old_password", PasswordUtils.encrypt(oldPwd));
        // Encrypted once and kept final so the success callback can store the very value the
        // server was sent.
        final String newPass = PasswordUtils.encrypt(newPwd);
        params.put("new_password", newPass);
        HttpClient.post("https://platform.example/api.php?m=user&a=change_password", params, new ValueCallBack() {
            @Override
            public void onSuccess(Object result) {
                // The stored "pass" is replaced only on success; a failed change leaves the old
                // value in place.
                SpUtil.put("pass", newPass);
                callback.onSuccess(((JSONObject) result).optString("info"));
            }

            @Override
            public void onFail(String info) {
                callback.onFail(info);
            }
        });
    }
}
