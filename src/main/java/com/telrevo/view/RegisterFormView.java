package com.telrevo.view;

/** The register form (RegisterActivity), as LoginPresenter2 drives it. */
public interface LoginView2 extends BaseView {
    boolean isNetworkAvailable();

    boolean isAgreementChecked();

    void startSdkService();

    void reportLogin();

    void reportEvent();

    void onClose();
}
