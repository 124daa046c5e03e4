package com.telrevo.view;

/**
 * What every screen offers its presenter (BaseActivity implements it).
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void showToast(String information);

    void showErrorToast(String error);
}
