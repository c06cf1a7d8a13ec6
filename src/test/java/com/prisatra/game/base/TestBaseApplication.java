package com.prisatra.game.base;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The host's set-up of the app under Robolectric, which takes this class, by its name, in place of
 * BaseApplication for the tests and the start command alike: as a device does, it grants the
 * normal permissions the manifest asks for at install, and its storage has room. A test ends as a
 * process would: its requests (the app's io work) are let finish, so no late reply reaches the next
 * test's screens, and Aria, which outlives a test in the same JVM, drops its tasks before the next test begins.
 */
public class TestBaseApplication extends BaseApplication implements TestLifecycleApplication {
    /**
     * Core size 0 with a SynchronousQueue gives each task a running thread and queues none, so
     * getActiveCount covers all io work.
     */
    private static final ThreadPoolExecutor IO = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
            new SynchronousQueue<>(), work -> {
                Thread thread = new Thread(work, "app-io");
                // Daemon threads do not keep the JVM alive after the last test.
                thread.setDaemon(true);
                return thread;
            });
    private static final Scheduler IO_SCHEDULER = Schedulers.from(IO);

    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        // 1 << 20 = 1,048,576 blocks in all, 1 << 19 = 524,288 of them free and available, so a
        // download finds room.
        ShadowStatFs.registerStats(getExternalFilesDir(null), 1 << 20, 1 << 19, 1 << 19);
        // Set before super.onCreate, so io work the app starts there already runs on the counted
        // pool.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> IO_SCHEDULER);
        super.onCreate();
    }

    /**
     * Required by TestLifecycleApplication; nothing is done before a test.
     */
    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        // Pending requests finish first, so none lands after Aria is cleared or on the next test's
        // screens.
        settle(() -> IO.getActiveCount() == 0);
        Aria.download(this).removeAllTask(true); // carried out on Aria's own thread, after the call returns
        // An empty list may also come back as null.
        settle(() -> {
            List<DownloadEntity> tasks = Aria.download(this).getTaskList();
            return tasks == null || tasks.isEmpty();
        });
    }

    /** Waits, ten seconds at most, until the condition holds. */
    private static void settle(BooleanSupplier condition) {
        // 10000 ms at 10 ms a poll: about a thousand checks at most.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
