package com.telrevo.view;

import com.telrevo.bean.ServiceInfo;

/** CustomerServiceCenterActivity, as CustomerServicePresenter drives it. */
public interface CustomerServiceView extends BaseView {
    void showServiceInfo(ServiceInfo service);
}
