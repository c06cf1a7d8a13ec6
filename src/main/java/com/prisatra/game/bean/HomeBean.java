package com.prisatra.game.bean;

/**
 * The home page data of the library generation (index_page); its game rows are also what gamelist
 * gives.
 */
public class HomeBean {

    /** A game row of a game list. */
    public static class Gamelist2Bean {
        private String gameid;
        private String gamename;
        private String gameicon;
        private String genre_str;
        private String game_summary;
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

        public String getGenre_str() {
            return genre_str;
        }

        public String getGame_summary() {
            return game_summary;
        }

        public String getPingfen() {
            return pingfen;
        }
    }
}
