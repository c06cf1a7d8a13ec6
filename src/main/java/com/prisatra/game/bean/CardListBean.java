/*
 * Read-only holder of one card game's ids, icon, name and genre, filled from JSON by field name,
 * so the fields keep the server's key names.
 */
package com.prisatra.game.bean;

/**
 * A game with gift cards (cardlist), by game and platform.
 */
public class CardListBean {
    private String gameid;
    /**
     * CardActivity passes this together with gameid to CardDetailsActivity, so both identify the
     * card list.
     */
    private String plat_id;
    private String gameicon;
    private String gamename;
    private String genre;

    public String getGameid() {
        return gameid;
    }

    public String getPlat_id() {
        return plat_id;
    }

    public String getGameicon() {
        return gameicon;
    }

    public String getGamename() {
        return gamename;
    }

    public String getGenre() {
        return genre;
    }
}
