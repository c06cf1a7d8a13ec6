package com.prisatra.game.bean;

/**
 * A genre of the account platform (game_genre on the trade host); "不限" has no id.
 */
public class GenerBean {
    private String genre_id;
    private String genre_name;

    public String getGenre_id() {
        return genre_id;
    }

    public String getGenre_name() {
        return genre_name;
    }

    /**
     * Returns this so the "不限" entry, which has no id, can be built and added in one expression.
     */
    public GenerBean setGenre_name(String genre_name) {
        this.genre_name = genre_name;
        return this;
    }
}
