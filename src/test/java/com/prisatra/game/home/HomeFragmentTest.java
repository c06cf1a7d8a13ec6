/*
 * Opens the main screen with no tab and checks that the 实名认证提示 dialog appears. It then walks the
 * home tab's six sections and top bar, tapping entries and checking the screen each starts or its
 * extras. A second launch must not show that dialog again.
 */
package com.prisatra.game.home;

import static com.prisatra.game.Screens.dialogShows;
import static com.prisatra.game.Screens.tap;
import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisatra.game.Lists;
import com.prisatra.game.R;
import com.prisatra.game.activity.MainActivity;
import com.prisatra.game.activity.MainActivityTest;
import com.prisatra.game.bean.GameListForGenerBean;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Reduces a started intent to its target's simple class name by deleting everything up to the
     * last dot; for example, a.b.SearchActivity gives SearchActivity.
     */
    private static String screen(Intent started) {
        return started.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void theHomeShowsItsSectionsOnceTheTipIsReadAndLeadsToTheirPages() {
        MainActivity main = MainActivityTest.main(null);
        assertTrue(dialogShows("实名认证提示"));
        View home = MainActivityTest.shown(main).requireView();
        ViewGroup content = home.findViewById(R.id.lin_content);
        // Sections are read by position under lin_content, so every child index used below depends
        // on this order.
        waitFor(() -> content.getChildCount() == 6); // banner, navigation, recommended, worth it, privilege, selling well
        View nav = content.getChildAt(1);
        GameListForGenerBean daily = (GameListForGenerBean) tap(main, nav.findViewById(R.id.tv_day)).getSerializableExtra("gameBean");
        assertEquals("3 每日一号：梦幻西游", daily.getGameid() + " " + daily.getGamename());
        // The two entries start intents that differ in orderby: an empty string for lin_kj_new and
        // "sort" for lin_kj.
        assertEquals("", tap(main, nav.findViewById(R.id.lin_kj_new)).getStringExtra("orderby"));
        assertEquals("sort", tap(main, nav.findViewById(R.id.lin_kj)).getStringExtra("orderby"));
        assertEquals("GameListFlActivity", screen(tap(main, nav.findViewById(R.id.tv_fl))));
        assertEquals("CardActivity", screen(tap(main, nav.findViewById(R.id.tv_card))));

        assertEquals("3", tap(main, Lists.row(content.getChildAt(2), R.id.recyclerView, 0)).getStringExtra("unid")); // the most paid for
        View free = Lists.row(content.getChildAt(3), R.id.recyclerView, 1);
        // The second row of the fourth section must read 0 and /200积分. The two texts are joined
        // with a space so one assertion checks both.
        assertEquals("0 /200积分", ((TextView) free.findViewById(R.id.tv_free)).getText() + " " + ((TextView) free.findViewById(R.id.tv_need_integral)).getText());
        assertEquals("2", tap(main, free).getStringExtra("unid"));
        assertEquals("1", tap(main, Lists.row(content.getChildAt(4), R.id.recyclerView, 0)).getStringExtra("cid"));
        Intent hot = tap(main, Lists.row(content.getChildAt(5), R.id.recyclerView, 0));
        assertEquals("梦幻西游", ((GameListForGenerBean) hot.getSerializableExtra("gameBean")).getGamename());
        // The banner's ViewPager2 keeps its pages in an inner RecyclerView. That RecyclerView is
        // measured and laid out at 1080 by 400 by hand so its first slide exists as a child to
        // tap.
        RecyclerView slides = (RecyclerView) ((Banner) content.getChildAt(0).findViewById(R.id.banner)).getViewPager2().getChildAt(0);
        slides.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        slides.layout(0, 0, 1080, 400);
        Intent slide = tap(main, slides.getChildAt(0)); // the first banner: a game's page
        assertEquals("GameDetailsActivity 1", screen(slide) + " " + slide.getStringExtra("gameId"));

        assertEquals("SearchActivity", screen(tap(main, home.findViewById(R.id.tv_to_search))));
        assertEquals("AuthLoginActivity", screen(tap(main, home.findViewById(R.id.iv_message))));
        MainActivityTest.main(null);
        assertFalse(dialogShows("实名认证提示"));
    }
}
