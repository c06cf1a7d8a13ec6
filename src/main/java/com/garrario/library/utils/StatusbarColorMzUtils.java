/*
 * Switches the status bar icons between dark and light with the standard light-status-bar flag.
 */
package com.garrario.library.utils;

import android.app.Activity;
import android.view.View;

/**
 * Dark or light status bar icons on Flyme.
 */
public class StatusbarColorMzUtils {

    public static void setStatusBarDarkIcon(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        // The current flags are read first, so only the light-status-bar bit changes and the other
        // UI flags stay as they were.
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
