/*
 * Read from the JSON of a banner or navigation entry, whose page_type, jump_target and title keys
 * it shares.
 */
package com.prisatra.game.bean;

/**
 * A server-driven jump (banner, navigation): what to open (page_type) and its target.
 */
public class JumpAppActionBean {
    private String page_type;
    private String jump_target;
    private String title;
    private ParamBean param;

    public String getPage_type() {
        return page_type;
    }

    public String getJump_target() {
        return jump_target;
    }

    public String getTitle() {
        return title;
    }

    public ParamBean getParam() {
        return param;
    }

    /**
     * A nested object holding only a gameid. getParam returns null when the JSON has no param key.
     */
    public static class ParamBean {
        private String gameid;

        public String getGameid() {
            return gameid;
        }
    }
}
