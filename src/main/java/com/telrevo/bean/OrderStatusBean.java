/*
 * Holds an order's status, total fee, order number and creation time as strings; no getters expose
 * them.
 */
package com.telrevo.bean;

/**
 * 订单状态
 */
public class OrderStatusBean {
    private String status;
    private String total_fee;
    private String order_sn;
    private String create_time;

    public OrderStatusBean(String status, String total_fee, String order_sn, String create_time) {
        this.status = status;
        this.total_fee = total_fee;
        this.order_sn = order_sn;
        this.create_time = create_time;
    }
}
