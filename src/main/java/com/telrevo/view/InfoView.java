package com.telrevo.view;

import com.telrevo.bean.InfoBean;

/**
 * The user centre as InfoPresenter drives it.
 */
public interface InfoView extends BaseView {
    void setUserInfo(InfoBean info);

    /** "0": nothing unread; anything else: unread messages. */
    void updateFloatLogo(String status);
}
