/*
 * Models the newer home page reply as six parts, each a nested type holding just the keys that are
 * read. There is a banner list, a single daily-game object and four item lists. Account sections
 * identify items by unid or cid, the same keys GameKjBean and GameFlBean use. The game section
 * uses gameid.
 */
package com.prisatra.game.bean;

import java.util.List;

/**
 * The home page (index_page2108): banners, the daily game, and the sections of account products
 * and games. A banner's page_type, jump_target and title go to the jump action as its JSON.
 */
public class HomeDataBean {
    private List<SliderList> slider_list;
    /**
     * A single object, not a list, so getMeiri returns null when the reply leaves it out.
     */
    private Meiri meiri;
    private List<TuiJianList> tuijianlist;
    private List<ZhiDeList> zhidelist;
    private List<ZhongBangList> zhongbanglist;
    private List<RemaiList> remailist;

    public List<SliderList> getSlider_list() {
        return slider_list;
    }

    public Meiri getMeiri() {
        return meiri;
    }

    public List<TuiJianList> getTuijianlist() {
        return tuijianlist;
    }

    public List<ZhiDeList> getZhidelist() {
        return zhidelist;
    }

    public List<ZhongBangList> getZhongbanglist() {
        return zhongbanglist;
    }

    public List<RemaiList> getRemailist() {
        return remailist;
    }

    /** A banner. */
    public static class SliderList {
        /**
         * Only pic has a getter. HomeBean reuses this type for its banners, so a field added here
         * appears in both home pages.
         */
        private String pic;
        private String page_type;
        private String jump_target;
        private String title;

        public String getPic() {
            return pic;
        }
    }

    /** The daily game. */
    public static class Meiri {
        private String gameid;
        /**
         * Carries no name or picture, only gameid and remark.
         */
        private String remark;

        public String getGameid() {
            return gameid;
        }

        public String getRemark() {
            return remark;
        }
    }

    /** A recommended finished account. */
    public static class TuiJianList {
        private String unid;
        private String title;
        private String pic;

        public String getUnid() {
            return unid;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }
    }

    /** A finished account worth its points; free 1 costs none. */
    public static class ZhiDeList {
        private String unid;
        private String pic;
        private String title;
        /**
         * free is an int while need_integral is a string. need_integral only matters when free is
         * not 1, and a missing free parses as 0, which counts as not free.
         */
        private int free;
        private String need_integral;

        public String getUnid() {
            return unid;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public int getFree() {
            return free;
        }

        public String getNeed_integral() {
            return need_integral;
        }
    }

    /** A privilege account. */
    public static class ZhongBangList {
        private String cid;
        /**
         * Unlike GameFlBean, carries no gamename or genre, only cid, icon and title.
         */
        private String gameicon;
        private String title;

        public String getCid() {
            return cid;
        }

        public String getGameicon() {
            return gameicon;
        }

        public String getTitle() {
            return title;
        }
    }

    /** A game selling well. */
    public static class RemaiList {
        private String gameid;
        private String gamename;
        /**
         * These games carry pic rather than gameicon, unlike HomeBean's Gamelist2Bean rows.
         */
        private String pic;

        public String getGameid() {
            return gameid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getPic() {
            return pic;
        }
    }
}
