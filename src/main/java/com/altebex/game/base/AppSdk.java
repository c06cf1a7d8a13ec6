/*
 * Starts the app's SDKs from the Application in one fixed sequence on the calling thread. It sets
 * up CrashUtil and AuthLoginEvent, the Unicorn customer-service chat with its notification
 * options, Umeng analytics and the push manager. It then sets BaseApplication.isInitSdk so other
 * code can tell setup has run. initTencent and initHwPush have empty bodies, so calling them has
 * no effect.
 */
package com.altebex.game.base;

import android.app.Application;
import android.content.Context;

import com.igexin.sdk.PushManager;
import com.garrario.library.base.IdUtils;
import com.garrario.library.utils.ILog;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.prisatra.game.base.BaseApplication;
import com.prisatra.game.event.AuthLoginEvent;
import com.altebex.game.utils.CrashUtil;
import com.altebex.game.utils.GlideImageLoaderC;

public class AppSdk {

    public static void init(Application application) {
        CrashUtil.getInstance().init(application);
        AuthLoginEvent.instance().init();
        Unicorn.init(application, "UNICORN_APP_KEY_PLACEHOLDER", options(), new GlideImageLoaderC(application));
        initTencent(application);
        initUmeng(application);
        initPush(application);
        // Set last, so the flag becomes true only after every preceding call has returned without
        // throwing.
        BaseApplication.isInitSdk = true;
    }

    private static YSFOptions options() {
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        // 点击通知栏跳转到该Activity
        options.statusBarNotificationConfig.notificationEntrance = ServiceMessageActivity.class;
        // 其它选项用默认的
        return options;

    }

    private static void initTencent(Context context) {
    }

    private static void initUmeng(Context context) {
        // The analytics channel name is built from the tgid; for example a tgid of 7 gives
        // CHANNAL_7.
        String channel = "CHANNAL_" + IdUtils.getTgid();
        ILog.d("gPush", "channel:" + channel);
        UMConfigure.init(context, "UMENG_APP_KEY_PLACEHOLDER",
                channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        // AUTO mode lets the analytics SDK record page views itself rather than needing manual
        // page start and end calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(false);
        UMConfigure.setProcessEvent(true);

    }
    private static void initPush(Context context) {
        PushManager.getInstance().initialize(context);
    }

    public static void initHwPush(Context context) {
    }

}
