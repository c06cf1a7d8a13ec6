/*
 * Only an icon and a name per game, both strings, read through getters.
 */
package com.prisatra.game.bean;

/**
 * A game searched for often.
 */
public class SearchHotBean {
    private String gameicon;
    private String gamename;

    public String getGameicon() {
        return gameicon;
    }

    public String getGamename() {
        return gamename;
    }
}
