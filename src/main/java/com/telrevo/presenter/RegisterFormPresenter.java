/*
 * loadData is the register action: params[0] is the username and params[1] the password. Input is
 * checked locally, then the network, and only then does RegisterApi register the account. A
 * success reports the login and the event, starts the SDK service and closes the form.
 */
package com.telrevo.presenter;

import com.telrevo.api.RegisterApi;
import com.telrevo.bean.UserInfoBean;
import com.telrevo.view.RegisterFormView;
import com.telrevo.http.ValueCallBack;
import com.telrevo.util.ValidatorUtil;

public class RegisterFormPresenter extends BasePresenter {

    private RegisterFormView view;
    private final RegisterApi model;

    public RegisterFormPresenter(RegisterFormView view) {
        this.view = view;
        this.model = new RegisterApi();
    }

    @Override
    public void loadData(String... params) {
        // Checks stop at the first failure; e.g. an empty username with an invalid password shows
        // only the username message.
        if (params[0].isEmpty()) {
            view.showErrorToast("请输入用户名");
        } else if (params[1].isEmpty()) {
            view.showErrorToast("");
        } else if (!ValidatorUtil.isUsername(params[0])) {
            view.showErrorToast("请输入正确的用户名");
        } else if (!ValidatorUtil.isPassword(params[1])) {
            view.showErrorToast("请输入正确的密码");
        } else {
            // Network state is checked only after the input passed, so bad input is reported even
            // offline.
            if (!view.isNetworkAvailable()) {
                view.showErrorToast("");
            } else {
                view.showLoading();
                model.register(params[0], params[1], new ValueCallBack<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean result) {
                        view.hideLoading();
                        // Success steps run in this order: login report, message, event report,
                        // service start, then the form closes.
                        view.reportLogin();
                        view.showErrorToast("");
                        view.reportEvent();
                        view.startSdkService();
                        view.onClose();
                    }

                    @Override
                    public void onFail(String msg) {
                        view.showErrorToast(msg);
                        view.hideLoading();
                    }
                });
            }
        }
    }
}
