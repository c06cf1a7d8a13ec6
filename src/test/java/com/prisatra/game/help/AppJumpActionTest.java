/*
 * Drives AppJumpAction with banner-style JSON and checks which screen it starts and with which
 * extras. It does this from an activity and from a fragment tab, and checks that unusable input
 * starts nothing.
 */
package com.prisatra.game.help;

import static com.prisatra.game.Screens.host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.garrario.library.base.BaseFragment;
import com.garrario.library.utils.H5Url;
import com.prisatra.game.activity.BindAccountActivity;
import com.prisatra.game.fragment.glodcoin.GlodCoinDetailsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Accounts;

@RunWith(RobolectricTestRunner.class)
public class AppJumpActionTest {

    /**
     * Returns the intent the jump started, read through Robolectric's shadow, which also takes it
     * off the queue. Each call therefore sees only its own jump, and null means nothing was
     * started.
     */
    private static Intent jump(Activity from, String json) {
        new AppJumpAction(from).jumpAction(json);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void aBannerOpensWhatItsPageTypeNames() {
        Accounts.login("13900000641", false);
        Activity a = host();
        assertEquals("7", jump(a, "{\"page_type\":\"gameinfo\",\"jump_target\":\"7\"}").getStringExtra("gameId"));
        assertEquals("1", jump(a, "{\"page_type\":\"gamelist\",\"jump_target\":\"1\"}").getStringExtra("container_id"));
        assertEquals(BindAccountActivity.class.getName(), jump(a, "{\"page_type\":\"userbound\"}").getComponent().getClassName());
        Intent web = jump(a, "{\"page_type\":\"openBrowser\",\"jump_target\":\"http://127.0.0.1/h5/x\",\"title\":\"活动\"}");
        // The url and title extras are joined with a space so that one assertion checks both.
        assertEquals("http://127.0.0.1/h5/x 活动", web.getStringExtra("url") + " " + web.getStringExtra("title"));
        assertEquals(H5Url.kefu, jump(a, "{\"page_type\":\"kefu\"}").getStringExtra("url"));
        assertEquals(H5Url.tkrule, jump(a, "{\"page_type\":\"zhuanti\"}").getStringExtra("url"));

        // built with a tab, it opens pages from the tab's screen
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The tab is added with commitNow so it is attached to the screen before jumpAction runs.
        // The started intent is then read from the hosting activity, not from the host() activity.
        BaseFragment<?> tab = new GlodCoinDetailsFragment("1");
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        new AppJumpAction(tab).jumpAction("{\"page_type\":\"gameinfo\",\"jump_target\":\"7\"}");
        assertEquals("7", shadowOf(screen).getNextStartedActivity().getStringExtra("gameId"));

        // nothing to open: no_jump, a type it does not know, no type, not JSON
        for (String none : new String[]{"{\"page_type\":\"no_jump\"}", "{\"page_type\":\"vip\"}", "{}", "not json"}) {
            // Null holds here only because jump() already took each earlier intent off the queue.
            assertNull(jump(a, none));
        }
    }
}
