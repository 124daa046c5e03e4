/*
 * Immutable holder of a user's profile fields, all kept as strings. Two constructors are provided,
 * one short and one full. toString prints every field.
 */
package com.telrevo.bean;

public class UserInfoBean {
    private String username;
    private String nickname;
    private String head_img;
    private String mobile;
    private String back_coin;
    private String coin;


    /**
     * Short form. It leaves mobile, back_coin and coin null, so their getters return null and
     * toString shows them as 'null'.
     */
    public UserInfoBean(String username, String nickname, String head_img) {
        this.username = username;
        this.nickname = nickname;
        this.head_img = head_img;
    }

    /**
     * Full form. The coin balances stay strings exactly as passed in, with no parsing into
     * numbers.
     */
    public UserInfoBean(String username, String nickname, String head_img, String mobile, String back_coin, String coin) {
        this.username = username;
        this.nickname = nickname;
        this.head_img = head_img;
        this.mobile = mobile;
        this.back_coin = back_coin;
        this.coin = coin;
    }

    public String getBack_coin() {
        return back_coin;
    }

    public String getCoin() {
        return coin;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public String toString() {
        return "UserInfoBean{" +
                "username='" + username + '\'' +
                ", nickname='" + nickname + '\'' +
                ", head_img='" + head_img + '\'' +
                ", mobile='" + mobile + '\'' +
                ", back_coin='" + back_coin + '\'' +
                ", coin='" + coin + '\'' +
                '}';
    }
}
