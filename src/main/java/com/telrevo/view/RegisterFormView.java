package com.telrevo.view;

/** The register form (RegisterActivity), as RegisterFormPresenter drives it. */
public interface RegisterFormView extends BaseView {
    boolean isNetworkAvailable();

    boolean isAgreementChecked();

    void startSdkService();

    void reportLogin();

    void reportEvent();

    void onClose();
}
