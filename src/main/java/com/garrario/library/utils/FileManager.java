/*
 * Resolves the storage root used for cache folders and checks runtime permissions.
 */
package com.garrario.library.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class FileManager {

    public static String getSdkRootPath(Context context) {
        if (hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Both branches return the app's internal files directory.
            return context.getFilesDir().getPath();
        } else {
            return context.getFilesDir().getPath();
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        // Returns false below API 23 (M), where checkSelfPermission is not available.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
