package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the Tencent QQ SDK (QQ sign-in and share, not served). The app only hands it the
 * result of a QQ share screen (request codes 10103 QQ, 10104 QZone). No QQ app runs here, so the
 * stand-in reads the result it is given: RESULT_OK completes with the intent's "key_response",
 * anything else is a cancel.
 */
public class Tencent {

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != 10103 && requestCode != 10104) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            listener.onComplete(data.getStringExtra("key_response"));
        } else {
            listener.onCancel();
        }
        return true;
    }
}
