/*
 * All seven fields are strings, the status and both times included, so callers parse whatever they
 * compute with.
 */
package com.prisatra.game.bean;

/**
 * One refund application (refundlist): the game, the account and platform, its status and times
 * (seconds).
 */
public class RefundBean {
    private String status;
    /**
     * addtime is when the application was made and edittime when it was last edited. Both are
     * second counts, so "60" becomes 60000 ms for a millisecond-based date formatter.
     */
    private String addtime;
    private String edittime;
    private String gameicon;
    private String gamename;
    private String platname;
    private String plat_username;

    public String getStatus() {
        return status;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getEdittime() {
        return edittime;
    }

    public String getGameicon() {
        return gameicon;
    }

    public String getGamename() {
        return gamename;
    }

    public String getPlatname() {
        return platname;
    }

    public String getPlat_username() {
        return plat_username;
    }
}
