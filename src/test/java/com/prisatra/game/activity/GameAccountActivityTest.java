/*
 * Checks one game's account list. Accounts load twelve per page, and a second page that fails is
 * requested again on the next load-more. Two sort tabs reorder the rows. Rows open their product
 * page by unid, or by cid for privilege accounts. A game with no accounts shows a single
 * empty-state row, and a screen opened with no game sends no request from a tab or a pull.
 */
package com.prisatra.game.activity;

import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrario.library.bean.BaseResult;
import com.prisatra.game.Lists;
import com.prisatra.game.R;
import com.prisatra.game.Screens;
import com.prisatra.game.Server;
import com.prisatra.game.bean.GameListForGenerBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameAccountActivityTest {

    /**
     * Wraps the id and name in a game bean, which is what toActivity takes.
     */
    private static GameAccountActivity open(String gameid, String gamename) {
        GameListForGenerBean game = new GameListForGenerBean();
        game.setGameid(gameid);
        game.setGamename(gamename);
        return Screens.open(GameAccountActivity.class, c -> GameAccountActivity.toActivity(c, game));
    }

    private static String title(View root, int row) {
        return ((TextView) Lists.row(root, R.id.recyclerView, row).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void aGamesAccountsPageByTwelveInTheChosenOrderAndOpenTheirPages() {
        GameAccountActivity screen = open("3", "梦幻西游");
        assertEquals("梦幻西游", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        View root = screen.getWindow().getDecorView();
        // The first page holds twelve rows; the total is fourteen, so one more page finishes the
        // list.
        waitFor(() -> Lists.data(root, R.id.recyclerView).size() == 12);
        // the second page fails once, then the next load-more asks for it again
        Server.offline(() -> Lists.more(root, R.id.recyclerView), () -> !((BaseResult<?>) screen.mPersenter.liveData.getValue()).isOk());
        Lists.more(root, R.id.recyclerView);
        waitFor(() -> Lists.ended(root, R.id.recyclerView));
        assertEquals(14, Lists.data(root, R.id.recyclerView).size());
        // Tapping a sort tab reloads the list in that order, starting from the first page.
        screen.findViewById(R.id.tv_new).performClick();
        waitFor(() -> title(root, 0).equals("【成品号】75级天宫") && Lists.ended(root, R.id.recyclerView)); // the second page is in
        screen.findViewById(R.id.tv_most).performClick();
        waitFor(() -> title(root, 0).equals("【成品号】115级天宫"));
        Lists.row(root, R.id.recyclerView, 0).performClick();
        // The top row under the second tab opens its product page with unid "21".
        assertEquals("21", shadowOf(screen).getNextStartedActivity().getStringExtra("unid"));

        GameAccountActivity both = open("1", "仙境传说"); // a privilege account (by cid) and a finished one
        View all = both.getWindow().getDecorView();
        waitFor(() -> Lists.ended(all, R.id.recyclerView));
        View privilege = Lists.row(all, R.id.recyclerView, 1);
        assertEquals("【特权号】仙境传说", ((TextView) privilege.findViewById(R.id.tv_tq_gamename)).getText().toString());
        assertEquals(3, ((ViewGroup) privilege.findViewById(R.id.lin_tag)).getChildCount()); // VIP3+月卡+坐骑
        privilege.performClick();
        // A privilege row opens its product by cid rather than unid.
        assertEquals("2", shadowOf(both).getNextStartedActivity().getStringExtra("cid"));

        // A game id with no accounts gets one empty-state row, not an empty list.
        GameAccountActivity nothing = open("99", "无");
        View none = nothing.getWindow().getDecorView();
        waitFor(() -> nothing.mPersenter.liveData.getValue() != null);
        assertEquals("暂无数据", ((TextView) Lists.row(none, R.id.recyclerView, 0).findViewById(R.id.tv_msg)).getText().toString());

        // opened without a game: a tab or a pull asks for nothing
        GameAccountActivity noGame = Screens.open(GameAccountActivity.class, c -> GameAccountActivity.toActivity(c, null));
        noGame.findViewById(R.id.tv_new).performClick();
        SwipeRefreshLayout refresh = noGame.findViewById(R.id.refreshLayout);
        Screens.pull(refresh);
        // Without a game, the pull's spinner is stopped and the presenter never receives a result.
        assertFalse(refresh.isRefreshing());
        assertNull(noGame.mPersenter.liveData.getValue());
    }
}
