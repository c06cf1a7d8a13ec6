package com.prisatra.game.bean;

import java.util.List;

/**
 * The category page of the library generation (gamegenrelist): the newest and the hot games, and
 * each genre with its games.
 */
public class ClassificBean {
    /**
     * Each list is null when its key is missing from the reply.
     */
    private List<NewlistBean> newlist;
    private List<HotlistBean> hotlist;
    private List<GenrelistBean> genrelist;

    public List<NewlistBean> getNewlist() {
        return newlist;
    }

    public List<HotlistBean> getHotlist() {
        return hotlist;
    }

    public List<GenrelistBean> getGenrelist() {
        return genrelist;
    }

    /** A new game. */
    public static class NewlistBean {
        private String gameid;
        private String gamename;
        private String gameicon;

        public String getGameid() {
            return gameid;
        }
    }

    /** A hot game. */
    public static class HotlistBean {
        private String gameid;
        private String gamename;
        private String gameicon;

        public String getGameid() {
            return gameid;
        }
    }

    /** A genre and its games; the strip's own entries set their name and order. */
    public static class GenrelistBean {
        /**
         * Read from the reply, except the name and order, which the strip's own entries overwrite
         * through the setters below.
         */
        private String genre_id;
        private String genre_name;
        /**
         * The order is kept as text; parse it before sorting numerically.
         */
        private String orderby;
        private List<GamelistBean> gamelist;

        public String getGenre_id() {
            return genre_id;
        }

        public String getGenre_name() {
            return genre_name;
        }

        /**
         * Exists so the strip can put its own name on a genre.
         */
        public void setGenre_name(String genre_name) {
            this.genre_name = genre_name;
        }

        public String getOrderby() {
            return orderby;
        }

        /**
         * Exists so the strip can set a genre's order.
         */
        public void setOrderby(String orderby) {
            this.orderby = orderby;
        }

        public List<GamelistBean> getGamelist() {
            return gamelist;
        }

        /** A game of the genre. */
        public static class GamelistBean {
            private String gameid;
            private String gamename;
            private String gameicon;
        }
    }
}
