/*
 * Holds a platform's name, icon string and numeric id with plain accessors; unlike the other beans
 * it is not Serializable, and plat_id defaults to 0 rather than null.
 */
package com.prisatra.game.bean;

public class PlatBean {

    private String plat_name;
    private String plat_icon ;
    private int plat_id;

    public String getPlat_name() {
        return plat_name;
    }

    public void setPlat_name(String plat_name) {
        this.plat_name = plat_name;
    }

    public String getPlat_icon() {
        return plat_icon;
    }

    public void setPlat_icon(String plat_icon) {
        this.plat_icon = plat_icon;
    }

    public int getPlat_id() {
        return plat_id;
    }

    public void setPlat_id(int plat_id) {
        this.plat_id = plat_id;
    }
}
