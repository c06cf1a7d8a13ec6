/*
 * Read-only container of a title, a picture and its games, filled from JSON by field name. Each
 * field name must match its server key exactly, because no name mapping is shown.
 */
package com.prisatra.game.bean;

import java.util.List;

/**
 * A game container (game_container): its title, picture and games.
 */
public class CollectionBean {
    private String title;
    private String pic;
    private List<GamelistBean> gamelist;

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public List<GamelistBean> getGamelist() {
        return gamelist;
    }

    /**
     * One game in the container, with its summary, genre text and rating.
     */
    public static class GamelistBean {
        private String gameid;
        private String gamename;
        private String gameicon;
        private String game_summary;
        private String genre_str;
        /**
         * The rating is kept as the server's string and is not parsed here.
         */
        private String pingfen;

        public String getGameid() {
            return gameid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getGameicon() {
            return gameicon;
        }

        public String getGame_summary() {
            return game_summary;
        }

        public String getGenre_str() {
            return genre_str;
        }

        public String getPingfen() {
            return pingfen;
        }
    }
}
