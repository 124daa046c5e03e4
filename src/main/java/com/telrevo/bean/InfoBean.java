package com.telrevo.bean;

/**
 * The user centre's view of the signed-in user: values as the server's getUserInfo gives them.
 */
public class InfoBean {
    private String username;
    private String nickname;
    private String head_img;
    /** "null" when no phone is bound. */
    private String mobile;
    /** Cash coupon balance. */
    private String back_coin;
    /** Platform coin balance. */
    private String coin;
    /** Unread flag: "0" nothing unread. */
    private String message;

    public InfoBean(String username, String nickname, String head_img, String mobile, String back_coin, String coin, String message) {
        this.username = username;
        this.nickname = nickname;
        this.head_img = head_img;
        this.mobile = mobile;
        this.back_coin = back_coin;
        this.coin = coin;
        this.message = message;
    }

    public String getUserName() {
        return username;
    }

    public String getVouchers() {
        return back_coin;
    }

    public String getPlatformCoin() {
        return coin;
    }

    public String getPhone() {
        return mobile;
    }

    public String getUnreadFlag() {
        return message;
    }
}
