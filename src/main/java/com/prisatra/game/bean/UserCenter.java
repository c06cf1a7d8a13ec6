package com.prisatra.game.bean;

/**
 * The user centre as community_user_center / get_userinfo give it.
 */
public class UserCenter {
    private String username;
    private String mobile;
    private String user_nickname;
    private String user_icon;
    private String real_name;
    private String idcard;
    private CertInfo cert_info;
    private String pingtaibi;

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_icon() {
        return user_icon;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getIdcard() {
        return idcard;
    }

    public CertInfo getCert_info() {
        return cert_info;
    }

    public String getPingtaibi() {
        return pingtaibi;
    }

    public static class CertInfo {
        private String real_name;
        private String idcard;

        public String getReal_name() {
            return real_name;
        }

        public String getIdcard() {
            return idcard;
        }
    }
}
