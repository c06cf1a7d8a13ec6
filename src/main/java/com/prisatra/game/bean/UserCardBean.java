/*
 * Pairs one game with the cards claimed for it. gameinfo gives name, icon and platform once, and
 * numinfo lists the cards.
 */
package com.prisatra.game.bean;

import java.util.List;

/**
 * The gift cards the user has claimed for one game (user_card).
 */
public class UserCardBean {
    private Gameinfo gameinfo;
    private List<Numinfo> numinfo;

    public Gameinfo getGameinfo() {
        return gameinfo;
    }

    /**
     * Null if the reply omits numinfo, so check it before iterating.
     */
    public List<Numinfo> getNuminfo() {
        return numinfo;
    }

    public static class Gameinfo {
        private String gamename;
        private String gameicon;
        private String platname;

        public String getGamename() {
            return gamename;
        }

        public String getGameicon() {
            return gameicon;
        }

        public String getPlatname() {
            return platname;
        }
    }

    public static class Numinfo {
        /**
         * cardname labels a card and card holds the card itself, both as strings.
         */
        private String cardname;
        private String card;

        public String getCardname() {
            return cardname;
        }

        public String getCard() {
            return card;
        }
    }
}
