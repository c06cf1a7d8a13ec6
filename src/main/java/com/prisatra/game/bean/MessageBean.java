package com.prisatra.game.bean;

/**
 * A service message (kefumsg): page_type 1 account binding, 2 coin rebate, 3 refund, 4 system.
 */
public class MessageBean {
    /**
     * A string, so compare it with "1" to "4", not with int constants.
     */
    private String page_type;
    private String msgcontent;
    private String logtime;

    public String getPage_type() {
        return page_type;
    }

    public String getMsgcontent() {
        return msgcontent;
    }

    public String getLogtime() {
        return logtime;
    }
}
