/*
 * One entry of the communityNewbieTasklist reply: the task's id, name, description, reward in
 * points and status, all as strings. Every field but description has a setter, so an entry can be
 * changed in place after it is parsed.
 */
package com.altebex.game.bean;

/**
 * A task of the task centre: task_status "0" to do, "1" to claim, "10" claimed.
 */
public class CommunityNewbieTasklistBean {
    private String tid;
    private String task_name;
    private String description;
    private String reward_integral;
    /**
     * A string code, so compare with equals: "1" and "10" are distinct codes, not ordered numbers.
     */
    private String task_status;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getDescription() {
        return description;
    }

    public String getReward_integral() {
        return reward_integral;
    }

    public void setReward_integral(String reward_integral) {
        this.reward_integral = reward_integral;
    }

    public String getTask_status() {
        return task_status;
    }

    public void setTask_status(String task_status) {
        this.task_status = task_status;
    }
}
