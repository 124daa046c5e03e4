package com.telrevo.view;

/**
 * The screens RegisterPresenter drives: the register form (RegisterActivity, through RegisterFormPresenter)
 * and the try-play account page (TryPlayActivity). Each screen implements its own half; the other
 * half does nothing there.
 */
public interface RegisterView extends RegisterFormView {
    void goToLogin();

    default boolean isNetworkAvailable() {
        return true;
    }

    default boolean isAgreementChecked() {
        return false;
    }

    default void reportLogin() {
    }

    default void reportEvent() {
    }

    default void onClose() {
    }

    default void showAccount(String username) {
    }

    default void exitPage() {
    }

    default void openLoginSdk() {
    }

    default void openCoreSdk() {
    }
}
