/*
 * Plain data holder whose fields each have a matching getter and setter that store and return the
 * value unchanged. There is no validation, and unset fields keep Java's defaults of zero or null.
 */
package com.altebex.game.bean;

public class CommunityTaskBean {
    private int sign_status;
    private int today_pay_status;
    /**
     * Unlike the other status fields this one is a String, so callers must compare text rather
     * than numbers.
     */
    private String today_pay_100_status;
    private int newbie_task_status;
    private String center_illustration;
    /**
     * Held as a single String, not a list; any parsing into items is up to the reader.
     */
    private String trial_list;
    /**
     * Stored independently of trial_list; nothing here keeps the count and the list consistent.
     */
    private int trial_count;

    public int getSign_status() {
        return sign_status;
    }

    public void setSign_status(int sign_status) {
        this.sign_status = sign_status;
    }

    public int getToday_pay_status() {
        return today_pay_status;
    }

    public void setToday_pay_status(int today_pay_status) {
        this.today_pay_status = today_pay_status;
    }

    public String getToday_pay_100_status() {
        return today_pay_100_status;
    }

    public void setToday_pay_100_status(String today_pay_100_status) {
        this.today_pay_100_status = today_pay_100_status;
    }

    public int getNewbie_task_status() {
        return newbie_task_status;
    }

    public void setNewbie_task_status(int newbie_task_status) {
        this.newbie_task_status = newbie_task_status;
    }

    public String getCenter_illustration() {
        return center_illustration;
    }

    public void setCenter_illustration(String center_illustration) {
        this.center_illustration = center_illustration;
    }

    public String getTrial_list() {
        return trial_list;
    }

    public void setTrial_list(String trial_list) {
        this.trial_list = trial_list;
    }

    public int getTrial_count() {
        return trial_count;
    }

    public void setTrial_count(int trial_count) {
        this.trial_count = trial_count;
    }
}
