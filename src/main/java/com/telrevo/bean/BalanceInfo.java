/*
 * Holds a user's two balances as the strings the server sent, with getters under clearer names.
 */
package com.telrevo.bean;

/**
 * 用户余额：礼券(back_coin)和平台币(coin)
 */
public class BalanceInfo {
    private String back_coin;
    private String coin;

    public BalanceInfo(String back_coin, String coin) {
        this.back_coin = back_coin;
        this.coin = coin;
    }

    public String getCashCouponBalance() {
        return back_coin;
    }

    public String getPlatformBalance() {
        return coin;
    }
}
