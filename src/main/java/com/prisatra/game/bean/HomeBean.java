/*
 * Groups the home page reply into four lists: banners, navigation entries, featured games and
 * plain game rows. The banner type is borrowed from HomeDataBean, while the other three are nested
 * here. Each getter returns its list as parsed, so a key missing from the reply gives null rather
 * than an empty list. No setters are shown, so nothing here changes after parsing.
 */
package com.prisatra.game.bean;

import java.util.List;

/**
 * The home page data of the library generation (index_page); its game rows are also what gamelist
 * gives. Its banners are those of the other home page (HomeDataBean.SliderList).
 */
public class HomeBean {
    /**
     * Shares HomeDataBean.SliderList with the other home page, so any change to that class changes
     * how these banners are read too.
     */
    private List<HomeDataBean.SliderList> slider_list;
    private List<TutuiListBean> tutui_list;
    private List<Gamelist1Bean> gamelist1;
    private List<Gamelist2Bean> gamelist2;

    public List<HomeDataBean.SliderList> getSlider_list() {
        return slider_list;
    }

    public List<TutuiListBean> getTutui_list() {
        return tutui_list;
    }

    public List<Gamelist1Bean> getGamelist1() {
        return gamelist1;
    }

    public List<Gamelist2Bean> getGamelist2() {
        return gamelist2;
    }

    /** A navigation entry; its JSON goes to the jump action. */
    public static class TutuiListBean {
        private String pic;
        private String title;
        /**
         * page_type and jump_target have no getters. They are the same key names JumpAppActionBean
         * reads, which is how an entry's JSON can be read as a jump.
         */
        private String page_type;
        private String jump_target;

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }
    }

    /** A featured game. */
    public static class Gamelist1Bean {
        private String gameid;
        private String pic;
        private String gamename;
        private String genre_str;
        private String game_summary;
        /**
         * pingfen and is_tui are strings, so any numeric or flag use has to parse them and allow
         * for null.
         */
        private String pingfen;
        private String is_tui;

        public String getGameid() {
            return gameid;
        }

        public String getPic() {
            return pic;
        }

        public String getGamename() {
            return gamename;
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

        public String getIs_tui() {
            return is_tui;
        }
    }

    /** A game row of a game list. */
    public static class Gamelist2Bean {
        private String gameid;
        private String gamename;
        /**
         * Unlike the featured games, which carry only pic, a list row also has gameicon.
         */
        private String gameicon;
        private String genre_str;
        private String game_summary;
        private String pingfen;
        private String pic;
        private String is_tui;
        /**
         * discount exists only on list rows and is a string, so any arithmetic needs parsing
         * first.
         */
        private String discount;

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

        public String getPic() {
            return pic;
        }

        public String getIs_tui() {
            return is_tui;
        }

        public String getDiscount() {
            return discount;
        }
    }
}
