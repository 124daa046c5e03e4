package com.telrevo.view;

import com.telrevo.bean.RechargeListBean;

/**
 * The recharge records screen as ListPresenter drives it.
 */
public interface RechargeRecordView extends BaseView {
    void onRecordPageLoaded(RechargeListBean rListBean);

    void notifyDataChanged();

    void hideLoadProgress();
}
