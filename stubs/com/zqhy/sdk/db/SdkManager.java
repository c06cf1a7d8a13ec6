package com.zqhy.sdk.db;

/**
 * Stand-in for the zqhy SDK's store (not served here): it keeps the app's tgid that is cached in
 * it.
 */
public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();
    private String appTgid;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public void cacheAppTgid(String tgid) {
        appTgid = tgid;
    }
}
