package com.telrevo.view;

/** ForgetPasswordHaveBindPhoneActivity, as ForgetPasswordPresenter drives it. */
public interface ForgetPasswordView extends BaseView {
    void setBindPhone(String bindPhone);

    void startCountDown();

    void onBackClick();
}
