package com.prisatra.game.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates the server sends as seconds since the epoch, written in a pattern.
 */
public class TimeUtils {

    public static String getDateToString(long seconds, String pattern) {
        // Seconds times 1000 for Date; e.g. 60 is one minute past the epoch.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }
}
