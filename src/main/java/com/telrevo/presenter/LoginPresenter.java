/*
 * Drives the login page through four actions. Password login and third-party login both end in
 * loginCallBack. tryPlay asks LoginApi for a guest account, and confirmAccount looks up the phone
 * bound to an account to choose between the reset-password and customer-service pages. Every
 * server call shows the loading indicator first and hides it in its callback. Third-party login
 * goes through ShareSDK authorization before the platform server is contacted.
 */
package com.telrevo.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.telrevo.api.LoginApi;
import com.telrevo.api.ForgetPasswordApi;
import com.telrevo.bean.UserInfoBean;
import com.telrevo.http.ValueCallBack;
import com.telrevo.util.PasswordUtils;
import com.telrevo.util.SpUtil;
import com.telrevo.util.ValidatorUtil;
import com.telrevo.view.LoginView;

import org.json.JSONObject;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class LoginPresenter extends BasePresenter {

    private final LoginApi model;
    private final ForgetPasswordApi passwordModel;
    private LoginView view;

    public LoginPresenter(LoginView view) {
        this.view = view;
        this.model = new LoginApi();
        this.passwordModel = new ForgetPasswordApi();
    }

    @Override
    public void loadData(String... params) {
    }

    // 登录: params = {account, password}; a password filled in from the last login is the saved (encrypted) one
    public void login(boolean isAuto, String[] params) {
        // Only the account is trimmed; the password is compared and sent exactly as typed.
        String account = params[0].trim();
        String password = params[1];
        // saved is true only when both fields equal the stored pair, meaning the password box
        // still holds the stored, already encrypted value. E.g. stored "a1" and P with fields "a1
        // " and P gives true; changing the account to "b2" gives false, so P is checked and
        // encrypted like typed input.
        boolean saved = account.equals(SpUtil.get("account", "")) && password.equals(SpUtil.get("pass", ""));
        // Checks stop at the first failure, showing one message and sending nothing.
        if (account.isEmpty()) {
            view.showErrorToast("请输入用户名");
        } else if (password.isEmpty()) {
            view.showErrorToast("");
        } else if (!ValidatorUtil.isUsername(account)) {
            view.showErrorToast("请输入正确的用户名");
        } else if (!saved && !ValidatorUtil.isPassword(password)) {
            view.showErrorToast("请输入正确的密码");
        } else {
            view.showLoading();
            // Encrypting only typed input keeps a saved password from being encrypted twice.
            model.login(account, saved ? password : PasswordUtils.encrypt(password), isAuto, loginCallBack());
        }
    }

    // 试玩: the server makes a guest account, shown on the try-play page
    public void tryPlay() {
        view.showLoading();
        model.tryPlay(new ValueCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                view.hideLoading();
                // The unparsed JSONObject from LoginApi goes to the view; no login state is
                // handled here.
                view.onLoginSuccess(result);
            }

            @Override
            public void onFail(String msg) {
                view.hideLoading();
                view.showErrorToast(msg);
            }
        });
    }

    // 忘记密码: the account's bound phone, or the customer service centre when it has none
    public void confirmAccount(String account) {
        // Input of only spaces counts as empty, and the server receives the trimmed account.
        if (TextUtils.isEmpty(account.trim())) {
            view.showErrorToast("请输入用户名");
            return;
        }
        view.showLoading();
        passwordModel.getBindPhone(account.trim(), new ValueCallBack<String>() {
            @Override
            public void onSuccess(String phone) {
                view.hideLoading();
                // An empty answer and the literal text "null" both mean no bound phone, so either
                // opens customer service.
                if (TextUtils.isEmpty(phone) || "null".equals(phone)) {
                    view.onCustomerService();
                } else {
                    view.onForgetPassword(phone);
                }
            }

            @Override
            public void onFail(String msg) {
                view.hideLoading();
                view.showErrorToast(msg);
            }
        });
    }

    // 第三方登录 (QQ.NAME, Wechat.NAME, SinaWeibo.NAME): ShareSDK's sign-in, then the platform server
    public void thirdPartyLogin(final String platformName) {
        // Each listener call is posted to the main looper before touching the view, whatever
        // thread ShareSDK calls it on.
        final Handler main = new Handler(Looper.getMainLooper());
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform, int action, HashMap<String, Object> result) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        view.showLoading();
                        // platform.getDb() carries the authorized platform's stored account data
                        // to LoginApi, and the same loginCallBack as password login finishes the
                        // flow.
                        model.thirdPartyLogin(platformName, platform.getDb(), loginCallBack());
                    }
                });
            }

            @Override
            public void onError(Platform platform, int action, final Throwable error) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        view.showErrorToast("授权失败");
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int action) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        view.showErrorToast("取消授权");
                    }
                });
            }
        });
        // The listener is set before this call because showUser starts the authorization that
        // reports back to it.
        platform.showUser(null);
    }

    /**
     * A new callback for each login. On success it starts the SDK service, reports the login and
     * the event, then closes the page, in that order. On failure the page stays open with the
     * message.
     */
    private ValueCallBack<UserInfoBean> loginCallBack() {
        return new ValueCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean result) {
                view.hideLoading();
                view.showToast("登录成功");
                view.startSdkService();
                view.reportLogin();
                view.reportEvent();
                view.onBackClick();
            }

            @Override
            public void onFail(String msg) {
                view.hideLoading();
                view.showErrorToast(msg);
            }
        };
    }
}
