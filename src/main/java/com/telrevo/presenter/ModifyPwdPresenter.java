/*
 * Changes a password: changePassword checks the three fields locally, then sends the old and new
 * passwords through PasswordApi and returns to the user centre on success.
 */
package com.telrevo.presenter;

import android.text.TextUtils;

import com.telrevo.api.PasswordApi;
import com.telrevo.http.ValueCallBack;
import com.telrevo.util.ValidatorUtil;
import com.telrevo.view.ModifyPwdView;

public class ModifyPwdPresenter extends BasePresenter {
    private PasswordApi model;
    private ModifyPwdView view;

    public ModifyPwdPresenter(ModifyPwdView view) {
        this.view = view;
        model = new PasswordApi();
    }

    @Override
    public void loadData(String... params) {
    }

    public void changePassword(String oldPwd, String newPwd, String confirmPwd) {
        // TextUtils.isEmpty treats null and "" alike. Checks stop at the first failure. Local
        // failures use showToast, while server failures use showErrorToast.
        if (TextUtils.isEmpty(oldPwd)) {
            view.showToast("请输入原密码");
        } else if (!ValidatorUtil.isPassword(newPwd)) {
            view.showToast("新密码须为6-16位字符");
        } else if (!newPwd.equals(confirmPwd)) {
            view.showToast("两次输入的密码不一致");
        } else {
            view.showLoading();
            // confirmPwd never leaves this method; it only guards against a mistyped new password.
            model.changePassword(oldPwd, newPwd, new ValueCallBack<String>() {
                @Override
                public void onSuccess(String info) {
                    view.hideLoading();
                    view.showToast(info);
                    view.backToUserCenter();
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
