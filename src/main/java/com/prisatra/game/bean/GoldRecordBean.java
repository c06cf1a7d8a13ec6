package com.prisatra.game.bean;

/**
 * One gold coin record (gold_record): the coins added or taken, when (seconds) and why.
 */
public class GoldRecordBean {
    /**
     * Epoch seconds as text; multiply by 1000 before formatting.
     */
    private String logtime;
    private String jiapingtaibi;
    private String remark;

    public String getLogtime() {
        return logtime;
    }

    public String getJiapingtaibi() {
        return jiapingtaibi;
    }

    public String getRemark() {
        return remark;
    }
}
