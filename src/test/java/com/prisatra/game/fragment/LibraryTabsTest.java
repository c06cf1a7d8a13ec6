/*
 * Hosts the home and category tabs in a plain FragmentActivity and checks their sections. Each
 * test waits for the sections to load from the test server, taps rows, and reads the gameId or
 * genre extras of the intent the tap started. The home's recommended list is paged through
 * load-more until it ends.
 */
package com.prisatra.game.fragment;

import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.gson.Gson;
import com.prisatra.game.R;
import com.prisatra.game.Server;
import com.prisatra.game.bean.HomeBean;
import com.prisatra.game.fragment.classific.ClassificFragment;
import com.prisatra.game.fragment.main.HomeFragment;
import com.prisatra.game.help.home.HomeHelp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The library generation's home and category tabs, which no screen hosts: shown in a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTabsTest {
    /**
     * The host of the tab last shown; tap reads started activities from it, so show must run
     * first.
     */
    private FragmentActivity host;

    private View show(Fragment tab) {
        // Reading the port brings the test server up before the tab sends its first request.
        Server.SERVER.getPort();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the tab at once, so requireView works when this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab.requireView();
    }

    /** Taps a row of a list and gives what it started. */
    private Intent tap(View list, int row) {
        // Under Robolectric the list has no size until measured; a 1080 by 20000 px layout makes
        // the row's holder exist, so findViewHolderForAdapterPosition does not return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        ((RecyclerView) list).findViewHolderForAdapterPosition(row).itemView.performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    private static BaseQuickAdapter<?, ?> adapter(View list) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter();
    }

    @Test
    public void theHomeListsItsNavigationFeaturedAndRecommendedGamesAndPagesTheLast() {
        View home = show(new HomeFragment());
        ViewGroup content = home.findViewById(R.id.lin_content);
        waitFor(() -> content.getChildCount() == 4); // navigation, featured, a title, recommended
        assertEquals("1", tap(content.findViewWithTag("navi"), 0).getStringExtra("gameId")); // the first entry: a game's page
        assertEquals("1", tap(content.findViewWithTag("list"), 0).getStringExtra("gameId"));
        View recomm = content.findViewWithTag("recomm");
        // The first page of recommendations holds 10 games.
        assertEquals(10, adapter(recomm).getData().size());
        // Forcing load-more fetches the second page, 12 in all; the next call finds no more and
        // ends.
        adapter(recomm).getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> adapter(recomm).getData().size() == 12);
        adapter(recomm).getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> adapter(recomm).getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);

        // a refresh with other navigation entries: a tap opens the new entry
        HomeHelp help = new HomeHelp();
        // A detached box; running init twice on it with different entries checks that the second
        // data replaces the first, so the tap follows jump_target 2.
        ViewGroup box = new LinearLayout(host);
        help.init(host, box, new Gson().fromJson("{\"tutui_list\":[{\"page_type\":\"gameinfo\",\"jump_target\":\"1\"}]}", HomeBean.class), null);
        help.init(host, box, new Gson().fromJson("{\"tutui_list\":[{\"page_type\":\"gameinfo\",\"jump_target\":\"2\"}]}", HomeBean.class), null);
        assertEquals("2", tap(box.findViewWithTag("navi"), 0).getStringExtra("gameId"));
    }

    @Test
    public void theCategoriesOpenTheGenresAndTheirGames() {
        View tab = show(new ClassificFragment());
        View strip = tab.findViewById(R.id.recyclerView);
        ViewGroup content = tab.findViewById(R.id.lin_content);
        waitFor(() -> content.getChildCount() == 6); // newest, hot and the four genres
        // Strip positions: 0 推荐, 1 最新上线, then the genres from 2.
        assertEquals(6, adapter(strip).getData().size()); // 推荐, 最新上线 and the four genres
        // Position 1 opens the newest list: orderby new over every genre.
        Intent newest = tap(strip, 1);
        assertEquals("new 全部", newest.getStringExtra("orderby") + " " + newest.getStringExtra("genreName"));
        Intent cards = tap(strip, 3);
        assertEquals("2 卡牌", cards.getStringExtra("genreId") + " " + cards.getStringExtra("genreName"));
        content.getChildAt(3).findViewById(R.id.tv_more).performClick(); // the section of 卡牌
        assertEquals("2", shadowOf(host).getNextStartedActivity().getStringExtra("genreId"));
        // Section 1 holds the hot games.
        assertEquals("1", tap(content.getChildAt(1).findViewById(R.id.recyclerView), 0).getStringExtra("gameId")); // the first hot game
    }
}
