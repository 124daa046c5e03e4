/*
 * Holds registration data parsed from a JSON string and drives a RegisterView through login and
 * entry. parseUserInfo fills the username, password, nickname, head image and mobile fields.
 * showCredentials, the getters and register all read those fields, so they see null until it has
 * run. login checks the agreement box and passes the account and password to a new
 * RegisterFormPresenter. register shows loading, opens and starts the SDK views, closes the page,
 * saves the parsed fields through LoginStateSaver, then opens the core SDK.
 */
package com.telrevo.presenter;

import android.text.TextUtils;

import com.telrevo.api.LoginStateSaver;
import com.telrevo.view.RegisterView;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPresenter extends BasePresenter {

    private LoginStateSaver model; // 业务模型类
    private RegisterView view; // 视图接口类
    private String username;
    private String password;
    private String nickname;
    private String headImg;
    private String mobile;

    public RegisterPresenter(RegisterView view) {
        this.view = view;
        this.model = new LoginStateSaver();
    }

    @Override
    public void loadData(String... params) {
    }

    // 解析用户信息
    public void parseUserInfo(String jData) {
        try {
            JSONObject item = new JSONObject(jData);
            // optString does not throw on a missing key; it returns an empty string, which the
            // check below catches for username and password.
            username = item.optString("username");
            nickname = item.optString("nickname");
            headImg = item.optString("head_img");
            password = item.optString("password");
            mobile = item.optString("mobile");
            // Only username and password are required, and fields parsed before a failed check
            // keep their values.
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                view.showErrorToast("");
                view.hideLoading();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            view.showErrorToast("");
            view.hideLoading();
        }
    }

    public void showCredentials() {
        String credentialText = "" + username + "" + password;
        view.showAccount(credentialText);
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    // 注册: the register form's checks and request stand in RegisterFormPresenter
    public void login(String account, String password) {
        if (!view.isAgreementChecked()) {
            view.showErrorToast("请先阅读并同意用户协议");
            return;
        }
        new RegisterFormPresenter(view).loadData(account, password);
    }

    // 试玩账号进入游戏
    public void register() {
        view.showLoading();
        view.showErrorToast("");
        view.openLoginSdk();
        view.startSdkService();
        view.exitPage();
        model.saveLoginState(username, password, nickname, headImg, mobile);
        view.openCoreSdk();
    }


}
