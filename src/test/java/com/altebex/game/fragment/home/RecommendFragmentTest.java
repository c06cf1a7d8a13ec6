package com.altebex.game.fragment.home;

import static com.prisatra.game.Screens.frames;
import static com.prisatra.game.Screens.pull;
import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.altebex.game.R;
import com.prisatra.game.Server;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The other version's recommend tab; its main screen comes later, so a plain activity hosts it. */
@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest {

    private FragmentActivity host;
    private LinearLayout content;

    private void show() {
        assertNotNull(Server.SERVER);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecommendFragment tab = new RecommendFragment();
        // commitNow adds the fragment synchronously, so requireView already returns its view on
        // the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        content = tab.requireView().findViewById(R.id.lin_content);
        // Sections come from a server reply handled on the main thread, so waitFor idles the
        // looper until the first one is added, and frames lets them lay out.
        waitFor(() -> content.getChildCount() > 0);
        frames();
    }

    /** Each section as "title: its items' texts"; the slides as their count. */
    private List<String> sections() {
        List<String> all = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            View section = content.getChildAt(i);
            if (section instanceof Banner) {
                all.add("slides: " + ((Banner<?, ?>) section).getRealCount());
                continue;
            }
            ViewGroup items = section.findViewById(R.id.lin_items);
            List<String> texts = new ArrayList<>();
            for (int j = 0; j < items.getChildCount(); j++) {
                View item = items.getChildAt(j);
                // An item is either a TextView itself or holds its name in tv_gamename, and
                // anything else is skipped, so a section with no named items reads as its title, a
                // colon and a space.
                TextView name = item instanceof TextView ? (TextView) item : item.findViewById(R.id.tv_gamename);
                if (name != null) {
                    texts.add(name.getText().toString());
                }
            }
            all.add(((TextView) section.findViewById(R.id.tv_title)).getText() + ": " + String.join(",", texts));
        }
        return all;
    }

    private Intent tap(int section, int item) {
        ((ViewGroup) content.getChildAt(section).findViewById(R.id.lin_items)).getChildAt(item).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void theTabShowsItsSectionsInOrderAndEachItemOpensItsPage() {
        show();
        assertEquals(List.of("slides: 5", "热门游戏: 剑影江湖,幻域奇缘,仙侠问道,星辰卡牌", "武侠精选: ",
                "新游推荐: 神域传说,王者对决,消消乐园,星辰卡牌", "即将上线: 铁血三国",
                "猜你喜欢: 剑影江湖,铁血三国,幻域奇缘,仙侠问道", "热门分类: 角色扮演,卡牌,策略,休闲"), sections());
        // Section 1 is the first game section, so item 1 is its second game. Items of the second
        // and the last section pass container_id and genreId instead of gameId.
        assertEquals("5", tap(1, 1).getStringExtra("gameId"));
        assertEquals("1", tap(2, 0).getStringExtra("container_id"));
        assertEquals("2", tap(6, 1).getStringExtra("genreId"));

        // the first slide goes where its jump action leads: the first recommended game
        RecyclerView pager = (RecyclerView) ((Banner<?, ?>) content.getChildAt(0)).getViewPager2().getChildAt(0);
        // The banner's ViewPager2 keeps its pages in an inner RecyclerView, its first child, and
        // adapter position 1 is the one clicked.
        pager.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("1", shadowOf(host).getNextStartedActivity().getStringExtra("gameId"));

        // a pull rebuilds the sections once, and the spinner stops
        SwipeRefreshLayout refresh = host.findViewById(R.id.refreshLayout);
        pull(refresh);
        waitFor(() -> !refresh.isRefreshing());
        // Seven children after the refresh means the old sections were replaced, not appended to.
        assertEquals(7, content.getChildCount());
    }
}
