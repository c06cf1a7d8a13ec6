package com.prisatra.game;

import static com.prisatra.game.Server.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Screens opened the way the app opens them: from an activity, through the intent it started. */
public final class Screens {

    /** An activity to start screens from, as the app's own callers are. */
    public static Activity host() {
        // A bare activity, created and resumed, with no layout; only the intents it starts are
        // used.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The class name of the screen this activity started last. */
    public static String next(Activity from) {
        // Reading the intent takes it off the queue. This throws NullPointerException when nothing
        // was started.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** The screen this activity started last, which must be of this type, created and shown. */
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the intent the caller started, so the extras it put reach the new screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens a screen the way its caller does: toActivity from another screen, then the intent it started. */
    public static <T extends Activity> T open(Class<T> screen, Consumer<Activity> toActivity) {
        // Forces Server's static block, so the server is up before the screen sends its requests.
        assertNotNull(SERVER);
        Activity caller = host();
        toActivity.accept(caller);
        T activity = open(caller, screen);
        frames();
        return activity;
    }

    /** Lets a few frames pass, so new rows get laid out. */
    public static void frames() {
        // Advances the main looper's clock by 100 ms and runs everything due by then, delayed
        // posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Pulls a list down to refresh it, as the user's finger does. */
    public static void pull(SwipeRefreshLayout refresh) {
        try {
            // Reads the private field mListener by reflection. If the field is renamed, this
            // throws IllegalStateException.
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            // The spinner is turned on first, as after a real pull, because setRefreshing does not
            // call the listener itself.
            refresh.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The game names of the rows laid out in a list. */
    public static List<String> names(RecyclerView list) {
        frames();
        List<String> names = new ArrayList<>();
        // Only children that are laid out count, not every adapter row. Children without
        // tv_gamename are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_gamename);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** Taps a view of a screen and gives what the screen started (null if nothing). */
    public static Intent tap(Activity from, View view) {
        // performClick does not go through touch dispatch, so a covered view still gets the click.
        // finger is the one that respects covers.
        view.performClick();
        return shadowOf(from).getNextStartedActivity();
    }

    /** Taps a view as a finger does: a touch sent through its window at the view's centre, so whatever covers it takes it. */
    public static void finger(View view) {
        frames();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre in window coordinates: a view at (100, 300) sized 200x80 is tapped at (200,
        // 340).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Dispatched from the root, so the normal hit test decides which view gets the touch.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up comes 50 ms after down, a short tap well under the long-press timeout.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        frames();
    }

    /** Whether the dialog or popup shown last shows this text. */
    public static boolean dialogShows(String text) {
        // The latest dialog is checked whether or not it is still showing.
        return ShadowDialog.getLatestDialog() != null && Player.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private Screens() {
    }
}
