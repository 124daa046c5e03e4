/*
 * Two server steps drive the bind-phone page. sendCheckCode asks BindPhoneApi for a verification
 * code and starts the view's countdown, then bindPhone sends the code with the page's account and
 * password. After a successful bind, a page without an account returns to the user centre. A page
 * with an account saves the login state and starts the SDK pages and service before closing.
 */
package com.telrevo.presenter;

import com.telrevo.api.BindPhoneApi;
import com.telrevo.api.LoginStateSaver;
import com.telrevo.http.ValueCallBack;
import com.telrevo.view.BindPhoneView;

import org.json.JSONObject;

public class BindPhonePresenter extends BasePresenter {
    private BindPhoneApi model;
    private BindPhoneView view;

    public BindPhonePresenter(BindPhoneView view) {
        this.view = view;
        model = new BindPhoneApi();
    }

    @Override
    public void loadData(String... params) {
    }

    // 发送验证码
    public void sendCheckCode(String phone, String type) {
        view.showLoading();
        model.sendCheckCode(phone, type, new ValueCallBack<String>() {
            @Override
            public void onSuccess(String info) {
                view.hideLoading();
                view.showToast(info);
                // The countdown starts only after the server accepted the request, so a failed
                // send shows no countdown.
                view.startCountDown();
            }

            @Override
            public void onFail(String msg) {
                view.hideLoading();
                view.showErrorToast(msg);
            }
        });
    }

    // 绑定手机；试玩账号绑定后直接进入游戏
    public void bindPhone(final String phone, String checkCode) {
        view.showLoading();
        model.bindPhone(view.getAccount(), view.getPassword(), phone, checkCode, new ValueCallBack<String>() {
            @Override
            public void onSuccess(String info) {
                view.hideLoading();
                view.showToast(info);
                // With no account on the page, only the user centre is opened; the login state and
                // SDK are left untouched.
                if (view.getAccount() == null) {
                    view.gotoUserCenter();
                    return;
                }
                JSONObject user;
                try {
                    // User info that does not parse gives an empty object, so nickname and
                    // head_img fall back to optString's empty default.
                    user = new JSONObject(view.getUserInfo());
                } catch (Exception e) {
                    user = new JSONObject();
                }
                // The bound phone is saved with the login state; the SDK pages and service start
                // after saving, and the page exits last.
                new LoginStateSaver().saveLoginState(view.getAccount(), view.getPassword(),
                        user.optString("nickname"), user.optString("head_img"), phone);
                view.openLoginSdk();
                view.openCoreSdk();
                view.startSdkService();
                view.exitPage();
            }

            @Override
            public void onFail(String msg) {
                view.hideLoading();
                view.showErrorToast(msg);
            }
        });
    }
}
