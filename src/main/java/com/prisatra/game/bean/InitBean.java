/*
 * Holds two strings, status and oldtgid, read only through getters.
 */
package com.prisatra.game.bean;

public class InitBean {
    private String status;
    private String oldtgid;

    public String getStatus() {
        return status;
    }

    public String getOldtgid() {
        return oldtgid;
    }
}
