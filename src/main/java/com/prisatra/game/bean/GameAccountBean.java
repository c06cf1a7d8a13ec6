/*
 * Read-only account product filled from JSON by field name. Readers pick the product's id from
 * type, using cid for "3" and unid for "4".
 */
package com.prisatra.game.bean;

/**
 * An account product of one game (dc_gamelist2): type "3" privilege (by cid), "4" finished (by unid).
 */
public class GameAccountBean {
    private String type;
    private String cid;
    private String unid;
    private String gameicon;
    private String gamename;
    private String title;
    private String pic;
    /**
     * Kept as an int, unlike the string fields around it.
     */
    private int free;
    /**
     * The points figure stays a string as sent, so readers parse it if they need a number.
     */
    private String need_integral;

    public String getType() {
        return type;
    }

    public String getCid() {
        return cid;
    }

    public String getUnid() {
        return unid;
    }

    public String getGameicon() {
        return gameicon;
    }

    public String getGamename() {
        return gamename;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public int getFree() {
        return free;
    }

    public String getNeed_integral() {
        return need_integral;
    }
}
