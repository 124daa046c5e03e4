package com.telrevo.bean;

/**
 * A payment's state for the game: code "1" paid, "0" pending or failed, "2" unpaid, "3" error or
 * cancel, with a message.
 */
public class PayStateBean {
    private String code;
    private String msg;

    public PayStateBean(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
