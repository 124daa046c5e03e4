// Stand-in for the Bing He SDK (sign-in and billing service, not available here): the order
// handed to payInit.
package com.binghe.sdk.model;

public class Goods {
    private String orderSn;
    private String gameId;
    private String serverId;
    private String amount;
    private String cpExt;

    public Goods(String orderSn, String gameId, String serverId, String amount) {
        this.orderSn = orderSn;
        this.gameId = gameId;
        this.serverId = serverId;
        this.amount = amount;
    }

    public void setCpExt(String cpExt) {
        this.cpExt = cpExt;
    }

    @Override
    public String toString() {
        return "orderSn=" + orderSn + " gameId=" + gameId + " serverId=" + serverId + " amount=" + amount + " cpExt=" + cpExt;
    }
}
