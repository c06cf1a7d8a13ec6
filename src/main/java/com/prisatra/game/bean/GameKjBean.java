package com.prisatra.game.bean;

/**
 * A finished account (成品号) product of the list (index_more); free 1 means it costs no points.
 */
public class GameKjBean {
    private String unid;
    private String pic;
    private String title;
    private String gamename;
    /**
     * Only 1 means free. Any other value, including 0 when the key is absent, means need_integral
     * points are asked.
     */
    private int free;
    /**
     * Text as sent; parse it before any arithmetic.
     */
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

    public String getGamename() {
        return gamename;
    }

    public int getFree() {
        return free;
    }

    public String getNeed_integral() {
        return need_integral;
    }
}
