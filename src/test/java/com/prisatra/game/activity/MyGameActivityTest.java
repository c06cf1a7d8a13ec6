/*
 * Robolectric tests for the screen that lists the games a logged-in user downloaded. Each download
 * goes through GameDetailsPresenter.addgamelog, and the helper waits until the presenter's
 * observer receives a reply. MyGameActivity is then opened, and the test checks its list by game
 * name, its order, and the intent that a row click starts. A second test checks that a logged-out
 * caller is sent to LoginActivity.
 */
package com.prisatra.game.activity;

import static com.prisatra.game.Screens.names;
import static com.prisatra.game.Screens.open;
import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrario.library.bean.BaseResult;
import com.prisatra.game.R;
import com.prisatra.game.activity.game.GameDetailsActivity;
import com.prisatra.game.activity.me.LoginActivity;
import com.prisatra.game.persenter.GameDetailsPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.Accounts;

@RunWith(RobolectricTestRunner.class)
public class MyGameActivityTest {

    /** What the game details screen sends when the user downloads a game. */
    private static void downloaded(String gameId) {
        // The presenter is hosted by a bare FragmentActivity, so no details screen is laid out.
        Activity details = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // The list is copy-on-write so that waitFor can read it while the observer appends
        // replies.
        List<BaseResult> replies = new CopyOnWriteArrayList<>();
        GameDetailsPresenter presenter = new GameDetailsPresenter(details);
        presenter.observe(r -> replies.add((BaseResult) r));
        presenter.addgamelog(gameId);
        // Blocks until the first reply arrives; only that first reply has to be ok, and any later
        // ones are not checked.
        waitFor(() -> !replies.isEmpty());
        assertTrue(replies.get(0).isOk());
    }

    @Test
    public void theGamesTheUserDownloaded() {
        // Logs in first, so the downloads below count for this account.
        Accounts.login("13900000611", false);
        downloaded("2");
        downloaded("5");
        MyGameActivity activity = open(MyGameActivity.class, MyGameActivity::toActivity);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refresh);
        // The list is read only once the refresh indicator stops, which is when the first load has
        // ended.
        waitFor(() -> !refresh.isRefreshing());
        // The later download comes first: row 0 is game 5 and row 1 is game 2, as the click on row
        // 1 below confirms through its gameId extra.
        assertEquals(Arrays.asList("幻域奇缘", "星辰卡牌"), names(list));
        list.getChildAt(1).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2", details.getStringExtra("gameId"));

        // played again, a game comes first the next time
        downloaded("2");
        // Game 2 was downloaded again, so a freshly opened screen should list it ahead of game 5.
        MyGameActivity again = open(MyGameActivity.class, MyGameActivity::toActivity);
        waitFor(() -> !((SwipeRefreshLayout) again.findViewById(R.id.refresh)).isRefreshing());
        assertEquals(Arrays.asList("星辰卡牌", "幻域奇缘"), names(again.findViewById(R.id.recyclerView)));
    }

    @Test
    public void loggedOutItOpensLogin() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // No login happens in this test, so toActivity starts LoginActivity from the caller
        // instead of MyGameActivity.
        MyGameActivity.toActivity(caller);
        assertEquals(LoginActivity.class.getName(), shadowOf(caller).getNextStartedActivity().getComponent().getClassName());
    }
}
