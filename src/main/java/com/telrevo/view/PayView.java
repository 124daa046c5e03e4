/*
 * Gives a presenter the hosting activity and ways to open pay URLs or close the page.
 */
package com.telrevo.view;

import com.telrevo.ui.BaseActivity;

public interface PayView extends BaseView {
    void startWechatPay(String url);

    void startUnionPay(String url);

    BaseActivity getActivity();

    void finishPayPage();
}
