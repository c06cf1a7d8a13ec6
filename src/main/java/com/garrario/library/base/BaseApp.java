package com.garrario.library.base;

import android.app.Application;

import com.tencent.mmkv.MMKV;

/**
 * Application base of the library: holds the process-wide instance that the utils load through,
 * and opens the key-value store before any screen reads it.
 */
public class BaseApp extends Application {
    public static BaseApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so utils used later in start-up find it. MMKV must be open before any read.
        instance = this;
        MMKV.initialize(this);
    }
}
