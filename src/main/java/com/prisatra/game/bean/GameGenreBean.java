/*
 * Holds one genre's id and display name as strings, with a getter for each and no setters.
 */
package com.prisatra.game.bean;

/**
 * A game genre (game_genre).
 */
public class GameGenreBean {
    private String genre_id;
    private String genre_name;

    public String getGenre_id() {
        return genre_id;
    }

    public String getGenre_name() {
        return genre_name;
    }
}
