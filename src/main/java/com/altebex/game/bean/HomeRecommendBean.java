/*
 * Mirrors the choiceHomePage reply that the recommend tab's helpers draw: slides, several game
 * lists, the three collection plaques and the hot genres. None of the types has a setter, so their
 * values come from the parsed reply and not from app code. The slides also carry their tap target
 * through JumpAppActionBean, which AppJumpAction reads.
 */
package com.altebex.game.bean;

import com.prisatra.game.bean.JumpAppActionBean;

import java.util.List;

/**
 * The recommend tab's page (choice_home_page): slides, game lists, collection plaques and genres.
 */
public class HomeRecommendBean {
    private List<SliderBean> slider_list;
    private List<GameBean> hot_list;
    /**
     * One object with three plaques; HomeRecommendCollectionHelp picks one of them by position
     * number.
     */
    private TablePlaqueBean table_plaque;
    private List<GameBean> newest_list;
    private List<GameBean> reserve_list;
    private List<GameBean> more_like;
    private List<GenreBean> hot_genre_list;

    public List<SliderBean> getSlider_list() {
        return slider_list;
    }

    public List<GameBean> getHot_list() {
        return hot_list;
    }

    public TablePlaqueBean getTable_plaque() {
        return table_plaque;
    }

    public List<GameBean> getNewest_list() {
        return newest_list;
    }

    public List<GameBean> getReserve_list() {
        return reserve_list;
    }

    public List<GameBean> getMore_like() {
        return more_like;
    }

    public List<GenreBean> getHot_genre_list() {
        return hot_genre_list;
    }

    /** A slide: its picture, and where a tap leads (page_type, jump_target, param). */
    public static class SliderBean extends JumpAppActionBean {
        /**
         * Address of the slide image; the banner helper shows ic_place_holder until it loads.
         */
        private String pic;

        public String getPic() {
            return pic;
        }
    }

    public static class GameBean {
        /**
         * Passed to GameDetailsActivity when the game's row is tapped.
         */
        private String gameid;
        private String gamename;
        /**
         * Icon address; the row shows ic_place_holder_game until it loads.
         */
        private String gameicon;

        public String getGameid() {
            return gameid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getGameicon() {
            return gameicon;
        }
    }

    /** The collections placed after the hot (1), new (2) and coming (3) games. */
    public static class TablePlaqueBean {
        private PlaqueBean position_1;
        private PlaqueBean position_2;
        private PlaqueBean position_3;

        public PlaqueBean getPosition_1() {
            return position_1;
        }

        public PlaqueBean getPosition_2() {
            return position_2;
        }

        public PlaqueBean getPosition_3() {
            return position_3;
        }
    }

    public static class PlaqueBean {
        /**
         * Handed to CollectionActivity when the plaque's picture is tapped.
         */
        private String container_id;
        /**
         * Used as the title of the plaque's section; pic fills the 120 dp image beneath it.
         */
        private String title;
        private String pic;

        public String getContainer_id() {
            return container_id;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }
    }

    public static class GenreBean {
        /**
         * Passed, together with genre_name, to GameClassificActivity when the genre's name is
         * tapped.
         */
        private String genre_id;
        private String genre_name;

        public String getGenre_id() {
            return genre_id;
        }

        public String getGenre_name() {
            return genre_name;
        }
    }
}
