package com.telrevo.view;

import org.json.JSONObject;

/** LoginActivity, as LoginPresenter drives it. */
public interface LoginView extends BaseView {
    /** The try-play account the server made (its user info). */
    void onLoginSuccess(JSONObject jsonObject);

    /** The account has a bound phone: reset the password through it. */
    void onForgetPassword(String phone);

    /** No bound phone: the customer service centre. */
    void onCustomerService();

    void onBackClick();

    void startSdkService();

    void reportLogin();

    void reportEvent();
}
