package com.prisatra.game.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {

    /** A mobile number: 11 characters starting with "1" (as the login screens check it). */
    public static boolean checkNumber(String mobile) {
        // A null mobile throws rather than returning false.
        return mobile.length() == 11 && mobile.startsWith("1");
    }

    /** A server time in seconds, written with the pattern. */
    public static String formatTimeStamp(long seconds, String pattern) {
        // Seconds times 1000 gives the milliseconds Date takes; e.g. 60 is one minute past the
        // epoch.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }
}
