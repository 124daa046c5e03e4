package com.telrevo.view;

/**
 * The bind phone screen as BindPhonePresenter drives it. Account, password and user info are
 * set only in the try-play flow.
 */
public interface BindPhoneView extends BaseView {
    String getAccount();

    String getPassword();

    String getUserInfo();

    void startCountDown();

    void gotoUserCenter();

    void exitPage();

    void openLoginSdk();

    void openCoreSdk();

    void startSdkService();
}
