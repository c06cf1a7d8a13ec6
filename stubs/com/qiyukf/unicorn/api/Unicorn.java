package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;

/**
 * Stand-in for Qiyu customer service (com.qiyukf, not served here): init accepts the app's key,
 * options and image loader; opening the service shows its chat screen under the given title;
 * logout ends a visitor session, of which this keeps none.
 */
public class Unicorn {

    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader loader) {
        // Ignores the key and options, which Qiyu's init registers.
        return true;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Intent intent = new Intent(context, ServiceMessageActivity.class).putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void logout() {
    }
}
