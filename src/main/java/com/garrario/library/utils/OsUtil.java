package com.garrario.library.utils;

import android.os.Build;

/**
 * Tells the vendor systems whose status bar needs their own handling.
 */
public class OsUtil {

    public static boolean isNeedSetStatusBar() {
        return isMIUI() || isFlyme();
    }

    public static boolean isMIUI() {
        // Compares the manufacturer name only, ignoring case.
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isFlyme() {
        // DISPLAY is checked for null before it is lowercased.
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }
}
