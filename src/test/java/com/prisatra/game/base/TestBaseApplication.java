package com.prisatra.game.base;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.arialyy.aria.core.Aria;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Method;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The host's set-up of the app under Robolectric, which takes this class, by its name, in place of
 * BaseApplication for the tests and the start command alike: as a device does, it grants the
 * normal permissions the manifest asks for at install, and its storage has room. A test ends as a
 * process would: its requests (the app's io work) are let finish, so no late reply reaches the next
 * test's screens, and Aria, which outlives a test in the same JVM, drops its tasks.
 */
public class TestBaseApplication extends BaseApplication implements TestLifecycleApplication {
    private static final ThreadPoolExecutor IO = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
            new SynchronousQueue<>(), work -> {
                Thread thread = new Thread(work, "app-io");
                thread.setDaemon(true);
                return thread;
            });
    private static final Scheduler IO_SCHEDULER = Schedulers.from(IO);

    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        ShadowStatFs.registerStats(getExternalFilesDir(null), 1 << 20, 1 << 19, 1 << 19);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> IO_SCHEDULER);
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
        long end = System.currentTimeMillis() + 10000;
        while (IO.getActiveCount() > 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        Aria.download(this).removeAllTask(true);
    }
}
