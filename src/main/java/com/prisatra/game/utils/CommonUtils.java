package com.prisatra.game.utils;

public class CommonUtils {

    /** A mobile number: 11 characters starting with "1" (as the login screens check it). */
    public static boolean checkNumber(String mobile) {
        return mobile.length() == 11 && mobile.startsWith("1");
    }
}
