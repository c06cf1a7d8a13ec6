/*
 * Holds one bound platform account record as plain properties, with one getter and setter per
 * field and no validation or derived values. It implements Serializable so instances can go
 * through Java serialization, and every field stays null until its setter is called.
 */
package com.prisatra.game.bean;

import java.io.Serializable;

public class AccountRefundBean implements Serializable {

    private String id;
    private String uid;
    private String plat_username;
    private String plat_id;
    private String status;
    /**
     * Times are kept as raw strings and are never parsed here, so any format checks or comparisons
     * are up to the caller.
     */
    private String bound_time;
    private String edit_time;
    private String edit_aid;
    private String remark;
    private String platname;
    /**
     * Typed Object rather than String, so readers must check or cast the runtime type before using
     * it.
     */
    private Object plat_icon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPlat_username() {
        return plat_username;
    }

    public void setPlat_username(String plat_username) {
        this.plat_username = plat_username;
    }

    public String getPlat_id() {
        return plat_id;
    }

    public void setPlat_id(String plat_id) {
        this.plat_id = plat_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBound_time() {
        return bound_time;
    }

    public void setBound_time(String bound_time) {
        this.bound_time = bound_time;
    }

    public String getEdit_time() {
        return edit_time;
    }

    public void setEdit_time(String edit_time) {
        this.edit_time = edit_time;
    }

    public String getEdit_aid() {
        return edit_aid;
    }

    public void setEdit_aid(String edit_aid) {
        this.edit_aid = edit_aid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPlatname() {
        return platname;
    }

    public void setPlatname(String platname) {
        this.platname = platname;
    }

    public Object getPlat_icon() {
        return plat_icon;
    }

    public void setPlat_icon(Object plat_icon) {
        this.plat_icon = plat_icon;
    }
}
