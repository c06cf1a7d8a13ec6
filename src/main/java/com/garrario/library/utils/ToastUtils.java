/*
 * Shows short toasts through the application, so callers need no Context. The resource form looks
 * up the string first.
 */
package com.garrario.library.utils;

import android.widget.Toast;

import com.garrario.library.base.BaseApp;

public class ToastUtils {

    public static void show(CharSequence text) {
        Toast.makeText(BaseApp.instance, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int stringRes) {
        show(ResCompat.getString(stringRes));
    }
}
