/*
 * Logs in again with the account and password stored in SpUtil, passing the login to LoginApi
 * flagged as automatic. A success only tells the view. A failure shows the message and then closes
 * the page through onBackClick.
 */
package com.telrevo.presenter;

import com.telrevo.api.LoginApi;
import com.telrevo.bean.UserInfoBean;
import com.telrevo.http.ValueCallBack;
import com.telrevo.util.SpUtil;
import com.telrevo.view.AutoLoginView;

public class AutoLoginPresenter extends BasePresenter {

    private final LoginApi model;
    private AutoLoginView view;

    public AutoLoginPresenter(AutoLoginView view) {
        this.view = view;
        this.model = new LoginApi();
    }

    @Override
    public void loadData(String... params) {
        // autoLogin ignores its arguments, so the login always uses the stored values.
        autoLogin(params);
    }

    // 自动登录: the saved account and (encrypted) password; a refused login goes back to the login page
    public void autoLogin(String... params) {
        String account = (String) SpUtil.get("account", "");
        String pass = (String) SpUtil.get("pass", "");
        // The stored password is passed as is, with true as the automatic-login flag.
        model.login(account, pass, true, new ValueCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean result) {
                view.onLoginSuccess();
            }

            @Override
            public void onFail(String msg) {
                view.showErrorToast(msg);
                view.onBackClick();
            }
        });
    }
}
