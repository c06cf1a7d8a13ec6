/*
 * One claimed account, held as plain strings: the game and its icon, the platform and server, and
 * the login username and password.
 */
package com.prisatra.game.bean;

/**
 * A game account the user has claimed (my_usernum).
 */
public class MyUsernumBean {
    private String gameicon;
    private String gamename;
    /**
     * platname and servername place the account, next to the game it belongs to.
     */
    private String platname;
    private String servername;
    private String username;
    private String password;

    public String getGameicon() {
        return gameicon;
    }

    public String getGamename() {
        return gamename;
    }

    public String getPlatname() {
        return platname;
    }

    public String getServername() {
        return servername;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
