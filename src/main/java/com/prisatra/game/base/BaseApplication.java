package com.prisatra.game.base;

import com.garrario.library.base.BaseApp;

/**
 * The app's Application: the library's instance and store come up in BaseApp; the outside SDKs
 * are set up later, after the user agrees, through AppSdk.init (isInitSdk tells whether it ran).
 */
public class BaseApplication extends BaseApp {
    public static boolean isInitSdk = false;

    public static BaseApplication getInstance() {
        return (BaseApplication) instance;
    }
}
