/*
 * Immutable holder for a user's uid, username, platform id, game id and token. All are set once in
 * the constructor and exposed only through getters.
 */
package com.telrevo.bean;

public class UserInfoMixBean {

    private String uid;
    private String username;
    private String platformId;
    private String gameId;
    private String token;

    public UserInfoMixBean(String uid, String username, String platformId, String gameId, String token) {
        this.uid = uid;
        this.username = username;
        this.platformId = platformId;
        this.gameId = gameId;
        this.token = token;
    }

    public String getGameId() {
        return gameId;
    }

    public String getPlatformId() {
        return platformId;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    /**
     * The output includes the token value as well as the ids.
     */
    @Override
    public String toString() {
        return "UserInfoMixBean{" +
                "uid='" + uid + '\'' +
                ", username='" + username + '\'' +
                ", platformId='" + platformId + '\'' +
                ", gameId='" + gameId + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
