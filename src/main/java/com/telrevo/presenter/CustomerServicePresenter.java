/*
 * Fetches the customer service contacts from ServiceApi and hands the ServiceInfo to the view,
 * with the loading indicator shown for the request and hidden on either outcome. loadData is the
 * entry point and passes its arguments on, though loadServiceInfo ignores them.
 */
package com.telrevo.presenter;

import com.telrevo.api.ServiceApi;
import com.telrevo.bean.ServiceInfo;
import com.telrevo.http.ValueCallBack;
import com.telrevo.view.CustomerServiceView;

public class CustomerServicePresenter extends BasePresenter {

    private final ServiceApi model;
    private CustomerServiceView view;

    public CustomerServicePresenter(CustomerServiceView view) {
        this.view = view;
        this.model = new ServiceApi();
    }

    @Override
    public void loadData(String... params) {
        loadServiceInfo(params);
    }

    public void loadServiceInfo(String... params) {
        view.showLoading();
        model.getServiceInfo(new ValueCallBack<ServiceInfo>() {
            @Override
            public void onSuccess(ServiceInfo result) {
                view.hideLoading();
                view.showServiceInfo(result);
            }

            @Override
            public void onFail(String msg) {
                view.hideLoading();
                view.showErrorToast(msg);
            }
        });
    }
}
