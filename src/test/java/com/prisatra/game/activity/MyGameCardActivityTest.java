/*
 * Robolectric test for the screen that lists the gift cards a user claimed, grouped by game.
 * Claims are made directly against the test server through Accounts.call. The test then checks the
 * logged-out redirect to AuthLoginActivity, the empty-state row, that a repeated claim adds
 * nothing, the nested per-game list, and that the copy button puts the bare code on the clipboard.
 */
package com.prisatra.game.activity;

import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prisatra.game.Lists;
import com.prisatra.game.R;
import com.prisatra.game.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Accounts;

@RunWith(RobolectricTestRunner.class)
public class MyGameCardActivityTest {

    /**
     * Starts the screen from host and picks up the started activity. It returns only after
     * refreshLayout stops refreshing, so the list holds loaded data.
     */
    private static MyGameCardActivity open(Activity host) {
        MyGameCardActivity.toActivity(host);
        MyGameCardActivity screen = Screens.open(host, MyGameCardActivity.class);
        waitFor(() -> !((SwipeRefreshLayout) screen.findViewById(R.id.refreshLayout)).isRefreshing());
        return screen;
    }

    @Test
    public void claimedCardsAreListedByGameAndCopied() {
        Activity host = Screens.host();
        MyGameCardActivity.toActivity(host);
        // No account is logged in yet, so the screen redirects to the auth login screen.
        assertEquals(AuthLoginActivity.class.getName(), Screens.next(host));

        String token = Accounts.login("13700040041", false).getToken();
        View empty = open(host).getWindow().getDecorView();
        // Before any claim, the list has a single row whose tv_msg carries the empty message.
        assertEquals("暂无礼包", ((TextView) Lists.row(empty, R.id.recyclerView, 0).findViewById(R.id.tv_msg)).getText().toString());

        Accounts.call("api", "getcard", "token", token, "cardid", "1");
        Accounts.call("api", "getcard", "token", token, "cardid", "2");
        // Card 1 is claimed a second time; the nested list below still holds 2 cards, not 3.
        Accounts.call("api", "getcard", "token", token, "cardid", "1"); // once a card
        MyGameCardActivity screen = open(host);
        View root = screen.getWindow().getDecorView();
        // Both cards belong to one game, so the outer list has one group row, and that row's own
        // recyclerView holds the cards.
        assertEquals(1, Lists.data(root, R.id.recyclerView).size());
        View game = Lists.row(root, R.id.recyclerView, 0);
        assertEquals("九游 | 全区全服", ((TextView) game.findViewById(R.id.tv_platname)).getText().toString());
        assertEquals(2, Lists.data(game, R.id.recyclerView).size());
        View card = Lists.row(game, R.id.recyclerView, 1);
        String code = ((TextView) card.findViewById(R.id.tv_card)).getText().toString();
        assertTrue(code.matches("激活码：XJVIP\\d+"));
        card.findViewById(R.id.tv_copy).performClick();
        // substring(4) drops the four-character label "激活码：", so the clipboard must hold only the
        // XJVIP code.
        assertEquals(code.substring(4), Lists.clip(screen));
    }
}
