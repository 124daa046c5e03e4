package com.telrevo.view;

/**
 * The change password screen as ModifyPwdPresenter drives it.
 */
public interface ModifyPwdView extends BaseView {
    void showToast(String message);

    void backToUserCenter();
}
