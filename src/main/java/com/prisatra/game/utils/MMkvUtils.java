/*
 * Keeps the session and settings in MMKV's default instance. The user and the user centre are
 * stored as Gson JSON strings under fixed keys, the push client id as plain text, and flags under
 * keys the caller chooses. Login state depends on whether a stored user decodes, so saving a null
 * user reads as logged out.
 */
package com.prisatra.game.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.prisatra.game.bean.UserCenter;
import com.prisatra.game.bean.UserInfo;
import com.tencent.mmkv.MMKV;

/**
 * The stored user (null when logged out), its user centre, the push client id and the app's flags.
 */
public class MMkvUtils {
    private static final String USER_INFO = "user_info";
    private static final String USER_CENTER = "user_center";
    private static final String PUSH_CLIENT_ID = "push_client_id";

    /**
     * True only when the stored user JSON is non-empty and decodes; it parses the JSON again on
     * every call.
     */
    public static boolean isLogin() {
        return getUserInfo() != null;
    }

    public static UserInfo getUserInfo() {
        return fromJson(MMKV.defaultMMKV().decodeString(USER_INFO), UserInfo.class);
    }

    public static void saveUserInfo(UserInfo userInfo) {
        // null is passed through rather than serialised, so it never becomes the JSON text "null".
        MMKV.defaultMMKV().encode(USER_INFO, userInfo == null ? null : new Gson().toJson(userInfo));
    }

    public static UserCenter getUserCenter() {
        return fromJson(MMKV.defaultMMKV().decodeString(USER_CENTER), UserCenter.class);
    }

    public static void saveUserCenter(UserCenter userCenter) {
        MMKV.defaultMMKV().encode(USER_CENTER, userCenter == null ? null : new Gson().toJson(userCenter));
    }

    public static String getPushClientId() {
        return MMKV.defaultMMKV().decodeString(PUSH_CLIENT_ID);
    }

    public static void savePushClientId(String clientId) {
        MMKV.defaultMMKV().encode(PUSH_CLIENT_ID, clientId);
    }

    public static void encode(String key, boolean value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static void encode(String key, String value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    /**
     * A key that was never set reads as false.
     */
    public static boolean decodeBool(String key) {
        return MMKV.defaultMMKV().decodeBool(key);
    }

    private static <T> T fromJson(String json, Class<T> type) {
        // Null or empty text gives null. Otherwise Gson parses it, and text that is not valid JSON
        // for the type makes Gson throw.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, type);
    }
}
