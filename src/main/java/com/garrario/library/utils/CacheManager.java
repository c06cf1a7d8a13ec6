/*
 * Process-wide holder that builds per-purpose folders under a zq_sdk directory inside the root
 * path from FileManager, creating each folder when it is first asked for. Folders exist for
 * per-user data cache, saved APKs and screenshots.
 */
package com.garrario.library.utils;

import android.content.Context;

import java.io.File;

public class CacheManager {

    private static final String DATA_CACHE_USERNAME = "data_cache_username";

    private Context context;

    /**
     * Volatile together with the double-checked lock in getInstance, so one instance is published
     * to all threads; the Context from the first call is kept and later arguments are ignored.
     */
    private static volatile CacheManager instance;

    private CacheManager(Context context) {
        this.context = context;
    }

    public static CacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager(context);
                }
            }
        }
        return instance;
    }

    public String getInnerSDCardPath() {
        return FileManager.getSdkRootPath(context);
    }

    public File getDataCacheFileDir(String userName) {
        // 用户缓存文件夹，以用户名称为名字
        File userCacheDir = new File(new File(getInnerSDCardPath(), "zq_sdk"), "userCache");
        // Example: for user "player1" the path is <root>/zq_sdk/userCache/player1, with userName
        // used unchanged as one path segment.
        File userDir = new File(userCacheDir, userName);

        if (!userDir.exists()) {
            userDir.mkdirs();
        }

        return userDir;
    }

    public File getApkDir() {
        File apkDir = new File(new File(getInnerSDCardPath(), "zq_sdk"), "saveApk");
        if (!apkDir.exists()) {
            apkDir.mkdirs();
        }

        return apkDir;

    }

    public File getScreenshotsDir() {
        File screenshotsDir = new File(new File(getInnerSDCardPath(), "zq_sdk"), "screenshots");
        if (!screenshotsDir.exists()) {
            screenshotsDir.mkdirs();
        }

        return screenshotsDir;

    }

    public void isVideoFileCache(Context context, String fileName) {

    }


    public void isWPSFileCache(Context context, String fileName) {

    }

}
