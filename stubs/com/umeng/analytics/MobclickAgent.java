package com.umeng.analytics;

/** Stand-in for Umeng's page and event statistics (com.umeng, not served here): it collects nothing. */
public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEvent(android.content.Context context, String eventId) {
    }
}
