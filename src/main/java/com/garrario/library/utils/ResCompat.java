package com.garrario.library.utils;

import androidx.core.content.ContextCompat;

import com.garrario.library.base.BaseApp;

/**
 * Resources read through the application, for code that holds no Context.
 */
public class ResCompat {

    public static int getColor(int colorRes) {
        // Resolved against the application, so no activity theme applies.
        return ContextCompat.getColor(BaseApp.instance, colorRes);
    }

    public static String getString(int stringRes) {
        return BaseApp.instance.getString(stringRes);
    }
}
