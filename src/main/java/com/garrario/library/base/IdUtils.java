package com.garrario.library.base;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

/**
 * The channel id (tgid) sent with every request. The apk's channel is the manifest meta-data
 * "CHANNEL" unless the server handed another one, kept under tgidMMkvKey; the current tgid is
 * that channel until a login or the server sets another.
 */
public class IdUtils {
    public static String tgidMMkvKey = "apk_tgid";
    private static final String TGID = "tgid";

    public static String getChannelFromApk() {
        // A channel the server saved under tgidMMkvKey wins over the manifest.
        String channel = MMKV.defaultMMKV().decodeString(tgidMMkvKey);
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        try {
            ApplicationInfo info = BaseApp.instance.getPackageManager()
                    .getApplicationInfo(BaseApp.instance.getPackageName(), PackageManager.GET_META_DATA);
            // With no meta-data, or a failed lookup, the result is "". A missing CHANNEL key gives
            // the text "null" through String.valueOf.
            return info.metaData == null ? "" : String.valueOf(info.metaData.get("CHANNEL"));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getTgid() {
        String tgid = MMKV.defaultMMKV().decodeString(TGID);
        // An empty stored tgid falls back to the channel on every read.
        return TextUtils.isEmpty(tgid) ? getChannelFromApk() : tgid;
    }

    public static void setTgid(String tgid) {
        MMKV.defaultMMKV().encode(TGID, tgid);
    }

    public static void initTgid() {
        // Sets the current tgid back to the channel, replacing any tgid set by a login or the
        // server.
        setTgid(getChannelFromApk());
    }
}
