/*
 * Walks from the gift-card game list to one game's cards. The first game is opened and its
 * platform name and card count are read. A claim without login routes to the login gate, a
 * logged-in claim shows the activation code, and a repeat claim is refused. Three links then lead
 * to the game's accounts, the user's cards and customer service.
 */
package com.prisatra.game.activity;

import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.prisatra.game.Lists;
import com.prisatra.game.R;
import com.prisatra.game.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Accounts;

/** The games with gift cards (CardActivity) and a game's cards (CardDetailsActivity). */
@RunWith(RobolectricTestRunner.class)
public class CardDetailsActivityTest {

    @Test
    public void aGamesCardsAreListedAndEachIsHandedOutOncePerUser() {
        CardActivity games = Screens.open(CardActivity.class, CardActivity::toActivity);
        View list = games.getWindow().getDecorView();
        // Waits until the list has loaded to its end, so row 0 is the server's first game.
        waitFor(() -> Lists.ended(list, R.id.recyclerView));
        assertEquals("仙境传说", ((TextView) Lists.row(list, R.id.recyclerView, 0).findViewById(R.id.tv_name)).getText().toString());
        Lists.row(list, R.id.recyclerView, 0).performClick();
        CardDetailsActivity cards = Screens.open(games, CardDetailsActivity.class);
        // The presenter's live data becomes non-null once the cards answer arrives; the platform
        // label and rows are read only after that.
        waitFor(() -> cards.mPersenter.liveData.getValue() != null);
        View root = cards.getWindow().getDecorView();
        // Platform name and row count are joined into one string, so a single assert checks both.
        assertEquals("九游 2", ((TextView) cards.findViewById(R.id.tv_platname)).getText() + " " + Lists.data(root, R.id.recyclerView).size());
        View vip = Lists.row(root, R.id.recyclerView, 1);
        vip.findViewById(R.id.tv_lq).performClick();
        assertEquals(AuthLoginActivity.class.getName(), Screens.next(cards));

        // Logging in through Accounts rather than through the gate leaves the cards screen open,
        // so the same row is tapped again.
        Accounts.login("13700070041", false);
        vip.findViewById(R.id.tv_lq).performClick();
        waitFor(() -> Screens.dialogShows("激活码：XJVIP"));
        // The toast count is taken before the repeat tap, so the wait ends on the new toast and
        // not on an earlier one.
        int toasts = ShadowToast.shownToastCount();
        vip.findViewById(R.id.tv_lq).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("您已领取过该礼包", ShadowToast.getTextOfLatestToast());

        cards.findViewById(R.id.lin_kj).performClick();
        assertEquals(GameAccountActivity.class.getName(), Screens.next(cards));
        cards.findViewById(R.id.tv_my_card).performClick();
        assertEquals(MyGameCardActivity.class.getName(), Screens.next(cards));
        cards.findViewById(R.id.tv_kefu).performClick();
        assertTrue(Screens.next(cards).endsWith("ServiceMessageActivity"));
    }
}
