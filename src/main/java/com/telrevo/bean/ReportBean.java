/*
 * Immutable pair of an integer error code and its message, with a toString that prints both.
 */
package com.telrevo.bean;

public class ReportBean {
    private int err;
    private String errMsg;

    public ReportBean(int err, String errMsg) {
        this.err = err;
        this.errMsg = errMsg;
    }

    public int getErr() {
        return err;
    }

    public String getErrMsg() {
        return errMsg;
    }

    @Override
    public String toString() {
        return "ReportBean{" +
                "err=" + err +
                ", errMsg='" + errMsg + '\'' +
                '}';
    }
}
