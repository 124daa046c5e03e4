/*
 * A screen that, beyond BaseView, shows a fetched balance.
 */
package com.telrevo.view;

import com.telrevo.bean.BalanceInfo;

public interface PayWayView extends BaseView {
    void setBalance(BalanceInfo info);
}
