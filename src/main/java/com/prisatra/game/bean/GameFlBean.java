package com.prisatra.game.bean;

/**
 * A privilege account (特权号) product of the list (index_more2); title is "+"-separated tags.
 */
public class GameFlBean {
    private String cid;
    private String gameicon;
    private String gamename;
    private String genre;
    /**
     * Split on "+" to get the tags; a title with no "+" is one tag.
     */
    private String title;

    public String getCid() {
        return cid;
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

    public String getTitle() {
        return title;
    }
}
