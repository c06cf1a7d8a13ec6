package com.prisatra.game.bean;

/**
 * One line of the points history (community_integral_balance); add_time in seconds.
 */
public class IntegralDetaileBean {
    /**
     * Seconds, not milliseconds; multiply by 1000 for date APIs.
     */
    private String add_time;
    /**
     * Text as sent; parse it before any arithmetic.
     */
    private String amount;
    private String remark;

    public String getAdd_time() {
        return add_time;
    }

    public String getAmount() {
        return amount;
    }

    public String getRemark() {
        return remark;
    }
}
