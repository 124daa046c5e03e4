/*
 * Loads pages of recharge records through OrderApi and keeps them in the model's order list, which
 * getItems hands to the list view. Each loadData call shows loading and queries with the first
 * argument. It then appends the page or replaces the whole list, depending on how many arguments
 * were passed, and asks the view to redraw.
 */
package com.telrevo.presenter;

import com.telrevo.api.OrderApi;
import com.telrevo.bean.RechargeListBean;
import com.telrevo.view.RechargeRecordView;
import com.telrevo.http.ValueCallBack;

import java.util.List;

public class ListPresenter extends BasePresenter<RechargeListBean.RechargeRecordBean> {
    private OrderApi model;
    private RechargeRecordView view;

    public ListPresenter(RechargeRecordView view) {
        this.view = view;
        model = new OrderApi();
    }

    @Override
    public List<RechargeListBean.RechargeRecordBean> getItems() {
        return model.getOrders();
    }

    @Override
    public void loadData(String... params) {// 只有一个参数时追加数据，多个参数时替换整个列表
        view.showLoading();
        // Callers must pass at least one argument, because params[0] is read here unconditionally.
        model.queryOrders(params[0], new ValueCallBack<RechargeListBean>() {
            @Override
            public void onSuccess(RechargeListBean result) {
                view.hideLoading();
                view.onRecordPageLoaded(result);

                if (params.length < 2) {
                    model.getOrders().addAll(result.getItems());
                    view.notifyDataChanged();
                } else {
                    // Clearing first leaves the list holding only this page's items. For example,
                    // loadData("1") appends page 1's records, while loadData("1", "x") shows page
                    // 1's records alone.
                    model.getOrders().clear();
                    model.getOrders().addAll(result.getItems());
                    view.notifyDataChanged();
                }
            }

            @Override
            public void onFail(String msg) {
                view.hideLoading();
                view.showErrorToast(msg);
                view.hideLoadProgress();
            }
        });

    }

}
