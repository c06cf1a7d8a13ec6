package com.prisatra.game.bean;

/**
 * One gold coin transfer (jinbizhuanyilog): when (seconds), the amount and its status.
 */
public class GoldCoinTransRecorBean {
    /**
     * Epoch seconds as text; multiply by 1000 for millisecond date APIs.
     */
    private String addtime;
    private String amout;
    private String status;

    public String getAddtime() {
        return addtime;
    }

    public String getAmout() {
        return amout;
    }

    public String getStatus() {
        return status;
    }
}
