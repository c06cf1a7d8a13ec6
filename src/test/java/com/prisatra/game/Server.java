package com.prisatra.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.altebex.game.http.HttpHelp;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import server.GameServer;

/** The server stand-in for the tests, and a wait that lets its replies reach the main thread. */
public final class Server {
    public static final GameServer SERVER;

    static {
        try {
            // Started once per JVM, the first time the class is used. Every test shares this one
            // instance, so data left on it carries over between tests.
            SERVER = GameServer.start();
        } catch (java.io.IOException e) {
            // After this, later uses of the class throw NoClassDefFoundError.
            throw new IllegalStateException(e);
        }
    }

    public static void waitFor(BooleanSupplier condition) {
        // A wall-clock limit of 10 s, because replies come from real threads, not from the
        // looper's clock.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs the callbacks that network threads posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // A short sleep gives the network threads time to run between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Takes a step with the server out of reach (a closed port) and waits until the app has seen the failure. */
    public static void offline(Runnable step, BooleanSupplier failed) {
        String server = HttpHelp.BASE_URL;
        // Port 0 picks a free port. The socket closes when the try ends, so nothing listens there
        // and connecting to it is refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            HttpHelp.BASE_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        try {
            step.run();
            waitFor(failed);
        } finally {
            // Restored in finally, even when waitFor times out, so later tests reach the server
            // again.
            HttpHelp.BASE_URL = server;
        }
    }

    private Server() {
    }
}
