/*
 * A bean holding one token string, set and read through accessors.
 */
package com.wk.game.bean;

public class TokenInfo {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
