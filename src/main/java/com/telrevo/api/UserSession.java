package com.telrevo.api;

import com.binghe.sdk.model.User;

/**
 * The Bing He user of the current login (login() sets it; pay and role reports read it).
 */
public class UserSession {
    private static User sUser;

    public static void setUser(User user) {
        sUser = user;
    }

    public static User getUser() {
        return sUser;
    }
}
