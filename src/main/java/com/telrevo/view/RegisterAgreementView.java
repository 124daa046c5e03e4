package com.telrevo.view;

/** RegisterAgreementActivity, as StringPresenter drives it. */
public interface RegisterAgreementView extends BaseView {
    void setContent(String content);
}
