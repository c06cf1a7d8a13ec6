/*
 * Clipboard and apk-install helpers. The installer is launched from the application context.
 */
package com.garrario.library.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.garrario.library.base.BaseApp;

import java.io.File;

public class AppUtils {

    public static void putTextIntoClip(Context context, String text) {
        // The "text" label is only what the system shows for the clip. The copied content is text.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Hands the apk to the package installer.
     */
    public static void installApp(File apk) {
        // The authority must match a FileProvider declared in the manifest as the package name
        // plus ".fileprovider", or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(BaseApp.instance, BaseApp.instance.getPackageName() + ".fileprovider", apk);
        // NEW_TASK is needed to start an activity from the application context. The read grant
        // lets the installer open the content URI.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        BaseApp.instance.startActivity(intent);
    }
}
