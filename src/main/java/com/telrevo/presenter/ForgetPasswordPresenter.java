/*
 * Resets a password through the phone given at construction. loadBindPhone shows that phone,
 * sendCode asks ForgetPasswordApi for a code sent to it, and resetPassword checks the form and
 * sends phone, code and new password. The phone never changes, so all three steps use the same
 * number.
 */
package com.telrevo.presenter;

import com.telrevo.api.ForgetPasswordApi;
import com.telrevo.http.ValueCallBack;
import com.telrevo.util.PasswordUtils;
import com.telrevo.util.ValidatorUtil;
import com.telrevo.view.ForgetPasswordView;

public class ForgetPasswordPresenter extends BasePresenter {

    private final ForgetPasswordApi model;
    private ForgetPasswordView view;
    private String phone;

    /** phone: the account's bound phone, which LoginActivity hands over. */
    public ForgetPasswordPresenter(ForgetPasswordView view, String phone) {
        this.view = view;
        // A null phone becomes empty, so the view and the requests never receive null.
        this.phone = phone == null ? "" : phone;
        this.model = new ForgetPasswordApi();
    }

    @Override
    public void loadData(String... params) {
    }

    public void loadBindPhone() {
        view.setBindPhone(phone);
    }

    public void sendCode() {
        view.showLoading();
        model.sendCode(phone, new ValueCallBack<String>() {
            @Override
            public void onSuccess(String info) {
                view.hideLoading();
                view.showToast(info);
                view.startCountDown();
            }

            @Override
            public void onFail(String msg) {
                view.hideLoading();
                view.showErrorToast(msg);
            }
        });
    }

    public void resetPassword(String code, String password, String confirmPassword) {
        // Checks run in order and only the first failure is shown; e.g. an empty code with an
        // invalid password reports only the missing code, and nothing is sent.
        if (code.isEmpty()) {
            view.showErrorToast("请输入验证码");
        } else if (!ValidatorUtil.isPassword(password)) {
            view.showErrorToast("请输入正确的密码");
        } else if (!password.equals(confirmPassword)) {
            view.showErrorToast("两次输入的密码不一致");
        } else {
            view.showLoading();
            // Only the output of PasswordUtils.encrypt is sent; confirmPassword serves just the
            // local match.
            model.resetPassword(phone, code, PasswordUtils.encrypt(password), new ValueCallBack<String>() {
                @Override
                public void onSuccess(String info) {
                    view.hideLoading();
                    view.showToast(info);
                    // A successful reset closes this page and returns to the previous one.
                    view.onBackClick();
                }

                @Override
                public void onFail(String msg) {
                    view.hideLoading();
                    view.showErrorToast(msg);
                }
            });
        }
    }
}
