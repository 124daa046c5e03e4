// Stand-in for the ShuGuo SDK (sign-in and billing service, not available here): the order
// handed to ShuGuoPlatform.pay.
package com.shuguo.sdk;

public class PayParams {
    private int buyNum;
    private int coinNum;
    private int price;
    private int roleLevel;
    private String extension;
    private String productId;
    private String productName;
    private String productDesc;
    private String cpOrderID;
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private String vip;
    private String payNotifyUrl;

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    @Override
    public String toString() {
        return "price=" + price + " buyNum=" + buyNum + " coin=" + coinNum + " level=" + roleLevel + " vip=" + vip
                + " product=" + productId + "/" + productName + "/" + productDesc + " order=" + cpOrderID
                + " role=" + roleId + "/" + roleName + " server=" + serverId + "/" + serverName
                + " ext=" + extension + " notify=" + payNotifyUrl;
    }
}
