// Stand-in for the ShuGuo SDK (sign-in and billing service, not available here): the signed-in
// user as the SDK's login screen hands it over (the runner gives id, name and token).
package com.shuguo.sdk.verify;

public class UToken {
    private String userID;
    private String username;
    private String token;

    public UToken(String userID, String username, String token) {
        this.userID = userID;
        this.username = username;
        this.token = token;
    }

    public String getUserID() {
        return userID;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }
}
