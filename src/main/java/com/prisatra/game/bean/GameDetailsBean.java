/*
 * Holds the answers of both detail requests in one read-only shape, filled from JSON by field
 * name. Which fields are filled depends on the request. A game page fills base, the clients, the
 * news, the related games and hasbound. A product or card page fills type, free, need_integral,
 * gameinfo, unkzinfo, cardlist and list. Fields that a response does not carry stay null, or zero
 * for the ints.
 */
package com.prisatra.game.bean;

import java.util.List;

/**
 * A game's page (game_info): the game, its clients, news and related games; hasbound 0 means the
 * user has bound no platform account yet. An account product's or gift card game's page (gameinfo)
 * fills the other half: type 3 privilege account, 4 finished account, its game, its pictures, cards
 * and products like it.
 */
public class GameDetailsBean {
    /**
     * Filled only by the game-page request.
     */
    private BaseBean base;
    private List<GameclientslistBean> gameclientslist;
    private List<NewsListBean> news_list;
    private List<GamelistBean> gamelist;
    private int hasbound;
    /**
     * An int here. AccountGetSuccessActivity takes the type as a string and tests it against "3",
     * so a caller passing it on converts it.
     */
    private int type;
    private int free;
    private String need_integral;
    private GameinfoBean gameinfo;
    private UnkzinfoBean unkzinfo;
    /**
     * The game's gift cards, null when the response carries none.
     */
    private List<Card> cardlist;
    /**
     * The similar products. AccountGetSuccessActivity receives this list and serialises it to JSON
     * for its Intent.
     */
    private List<ListDTO> list;

    public BaseBean getBase() {
        return base;
    }

    public List<GameclientslistBean> getGameclientslist() {
        return gameclientslist;
    }

    public List<NewsListBean> getNews_list() {
        return news_list;
    }

    public List<GamelistBean> getGamelist() {
        return gamelist;
    }

    public int getHasbound() {
        return hasbound;
    }

    public int getType() {
        return type;
    }

    public int getFree() {
        return free;
    }

    public String getNeed_integral() {
        return need_integral;
    }

    public GameinfoBean getGameinfo() {
        return gameinfo;
    }

    public UnkzinfoBean getUnkzinfo() {
        return unkzinfo;
    }

    public List<Card> getCardlist() {
        return cardlist;
    }

    public List<ListDTO> getList() {
        return list;
    }

    /** The game itself; its screenshots are null where it has fewer than five. */
    public static class BaseBean {
        private String gameid;
        private String gamename;
        private String gameicon;
        private String video_pic;
        private String video_url;
        private String game_description;
        private String game_summary;
        private String genre_str;
        private String is_tui;
        private String pingfen;
        /**
         * The five screenshots are separate fields rather than a list, so readers check each one
         * for null in turn.
         */
        private String screenshot1;
        private String screenshot2;
        private String screenshot3;
        private String screenshot4;
        private String screenshot5;

        public String getGameid() {
            return gameid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getGameicon() {
            return gameicon;
        }

        public String getVideo_pic() {
            return video_pic;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getGame_description() {
            return game_description;
        }

        public String getGame_summary() {
            return game_summary;
        }

        public String getGenre_str() {
            return genre_str;
        }

        public String getIs_tui() {
            return is_tui;
        }

        public String getPingfen() {
            return pingfen;
        }

        public String getScreenshot1() {
            return screenshot1;
        }

        public String getScreenshot2() {
            return screenshot2;
        }

        public String getScreenshot3() {
            return screenshot3;
        }

        public String getScreenshot4() {
            return screenshot4;
        }

        public String getScreenshot5() {
            return screenshot5;
        }
    }

    /** A client (platform version) of the game; discount "10" means none. */
    public static class GameclientslistBean {
        private String platname;
        private String plat_icon;
        private String download_url;
        /**
         * A string, so a value of "10" (no discount) is compared as text unless parsed first.
         */
        private String discount;
        private String tui_qianbao;
        private String tui_xianjin;

        public String getPlatname() {
            return platname;
        }

        public String getPlat_icon() {
            return plat_icon;
        }

        public String getDownload_url() {
            return download_url;
        }

        public String getDiscount() {
            return discount;
        }

        public String getTui_qianbao() {
            return tui_qianbao;
        }

        public String getTui_xianjin() {
            return tui_xianjin;
        }
    }

    /** A news item; color is the "#RRGGBB" of its tag title2. */
    public static class NewsListBean {
        private String title;
        private String title2;
        /**
         * A colour string meant for parsing into the tag's text colour, so it must keep the
         * #RRGGBB form.
         */
        private String color;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getTitle2() {
            return title2;
        }

        public String getColor() {
            return color;
        }

        public String getUrl() {
            return url;
        }
    }

    /** A related game. */
    public static class GamelistBean {
        private String gameid;
        private String gamename;
        private String gameicon;
        private String genre_str;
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

        public String getPingfen() {
            return pingfen;
        }
    }

    /** The product's game; plat_id "3" has no cards. */
    public static class GameinfoBean {
        private String gameid;
        private String gamename;
        private String platname;
        /**
         * Compared as a string, so "3" must match exactly.
         */
        private String plat_id;
        private String gamedes;
        private String title;
        /**
         * Picture urls for the product page, kept in the server's order.
         */
        private List<String> pics;
        private String linghaoliucheng;

        public String getGameid() {
            return gameid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getPlatname() {
            return platname;
        }

        public String getPlat_id() {
            return plat_id;
        }

        public String getGamedes() {
            return gamedes;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getPics() {
            return pics;
        }

        public String getLinghaoliucheng() {
            return linghaoliucheng;
        }
    }

    /** A finished account: title, pictures, and when it may be claimed (seconds; "" or "0" now). */
    public static class UnkzinfoBean {
        private String title;
        private List<String> pics;
        /**
         * A string in which both "" and "0" mean the account can be claimed now, so readers test
         * both before treating it as a number of seconds.
         */
        private String cangettime;

        public String getTitle() {
            return title;
        }

        public List<String> getPics() {
            return pics;
        }

        public String getCangettime() {
            return cangettime;
        }
    }

    /** A gift card of the game. */
    public static class Card {
        private String cardid;
        private String cardname;
        private String cardcontent;
        private String youxiaoqi;

        public String getCardid() {
            return cardid;
        }

        public String getCardname() {
            return cardname;
        }

        public String getCardcontent() {
            return cardcontent;
        }

        public String getYouxiaoqi() {
            return youxiaoqi;
        }
    }

    /** A product like this one. */
    public static class ListDTO {
        /**
         * GameDetailsActivity.toActivityForUnid opens a similar product by this value.
         */
        private String unid;
        private String pic;
        private String title;

        public String getUnid() {
            return unid;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }
    }
}
