package com.umeng.commonsdk;

import android.content.Context;

/** Stand-in for Umeng analytics set-up (com.umeng, not served here): it reports nothing. */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void setProcessEvent(boolean enabled) {
    }
}
