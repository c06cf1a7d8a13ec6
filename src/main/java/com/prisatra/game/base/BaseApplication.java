package com.prisatra.game.base;

import com.altebex.game.base.AppSdk;
import com.garrario.library.base.BaseApp;
import com.prisatra.game.utils.MMkvUtils;

/**
 * The app's Application: the library's instance and store come up in BaseApp (the tgid is read
 * from them and the manifest's CHANNEL when asked for); the outside SDKs are set up only after the
 * user agrees, through AppSdk.init (isInitSdk tells whether it ran): here at once when the
 * agreement was given on an earlier start, else by the splash once it is given.
 */
public class BaseApplication extends BaseApp {
    /**
     * Static, so it is false again in every new process until AppSdk.init runs.
     */
    public static boolean isInitSdk = false;

    public static BaseApplication getInstance() {
        return (BaseApplication) instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // True only when the agreement was stored on an earlier start. On a first start the splash
        // runs AppSdk.init once the user agrees.
        if (MMkvUtils.decodeBool("agreement_yes")) {
            AppSdk.init(this);
        }
    }
}
