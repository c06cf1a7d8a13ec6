package com.umeng.analytics;

/** Stand-in for Umeng's page statistics (com.umeng, not served here): it collects nothing. */
public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
