package com.prisatra.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.GameServer;

/**
 * The start command (README): starts the server stand-in, then the app under Robolectric (its
 * Application, then the manifest's launcher activity), and prints the screen that shows, with
 * its views and texts, and the dialog on it. Surefire skips it (the name does not end in Test).
 *
 *   mvn -q test-compile exec:exec
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    public static void main(String[] args) throws Exception {
        // first the backend: it binds a free loopback port and points "server.url" at it
        System.out.println("server stand-in on port " + GameServer.start().getPort());
        // Running through JUnitCore gives the test the Robolectric runner and its Android
        // environment, which a plain main would not have.
        Result result = new JUnitCore().run(AppLauncher.class);
        // JUnitCore.run prints nothing by itself, so failures are printed here.
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        // Robolectric's main thread is not a daemon thread: exit explicitly
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest, so the dump follows whichever activity the
        // manifest names.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String activityClass = intent.getComponent().getClassName();
        System.out.println("SDK " + Build.VERSION.SDK_INT + ", application " + app.getClass().getName()
                + ", server " + System.getProperty("server.url") + ", launching " + activityClass);

        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(activityClass);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs what was posted during setup, so the first screen and any dialog it opens are in
        // place before the dump.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("screen: " + activity.getClass().getName());
        // Without a measure and layout pass every size would print as 0x0. The activity window
        // fills the screen, so its height is EXACTLY.
        dump(layOut(activity.getWindow().getDecorView(), View.MeasureSpec.EXACTLY).findViewById(android.R.id.content), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, so only one that is still showing is
        // printed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog on it:");
            // AT_MOST: a dialog takes only the height its content needs, up to the screen's
            // height.
            dump(layOut(dialog.getWindow().getDecorView(), View.MeasureSpec.AT_MOST).findViewById(android.R.id.content), "  ");
        }
    }

    /** Lays a window out on a 1080x1920 screen: the whole height, or as much as it needs. */
    private static View layOut(View root, int heightMode) {
        // The width is always exactly 1080. The 1920 height is either exact or a cap, depending on
        // heightMode.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, heightMode));
        // Laid out to the measured height, so with AT_MOST the window ends where its content does.
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        return root;
    }

    private static void dump(View v, String indent) {
        // GONE and INVISIBLE views are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // This throws Resources.NotFoundException, a RuntimeException, for an id that has
                // no resource entry.
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // id without a name
            }
        }
        line.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v instanceof TextView) {
            // Buttons and edit fields are TextViews too, so their text is printed.
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
