/*
 * Checks the account product page, opened by unid or cid. The first test reads a free product's
 * labels and opens a picture preview and a similar product. It then claims a game card from
 * another product's card popup: the code and expiry show the first time and a refusal the second.
 * The second test walks the claim's gates in order: login, certification, success with a copyable
 * password, a repeat refusal, a points-shortfall popup leading to the main screen, a
 * not-yet-listed toast, and a network failure whose error names the host it could not reach.
 */
package com.prisatra.game.activity;

import static com.prisatra.game.Screens.dialogShows;
import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.altebex.game.http.HttpHelp;
import com.prisatra.game.Lists;
import com.prisatra.game.R;
import com.prisatra.game.Screens;
import com.prisatra.game.imageselector.PreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import server.Accounts;

/** The account product page (by unid or cid): its pictures, cards and the claim with each outcome. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailsActivityTest {

    /**
     * Opens by unid or cid according to the key, then returns only once the presenter holds the
     * product, so callers can read its fields at once.
     */
    private static GameDetailsActivity product(String key, String id) {
        GameDetailsActivity page = Screens.open(GameDetailsActivity.class,
                c -> { if (key.equals("unid")) GameDetailsActivity.toActivityForUnid(c, id); else GameDetailsActivity.toActivityForCid(c, id); });
        waitFor(() -> page.mPersenter.liveData.getValue() != null);
        return page;
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps claim and waits for a new toast, popup or screen. */
    private static void claim(GameDetailsActivity page) {
        int toasts = ShadowToast.shownToastCount();
        Dialog before = ShadowDialog.getLatestDialog();
        page.findViewById(R.id.lin_lq).performClick();
        // A claim can answer in three ways, so the wait ends on whichever comes first: a new
        // toast, a latest dialog that differs by reference, or a started screen.
        waitFor(() -> ShadowToast.shownToastCount() > toasts || ShadowDialog.getLatestDialog() != before || shadowOf(page).peekNextStartedActivity() != null);
    }

    @Test
    public void aProductShowsWhatItIsItsPicturesAndHandsOutItsGameCardsOnce() {
        Accounts.login("13700070021", false);
        GameDetailsActivity page = product("unid", "2");
        // Four labels are joined so that one assert covers the type, the free and needed point
        // labels, and the button text.
        assertEquals("成品号 0积分 200积分 立即领取（0积分）", text(page, R.id.tv_type) + " " + text(page, R.id.tv_free) + " "
                + text(page, R.id.tv_need_integral) + " " + text(page, R.id.tv_lq));
        assertEquals(View.GONE, page.findViewById(R.id.lin_card).getVisibility()); // its platform has no cards
        View root = page.getWindow().getDecorView();
        // Banner row 1 is a picture, and tapping it opens the preview screen.
        Lists.row(root, R.id.banner, 1).performClick();
        assertEquals(PreviewActivity.class.getName(), Screens.next(page));
        Lists.row(root, R.id.recyclerView, 0).performClick(); // a product like it
        assertEquals("3", shadowOf(page).getNextStartedActivity().getStringExtra("unid"));

        GameDetailsActivity withCards = product("unid", "1");
        // Opens the card popup and taps claim on its first card; it runs twice to see the first
        // outcome and then the repeat one.
        Runnable firstCard = () -> {
            withCards.findViewById(R.id.lin_card).performClick();
            Lists.row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.recyclerView, 0).findViewById(R.id.tv_lq).performClick();
        };
        firstCard.run();
        waitFor(() -> dialogShows("激活码：XJNEW"));
        assertTrue(dialogShows("有效期：2030-12-31"));
        firstCard.run();
        waitFor(() -> "您已领取过该礼包".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aClaimNeedsALoginACertificationEnoughPointsAndTheListingTimeAndIsHandedOutOnce() throws Exception {
        GameDetailsActivity free = product("unid", "2");
        free.findViewById(R.id.lin_lq).performClick();
        assertEquals(AuthLoginActivity.class.getName(), Screens.next(free));
        Accounts.login("13700070031", false);
        claim(free);
        assertEquals(CertificationActivity.class.getName(), Screens.next(free));

        Accounts.login("13700070032", true);
        claim(free);
        AccountGetSuccessActivity got = Screens.open(free, AccountGetSuccessActivity.class);
        // The handed-out username and password each end in a digit that can differ, so both are
        // matched by pattern.
        assertTrue(text(got, R.id.tv_username).matches("账号：dl100\\d") && text(got, R.id.tv_gamename).equals("斗罗大陆"));
        got.findViewById(R.id.tv_copy_pass).performClick();
        assertTrue(Lists.clip(got).matches("pw300\\d"));
        claim(free); // already got
        assertTrue(dialogShows("您已领取过该账号"));

        GameDetailsActivity dear = product("cid", "1"); // 100 points it has not
        claim(dear);
        // Confirming the shortfall popup starts the main screen with position "2".
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent main = shadowOf(dear).getNextStartedActivity();
        assertEquals(MainActivity.class.getName() + " 2", main.getComponent().getClassName() + " " + main.getStringExtra("position"));

        GameDetailsActivity later = product("unid", "3");
        later.findViewById(R.id.lin_lq).performClick();
        // A product not yet listed answers with a toast giving its listing month, day and time.
        assertTrue(ShadowToast.getTextOfLatestToast().matches("\\d\\d月\\d\\d日 \\d\\d:\\d\\d上架"));

        String base = HttpHelp.BASE_URL;
        // Binding port 0 takes a free port, and closing the socket at once leaves nothing
        // listening there, so the claim's request fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            HttpHelp.BASE_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        try {
            claim(dear);
            assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
        } finally {
            HttpHelp.BASE_URL = base;
        }
    }
}
