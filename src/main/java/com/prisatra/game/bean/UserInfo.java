/*
 * Keeps the five strings a login reply hands back: token, uid, tgid, auth and username. Each has a
 * getter and there are no setters, so the values stay as parsed.
 */
package com.prisatra.game.bean;

/**
 * The logged-in user as the login replies give it.
 */
public class UserInfo {
    private String token;
    private String uid;
    private String tgid;
    private String auth;
    private String username;

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getTgid() {
        return tgid;
    }

    public String getAuth() {
        return auth;
    }

    public String getUsername() {
        return username;
    }
}
