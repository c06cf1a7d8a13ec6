package com.prisatra.game.utils;

public class CommonUtils {

    /** A mobile number: 11 characters starting with "1" (as the login screens check it). */
    public static boolean checkNumber(String mobile) {
        return mobile.length() == 11 && mobile.startsWith("1");
    }

    /** A time the server sends in seconds, in this pattern. */
    public static String formatTimeStamp(long seconds, String pattern) {
        return TimeUtils.getDateToString(seconds, pattern);
    }
}
