/*
 * Robolectric tests of MainActivity's tab bar. The main helper resets dialog tracking and builds
 * the activity with an optional "position" extra. shown returns the one fragment that is not
 * hidden. The tests cover switching tabs by hiding and showing fragments, gating feedback and
 * support behind a login, and exiting on a second back press. They also check that a recreated
 * screen shows one tab, that a position selects its tab, that a login event refreshes the points,
 * and that update dialogs are offered, with the forced one unable to be put off.
 */
package com.prisatra.game.activity;

import static com.prisatra.game.Screens.finger;
import static com.prisatra.game.Screens.frames;
import static com.prisatra.game.Screens.next;
import static com.prisatra.game.Server.SERVER;
import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garrario.library.event.LiveDataBus;
import com.prisatra.game.R;
import com.prisatra.game.event.LoginEvent;
import com.prisatra.game.home.ClassificFragment;
import com.prisatra.game.home.HomeFragment;
import com.prisatra.game.home.MeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Accounts;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The main screen as the splash or a product page starts it, with the "position" extra if given. */
    public static MainActivity main(String position) {
        SERVER.getPort();
        // Clearing dialog tracking makes getLatestDialog report only dialogs from this screen.
        ShadowDialog.reset();
        return Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("position", position)).setup().get();
    }

    /** The tab fragment on screen: the one not hidden. */
    public static Fragment shown(MainActivity main) {
        // The reduce turns two or more visible fragments into null, which makes Stream.reduce
        // throw a NullPointerException. With none, get throws NoSuchElementException, so only
        // exactly one shown fragment passes.
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> !f.isHidden()).reduce((a, b) -> null).get();
    }

    private static void back(MainActivity main) {
        // onKeyDown is called directly with a back key-down event instead of going through the
        // dispatch path.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void tabsSwitchByHideAndShowSupportNeedsALoginAndBackTwiceExits() {
        MainActivity main = main(null);
        Fragment home = shown(main);
        assertTrue(home instanceof HomeFragment);
        finger(home.requireView().findViewById(R.id.tv_to_search)); // each tab's entries take a finger's tap
        // The search entry on the home tab starts SearchActivity.
        assertTrue(next(main).endsWith("SearchActivity"));
        main.findViewById(R.id.tab_main_page_2).performClick();
        assertTrue(shown(main) instanceof ClassificFragment);
        RecyclerView games = shown(main).requireView().findViewById(R.id.recyclerView);
        waitFor(() -> games.getChildCount() > 0);
        finger(games.getChildAt(0));
        assertTrue(next(main).endsWith("GameAccountActivity"));
        main.findViewById(R.id.tab_main_page_4).performClick();
        assertTrue(shown(main) instanceof MeFragment);
        finger(shown(main).requireView().findViewById(R.id.tv_feedback));
        // No one is logged in, so the feedback entry on the Me tab leads to AuthLoginActivity.
        assertTrue(next(main).endsWith("AuthLoginActivity")); // feedback, after a login
        main.findViewById(R.id.tab_main_page_1).performClick();
        // The same instance comes back, so switching tabs hides and shows the fragments rather
        // than recreating them.
        assertEquals(home, shown(main));

        main.findViewById(R.id.tab_main_page_3).performClick(); // online support, after a login
        // The login intent for support is read from the application's shadow, not from main's.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName().endsWith("AuthLoginActivity"));
        Accounts.login("13700070001", false);
        main.findViewById(R.id.tab_main_page_3).performClick();
        assertTrue(next(main).endsWith("ServiceMessageActivity"));

        back(main);
        // The first back press only shows a toast built from app_name and leaves the screen open.
        assertEquals("再按一次退出" + main.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRebuiltMainScreenShowsOneTab() {
        main(null).findViewById(R.id.tab_main_page_4).performClick();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        screen.get().findViewById(R.id.tab_main_page_4).performClick();
        // Even though tab 4 was chosen before recreation, the recreated screen shows only the home
        // fragment; shown fails if two are visible.
        assertTrue(shown(screen.recreate().get()) instanceof HomeFragment);
    }

    @Test
    public void aPositionAsksForItsTabAndALoginRefreshesTheUserCentre() {
        MainActivity main = main("2");
        // The "2" extra selects the classification tab and checks its radio button.
        assertTrue(shown(main) instanceof ClassificFragment);
        assertTrue(((RadioButton) main.findViewById(R.id.tab_main_page_2)).isChecked());

        String token = Accounts.login("13700070002", false).getToken();
        // This sign-in gives points that the stored user centre does not know about, so the Me tab
        // first shows the stale 0.
        Accounts.call("api", "community_sign", "token", token); // points the stored centre does not know
        // A new intent with position "4" switches the running screen to the Me tab.
        main.onNewIntent(new Intent(main, MainActivity.class).putExtra("position", "4"));
        TextView points = shown(main).requireView().findViewById(R.id.tv_integral);
        assertEquals("0", points.getText().toString());
        LiveDataBus.get().with("login").setValue(new LoginEvent(LoginEvent.LOGIN, false));
        // Posting a LoginEvent on the "login" channel makes the tab reload the user centre, and
        // the points change from 0.
        waitFor(() -> !"0".equals(points.getText().toString()));
    }

    @Test
    public void aNewerVersionIsOfferedAndAForcedOneCannotBePutOff() {
        try {
            // Version 149 is newer than the release the server is set back to in finally, and
            // false marks it as not forced.
            SERVER.release(149, "1.4.9", false);
            MainActivity main = main(null);
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
            offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // later
            frames();
            // Choosing "later" closes the offer and leaves the main screen open.
            assertFalse(offer.isShowing() || main.isFinishing());

            SERVER.release(150, "1.5.0", true);
            main(null);
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            AlertDialog forced = (AlertDialog) ShadowDialog.getLatestDialog();
            // A forced update cannot be cancelled and hides its "later" button.
            assertFalse(shadowOf(forced).isCancelable());
            assertEquals(View.GONE, forced.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        } finally {
            // The server's release is set back so that later tests see no update.
            SERVER.release(148, "1.4.8", false);
        }
    }
}
