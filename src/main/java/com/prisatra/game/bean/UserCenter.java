/*
 * Holds profile fields, certification, the pingtaibi and points balances, and the sign-in state.
 * real_name and idcard appear both at top level and inside cert_info, so a reader must choose
 * which copy it uses.
 */
package com.prisatra.game.bean;

import java.util.List;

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
    /**
     * A nested object that is null when the reply leaves it out.
     */
    private CertInfo cert_info;
    /**
     * pingtaibi and integral are strings, so any arithmetic on them needs parsing and a null
     * check.
     */
    private String pingtaibi;
    // points: balance, the days signed in this 7-day round, 1 = signed today, the points of each day
    private String integral;
    /**
     * sign_days and sign_status are ints, so a missing key parses as 0, which reads as no days
     * signed and not signed today.
     */
    private int sign_days;
    private int sign_status;
    /**
     * Can be null if the key is absent, so check it before indexing.
     */
    private List<Integer> integral_amount_arr;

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

    public String getIntegral() {
        return integral;
    }

    public int getSign_days() {
        return sign_days;
    }

    public int getSign_status() {
        return sign_status;
    }

    public List<Integer> getIntegral_amount_arr() {
        return integral_amount_arr;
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
