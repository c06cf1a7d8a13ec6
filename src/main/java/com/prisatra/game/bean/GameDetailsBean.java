package com.prisatra.game.bean;

import java.util.List;

/**
 * A game's page (game_info): the game, its clients, news and related games; hasbound 0 means the
 * user has bound no platform account yet.
 */
public class GameDetailsBean {
    private BaseBean base;
    private List<GameclientslistBean> gameclientslist;
    private List<NewsListBean> news_list;
    private List<GamelistBean> gamelist;
    private int hasbound;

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
}
