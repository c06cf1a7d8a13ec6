package com.prisatra.game.base;

import android.content.Context;

import com.altebex.game.base.AppSdk;
import com.umeng.analytics.MobclickAgent;

/**
 * Reports the app's events to the analytics service, which (with the other outside SDKs) is set up
 * only once the user has agreed to the privacy terms.
 */
public class AttrUtils {

    public static void pushEventObject(Context context, String event) {
        // The event id goes to the analytics service exactly as given.
        MobclickAgent.onEvent(context, event);
    }

    /** The user has agreed to the privacy terms: the outside SDKs are set up, once. */
    public static void setPrivacyStatus() {
        // Skipped when start-up already ran AppSdk.init on an earlier agreement, so the SDKs are
        // not set up twice.
        if (!BaseApplication.isInitSdk) {
            AppSdk.init(BaseApplication.getInstance());
        }
    }

    /** A permission's outcome; the analytics set-up here reads no device state, so nothing waits on it. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
