package com.prisatra.game.base;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Reports the app's events to the analytics service.
 */
public class AttrUtils {

    public static void pushEventObject(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }
}
