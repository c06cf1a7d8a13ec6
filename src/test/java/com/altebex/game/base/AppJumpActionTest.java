/*
 * Checks that AppJumpAction turns a JSON jump description into a screen start. A gameinfo page
 * opens the game details with its gameid, and a gamelist page opens the collection with its
 * jump_target. Any other page type, an empty object or text that is not JSON starts nothing.
 */
package com.altebex.game.base;

import static com.prisatra.game.Screens.host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.prisatra.game.activity.CollectionActivity;
import com.prisatra.game.activity.game.GameDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppJumpActionTest {

    private static Intent jump(Activity from, String json) {
        new AppJumpAction(from).jumpAction(json);
        // Robolectric hands over and removes the oldest started intent, so each call sees only
        // what its own jump started, or null.
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void aJumpOpensTheGameOrTheCollectionItNamesAndNothingElse() {
        Activity a = host();
        Intent game = jump(a, "{\"page_type\":\"gameinfo\",\"param\":{\"gameid\":\"7\"}}");
        assertEquals(GameDetailsActivity.class.getName() + " 7", game.getComponent().getClassName() + " " + game.getStringExtra("gameId"));
        Intent collection = jump(a, "{\"page_type\":\"gamelist\",\"jump_target\":\"1\"}");
        assertEquals(CollectionActivity.class.getName() + " 1", collection.getComponent().getClassName() + " " + collection.getStringExtra("container_id"));
        for (String none : new String[]{"{\"page_type\":\"kefu\"}", "{\"page_type\":\"\"}", "{}", "not json"}) {
            assertNull(jump(a, none));
        }
    }
}
