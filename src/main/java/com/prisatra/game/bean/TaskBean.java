package com.prisatra.game.bean;

/**
 * A points task as community_newbie_tasklist gives it: task_status 0 to do, 1 to claim, else done.
 */
public class TaskBean {
    private int tid;
    private String task_name;
    private String reward_integral;
    private String task_icon;
    /**
     * An int, so compare it with 0 and 1 directly; any other value counts as done.
     */
    private int task_status;

    public int getTid() {
        return tid;
    }

    public String getTask_name() {
        return task_name;
    }

    public String getReward_integral() {
        return reward_integral;
    }

    public String getTask_icon() {
        return task_icon;
    }

    public int getTask_status() {
        return task_status;
    }
}
