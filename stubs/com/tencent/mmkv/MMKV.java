package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Tencent MMKV (its native library does not load on the JVM): the same key-value
 * calls, kept in the app's SharedPreferences.
 */
public class MMKV {
    private static SharedPreferences prefs;
    private static MMKV defaultMMKV;

    public static String initialize(Context context) {
        prefs = context.getSharedPreferences("mmkv", Context.MODE_PRIVATE);
        defaultMMKV = new MMKV();
        return context.getFilesDir().getAbsolutePath();
    }

    public static MMKV defaultMMKV() {
        // Null before initialize(); MMKV's own defaultMMKV throws IllegalStateException then.
        return defaultMMKV;
    }

    public boolean encode(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public String decodeString(String key) {
        return prefs.getString(key, null);
    }
}
