/*
 * A process-wide uncaught-exception handler that appends each crash's time, thread name and stack
 * trace to crash.log in the app's files folder. It then passes the crash to the handler that was
 * installed before it. init must run first, because it supplies the application used to find the
 * folder and it installs the handler.
 */
package com.altebex.game.utils;

import android.app.Application;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Records an uncaught exception in files/crash.log, then hands it to the handler that was there
 * before (which ends the process).
 */
public class CrashUtil implements Thread.UncaughtExceptionHandler {
    private static final CrashUtil INSTANCE = new CrashUtil();
    private Application application;
    private Thread.UncaughtExceptionHandler previous;

    public static CrashUtil getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
        // Without this check, a second init would store this handler as its own previous handler
        // and pass each crash back to itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        // The file is opened in append mode, so crashes add up across runs. A write failure is
        // swallowed so the crash is still handed on.
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(application.getFilesDir(), "crash.log"), true))) {
            out.println(new Date() + " " + thread.getName());
            e.printStackTrace(out);
        } catch (IOException ignored) {
        }
        // When no handler existed before init, the crash stops here after being logged.
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
