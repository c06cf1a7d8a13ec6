package com.prisatra.game.base;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.arialyy.aria.core.Aria;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Method;

/**
 * The host's set-up of the app under Robolectric, which takes this class, by its name, in place of
 * BaseApplication for the tests and the start command alike: as a device does, it grants the
 * normal permissions the manifest asks for at install, and its storage has room. Aria outlives a
 * test in the same JVM, so its tasks go with the test, as with a new install.
 */
public class TestBaseApplication extends BaseApplication implements TestLifecycleApplication {

    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        ShadowStatFs.registerStats(getExternalFilesDir(null), 1 << 20, 1 << 19, 1 << 19);
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        Aria.download(this).removeAllTask(true);
    }
}
