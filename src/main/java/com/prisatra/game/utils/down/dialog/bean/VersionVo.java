package com.prisatra.game.utils.down.dialog.bean;

/**
 * A newer version of the app (get_version): its name, what it brings, where to get it, and
 * isforce 1 when this version may no longer be used.
 */
public class VersionVo {
    private String version;
    private String content;
    private String url;
    /**
     * Any value other than 1 counts as optional; a missing field reads as 0.
     */
    private int isforce;

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public int getIsforce() {
        return isforce;
    }
}
