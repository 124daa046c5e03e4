/*
 * loadData ignores its arguments and fetches the user's balances through CoinApi. It hands the
 * BalanceInfo to the view and hides the loading indicator on either outcome.
 */
package com.telrevo.presenter;

import com.telrevo.api.CoinApi;
import com.telrevo.bean.BalanceInfo;
import com.telrevo.http.ValueCallBack;
import com.telrevo.view.PayWayView;

/**
 * 支付方式：获取礼券和平台币余额
 */
public class PayWayPresenter extends BasePresenter {

    private final CoinApi model;
    private PayWayView view;

    public PayWayPresenter(PayWayView view) {
        this.view = view;
        this.model = new CoinApi();
    }

    @Override
    public void loadData(String... params) {
        view.showLoading();
        model.getUserCoinInfo(new ValueCallBack<BalanceInfo>() {
            @Override
            public void onSuccess(BalanceInfo result) {
                view.hideLoading();
                view.setBalance(result);
            }

            @Override
            public void onFail(String msg) {
                view.hideLoading();
                view.showErrorToast(msg);
            }
        });
    }
}
