/*
 * Holds what a played-game row shows, all as strings: id, name, icon, pingfen, summary and genre
 * string.
 */
package com.prisatra.game.bean;

/**
 * A game the user has played (mygame).
 */
public class MyGameBean {
    private String gameid;
    private String gamename;
    private String gameicon;
    /**
     * Being a string, pingfen must be parsed by any caller needing a number, allowing for null.
     */
    private String pingfen;
    private String game_summary;
    private String genre_str;

    public String getGameid() {
        return gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public String getGameicon() {
        return gameicon;
    }

    public String getPingfen() {
        return pingfen;
    }

    public String getGame_summary() {
        return game_summary;
    }

    public String getGenre_str() {
        return genre_str;
    }
}
