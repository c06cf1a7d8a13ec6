package com.garrario.library.utils;

import android.util.Log;

/**
 * Debug log, written only while isDebug is on.
 */
public class ILog {
    public static boolean isDebug = false;

    public static void d(String tag, String msg) {
        if (isDebug) {
            // String.valueOf turns a null msg into "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        d("ILog", msg);
    }
}
