/*
 * Payment outcome holding an int code and a message, which getPayResult and setPayResult read and
 * write.
 */
package com.wk.game.bean;

public class WkPayResult {
    private String msg;
    private int code;

    public int getCode() {
        return code;
    }

    public String getPayResult() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setPayResult(String payResult) {
        this.msg = payResult;
    }
}
