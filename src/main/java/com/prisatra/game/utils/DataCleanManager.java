package com.prisatra.game.utils;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's caches.
 */
public class DataCleanManager {

    /** Deletes what the internal and the external cache folders hold. */
    public static void clearIntExtCache(Context context) {
        deleteIn(context.getCacheDir());
        deleteIn(context.getExternalCacheDir());
    }

    private static void deleteIn(File dir) {
        // A null folder, such as an absent external cache, is skipped.
        File[] files = dir == null ? null : dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            // Empties a folder before deleting it, since a folder with anything in it cannot be
            // deleted.
            deleteIn(files[i]);
            files[i].delete();
        }
    }
}
