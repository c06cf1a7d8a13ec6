/*
 * Carries a message's title, content, time, page_type and jump_url. remark is a nested object
 * rather than text, so a message about a claimed account brings that account's details with it.
 */
package com.prisatra.game.bean;

/**
 * A message on a claim (msg_kefumsg); the remark holds the claimed account, if any.
 */
public class OrderMsgBean {
    private String msgtitle;
    private String msgcontent;
    private String logtime;
    private String page_type;
    private String jump_url;
    /**
     * Null when the message has no account attached, so check it before reading its fields.
     */
    private RemarkDTO remark;

    public String getMsgtitle() {
        return msgtitle;
    }

    public String getMsgcontent() {
        return msgcontent;
    }

    public String getLogtime() {
        return logtime;
    }

    public String getPage_type() {
        return page_type;
    }

    public String getJump_url() {
        return jump_url;
    }

    public RemarkDTO getRemark() {
        return remark;
    }

    /**
     * Holds gamename, username and password, a subset of MyUsernumBean's fields.
     */
    public static class RemarkDTO {
        private String gamename;
        private String username;
        private String password;

        public String getGamename() {
            return gamename;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }
    }
}
