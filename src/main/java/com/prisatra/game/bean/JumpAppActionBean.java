package com.prisatra.game.bean;

/**
 * A server-driven jump (banner, navigation): what to open (page_type) and its target.
 */
public class JumpAppActionBean {
    private String page_type;
    private String jump_target;
    private String title;

    public String getPage_type() {
        return page_type;
    }

    public String getJump_target() {
        return jump_target;
    }

    public String getTitle() {
        return title;
    }
}
