package com.telrevo.presenter;

import com.telrevo.api.OrderApi;
import com.telrevo.bean.RechargeListBean;
import com.telrevo.view.ListView2;
import com.telrevo.http.ValueCallBack;

import java.util.List;

public class ListPresenter extends BasePresenter<RechargeListBean.RechargeRecordBean> {
    private OrderApi model;
    private ListView2 view;

    public ListPresenter(ListView2 view) {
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
        model.queryOrders(params[0], new ValueCallBack<RechargeListBean>() {
            @Override
            public void onSuccess(RechargeListBean result) {
                view.hideLoading();
                view.showData(result);

                if (params.length < 2) {
                    model.getOrders().addAll(result.getItems());
                    view.refreshList();
                } else {
                    model.getOrders().clear();
                    model.getOrders().addAll(result.getItems());
                    view.refreshList();
                }
            }

            @Override
            public void onFail(String msg) {
                view.hideLoading();
                view.showError(msg);
                view.showLoadFailed();
            }
        });

    }

}
