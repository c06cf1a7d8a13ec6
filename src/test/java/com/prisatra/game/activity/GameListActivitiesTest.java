/*
 * Drives the finished-account and privilege-account lists with their shared search overlay. The
 * finished list, opened with "sort", pages from ten to seventeen rows and keeps its own paging
 * apart from the search results. It resorts on the second tab and opens rows by unid, and back
 * closes the screen once the overlay is gone. The privilege list shows three games, resorts on its
 * newest tab, opens rows by cid, and keeps its rows when a refresh fails.
 */
package com.prisatra.game.activity;

import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrario.library.bean.BaseResult;
import com.prisatra.game.Lists;
import com.prisatra.game.R;
import com.prisatra.game.Screens;
import com.prisatra.game.Server;
import com.prisatra.game.bean.GameListForGenerBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The privilege (Fl) and finished (Kj) account lists, with their search overlay. */
@RunWith(RobolectricTestRunner.class)
public class GameListActivitiesTest {

    /**
     * Reads the text of one view inside a given row of a given list.
     */
    private static String text(View root, int list, int row, int id) {
        return ((TextView) Lists.row(root, list, row).findViewById(id)).getText().toString();
    }

    /** Searches the games by name: the overlay lists them and opens a game's accounts; back clears it. */
    private static void search(Activity screen, String kw, String game) {
        View root = screen.getWindow().getDecorView();
        ((EditText) screen.findViewById(R.id.et_search)).setText(kw);
        waitFor(() -> Lists.data(root, R.id.search_recyclerView).size() == 1);
        Lists.row(root, R.id.search_recyclerView, 0).performClick();
        // The result row opens that game's account list with its game bean as an extra, checked
        // here by name.
        assertEquals(game, ((GameListForGenerBean) shadowOf(screen).getNextStartedActivity().getSerializableExtra("gameBean")).getGamename());
        Lists.more(root, R.id.search_recyclerView); // the results page on their own
        waitFor(() -> Lists.ended(root, R.id.search_recyclerView));
        // The first back press only hides the overlay, so the screen must stay open.
        screen.onBackPressed();
        assertEquals(View.GONE, screen.findViewById(R.id.search_recyclerView).getVisibility());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void finishedAccountsPageInTheirOrderAndTheSearchPagesApart() {
        GameListKjActivity kj = Screens.open(GameListKjActivity.class, c -> GameListKjActivity.toActivity(c, "sort"));
        View root = kj.getWindow().getDecorView();
        // The first page holds ten rows.
        waitFor(() -> Lists.data(root, R.id.recyclerView).size() == 10);
        assertEquals("【成品号】封号斗罗 预售", text(root, R.id.recyclerView, 0, R.id.tv_title)); // most paid for first
        search(kj, "梦幻", "梦幻西游");
        // The search results have reached their end, yet the main list still has pages left.
        assertFalse(Lists.ended(root, R.id.recyclerView)); // the end of the results is not the list's
        Lists.more(root, R.id.recyclerView);
        // Seventeen rows in all, ten and then seven; the next load-more brings none and only marks
        // the end.
        waitFor(() -> Lists.data(root, R.id.recyclerView).size() == 17);
        Lists.more(root, R.id.recyclerView);
        waitFor(() -> Lists.ended(root, R.id.recyclerView));

        kj.findViewById(R.id.tv_most).performClick(); // cheapest first
        waitFor(() -> Lists.data(root, R.id.recyclerView).size() == 10);
        // The first two rows both show 0 in the free label, and row 1 needs 200 points.
        assertEquals("0 0", text(root, R.id.recyclerView, 0, R.id.tv_free) + " " + text(root, R.id.recyclerView, 1, R.id.tv_free));
        assertEquals("/200积分", text(root, R.id.recyclerView, 1, R.id.tv_need_integral));
        Lists.row(root, R.id.recyclerView, 1).performClick();
        // Row 1 of the cheapest-first order opens its product with unid "2".
        assertEquals("2", shadowOf(kj).getNextStartedActivity().getStringExtra("unid"));
        kj.onBackPressed();
        assertTrue(kj.isFinishing());
    }

    @Test
    public void privilegeAccountsListInTheirOrderAndOpenByCid() {
        GameListFlActivity fl = Screens.open(GameListFlActivity.class, GameListFlActivity::toActivity);
        View root = fl.getWindow().getDecorView();
        // Only three games exist, so the first load already ends the list.
        waitFor(() -> Lists.data(root, R.id.recyclerView).size() == 3);
        assertEquals("三国志", text(root, R.id.recyclerView, 0, R.id.iv_gamename));
        waitFor(() -> Lists.ended(root, R.id.recyclerView));
        fl.findViewById(R.id.tv_new).performClick();
        waitFor(() -> text(root, R.id.recyclerView, 0, R.id.iv_gamename).equals("斗罗大陆"));
        // Genres are joined with a space in the row.
        assertEquals("角色扮演 卡牌", text(root, R.id.recyclerView, 0, R.id.tv_genre));
        Lists.row(root, R.id.recyclerView, 0).performClick();
        assertEquals("3", shadowOf(fl).getNextStartedActivity().getStringExtra("cid"));
        search(fl, "斗罗", "斗罗大陆");

        // a refresh that fails keeps the rows shown
        Server.offline(() -> Screens.pull(fl.findViewById(R.id.refreshLayout)), () -> !((BaseResult<?>) fl.mPersenter.liveData.getValue()).isOk());
        assertEquals(3, Lists.data(root, R.id.recyclerView).size());
    }
}
