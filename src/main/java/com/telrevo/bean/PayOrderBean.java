/*
 * Holds a created order: PayPresenter pays through its URL and keeps its order number for the
 * status query.
 */
package com.telrevo.bean;

/**
 * 平台订单：支付参数或支付链接，以及平台订单号
 */
public class PayOrderBean {
    private String url;
    private String orderSn;

    public PayOrderBean(String url, String orderSn) {
        this.url = url;
        this.orderSn = orderSn;
    }

    public String getUrl() {
        return url;
    }

    public String getOrderSn() {
        return orderSn;
    }
}
