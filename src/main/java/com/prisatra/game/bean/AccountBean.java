/*
 * Read-only holder of a claimed account's username and password, filled by name from JSON.
 */
package com.prisatra.game.bean;

/**
 * A claimed game account (usernumget).
 */
public class AccountBean {
    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
