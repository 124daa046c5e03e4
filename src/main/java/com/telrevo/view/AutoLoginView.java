package com.telrevo.view;

/** AutoLoginActivity, as AutoLoginPresenter drives it. */
public interface AutoLoginView extends BaseView {
    void onLoginSuccess();

    void onBackClick();
}
