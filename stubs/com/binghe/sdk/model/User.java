// Stand-in for the Bing He SDK (sign-in and billing service, not available here): the signed-in
// user as the SDK's login screen hands it over (the runner gives id, name and token).
package com.binghe.sdk.model;

public class User {
    private String user_id;
    private String username;
    private String access_token;

    public User(String user_id, String username, String access_token) {
        this.user_id = user_id;
        this.username = username;
        this.access_token = access_token;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getAccess_token() {
        return access_token;
    }
}
