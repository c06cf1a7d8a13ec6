/*
 * Robolectric tests for the genre screen. It holds a hot tab and a newest tab in a ViewPager,
 * under a title that doubles as a genre picker. tab() reaches into each page's fragment, rows()
 * counts the BaseQuickAdapter's data rather than laid-out children, and frames() lets pending
 * layout run. The first test checks one genre's two lists, a row click, and that picking a genre
 * in the title's dialog reloads both tabs. The second test pages through all newest games and
 * retries a page whose load failed while offline.
 */
package com.prisatra.game.activity.game;

import static com.prisatra.game.Screens.frames;
import static com.prisatra.game.Screens.names;
import static com.prisatra.game.Screens.open;
import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.prisatra.game.R;
import com.prisatra.game.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameClassificActivityTest {

    /**
     * Reads the list from the fragment that the pager's adapter returns for page i; that fragment
     * must already have a view.
     */
    private static RecyclerView tab(GameClassificActivity activity, int i) {
        ViewPager pager = activity.findViewById(R.id.viewPage);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.recyclerView);
    }

    /**
     * Counts the adapter's data, so rows that are not laid out are included.
     */
    private static int rows(RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void gamesOfAGenreHotAndNewest() {
        // The first argument is empty here; in the second test "new" opens the pager on page 1.
        // "1" and the title go with the genre.
        GameClassificActivity activity = open(GameClassificActivity.class, c -> GameClassificActivity.toActivity(c, "", "1", "角色扮演"));
        TextView title = activity.findViewById(R.id.tv_title);
        assertEquals("角色扮演", title.getText().toString());
        RecyclerView hot = tab(activity, 0);
        waitFor(() -> rows(hot) == 5);
        assertEquals(Arrays.asList("剑影江湖", "铁血三国", "幻域奇缘", "仙侠问道", "神域传说"), names(hot));
        hot.getChildAt(1).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Row 1 of the hot list is game 3.
        assertEquals("3", details.getStringExtra("gameId"));
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Lets the newest page be created and laid out before its list is read.
        frames();
        RecyclerView newest = tab(activity, 1);
        waitFor(() -> rows(newest) == 5);

        // the title picks another genre: both tabs follow it
        title.performClick();
        frames();
        Dialog pop = ShadowDialog.getLatestDialog();
        RecyclerView genres = pop.findViewById(R.id.recyclerView);
        // The dialog lists four genres, and row 0, the current one, is drawn in white.
        assertEquals(4, genres.getChildCount());
        assertEquals(activity.getColor(R.color.white), ((TextView) genres.getChildAt(0).findViewById(R.id.tv_item)).getCurrentTextColor());
        genres.getChildAt(3).performClick();
        assertEquals("休闲", title.getText().toString());
        // The newest tab reloads for the new genre in its own order.
        waitFor(() -> names(newest).equals(Arrays.asList("消消乐园", "萌宠小镇", "卡牌大师", "海岛物语")));
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(0).select();
        // The hot tab also follows the new genre, with a different order of the same four games.
        waitFor(() -> names(hot).equals(Arrays.asList("消消乐园", "卡牌大师", "萌宠小镇", "海岛物语")));
    }

    @Test
    public void newestOfAllPagesOnAndRetriesTheFailedPage() {
        GameClassificActivity activity = open(GameClassificActivity.class, c -> GameClassificActivity.toActivity(c, "new", "", "全部"));
        // "new" starts the pager on page 1.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPage)).getCurrentItem());
        RecyclerView newest = tab(activity, 1);
        // The first page brings 10 rows.
        waitFor(() -> rows(newest) == 10);
        assertEquals("神域传说", names(newest).get(0));

        // the next page fails (no network), then the retry asks for that same page
        Server.offline(() -> {
            // Runs with the network cut: scrolling to the end asks for the next page, and the wait
            // holds until the footer's fail view is visible.
            newest.scrollToPosition(newest.getAdapter().getItemCount() - 1);
            frames();
        }, () -> failView(newest) != null && failView(newest).getVisibility() == View.VISIBLE);
        // The last child is the load-more footer; tapping it retries the load.
        newest.getChildAt(newest.getChildCount() - 1).performClick();
        // The retry adds 2 rows to the 10, so the same page was requested again, with no gap.
        waitFor(() -> rows(newest) == 12);
        newest.scrollToPosition(newest.getAdapter().getItemCount() - 1);
        assertEquals("海岛物语", names(newest).get(names(newest).size() - 1));
    }

    /** The load-more footer's "failed, tap to retry" view, once laid out. */
    private static View failView(RecyclerView list) {
        // Lays out first so that the footer is the last child.
        frames();
        return list.getChildAt(list.getChildCount() - 1).findViewById(R.id.load_more_load_fail_view);
    }
}
