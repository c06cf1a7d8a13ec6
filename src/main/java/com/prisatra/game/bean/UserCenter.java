package com.prisatra.game.bean;

/**
 * The user centre (community_user_center / get_userinfo).
 */
public class UserCenter {
    private String mobile;
    private String username;
    private String pingtaibi;

    public String getMobile() {
        return mobile;
    }

    public String getUsername() {
        return username;
    }

    public String getPingtaibi() {
        return pingtaibi;
    }
}
