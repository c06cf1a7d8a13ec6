/*
 * Process-wide static settings: two fixed keys plus mutable fields with defaults that any class
 * can overwrite at runtime, since none are final.
 */
package com.altebex.game.base;

import com.prisatra.game.bean.AppInitBean;

public class AppConfig {
    public static String APPID = "1502";
    public static long TIME_STAMP = 0;

    public static final String desKey = "DES_KEY_PLACEHOLDER";
    public static final String signKey = "SIGN_KEY_PLACEHOLDER";

    public static String hwpush_token;
    public static int newindex = 2;
    public static int dakaitanchuang = 2;
    public static String status = "1";
    public static int dakaifubiao = 2;
    /**
     * Stays null until some other code assigns it.
     */
    public static AppInitBean.FbList home_fb;
}
