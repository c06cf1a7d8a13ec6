/*
 * Opens the main screen on tab "2" and uses the game-list tab's two filter popups, genre
 * (lin_classific) and first letter (lin_zm). It checks the listed names, the highlight colour of
 * the active filter label, and the intent a row starts.
 */
package com.prisatra.game.home;

import static com.prisatra.game.Screens.names;
import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisatra.game.Lists;
import com.prisatra.game.R;
import com.prisatra.game.activity.MainActivity;
import com.prisatra.game.activity.MainActivityTest;
import com.prisatra.game.bean.GameListForGenerBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ClassificFragmentTest {

    /** Picks the entry at this place of the filter popup the tab opens. */
    private static void pick(View tab, int filter, int entry) {
        // The popup shows inside a dialog, so its list is found under the latest dialog's decor
        // view, not under the tab.
        tab.findViewById(filter).performClick();
        Lists.row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.recyclerView, entry).performClick();
    }

    @Test
    public void gamesAreFilteredByGenreOrByFirstLetterAndOpenTheirAccounts() {
        MainActivity main = MainActivityTest.main("2");
        View tab = MainActivityTest.shown(main).requireView();
        RecyclerView games = tab.findViewById(R.id.recyclerView);
        // The unfiltered list holds four games, and Lists.ended must also report the list finished
        // before any filter is picked.
        waitFor(() -> names(games).size() == 4 && Lists.ended(tab, R.id.recyclerView));
        pick(tab, R.id.lin_classific, 2); // 不限, 角色扮演, 卡牌, ...
        waitFor(() -> names(games).equals(Arrays.asList("斗罗大陆")) && Lists.ended(tab, R.id.recyclerView)); // its last page is in
        pick(tab, R.id.lin_zm, 23); // X
        waitFor(() -> names(games).equals(Arrays.asList("仙境传说")) && Lists.ended(tab, R.id.recyclerView));
        // After letter X is picked, the letter label is expected in opaque 0xFFFF272B. The genre
        // label is checked the same way after the reset below.
        assertEquals(0xFFFF272B, ((TextView) tab.findViewById(R.id.tv_zm)).getCurrentTextColor());
        games.getChildAt(0).performClick();
        // Tapping a row starts an activity that carries the row's game as a Serializable
        // "gameBean" extra.
        assertEquals("仙境传说", ((GameListForGenerBean) shadowOf(main).getNextStartedActivity().getSerializableExtra("gameBean")).getGamename());
        // Choosing genre entry 0 (不限) brings back all four games even though letter X was chosen
        // last.
        pick(tab, R.id.lin_classific, 0);
        waitFor(() -> names(games).size() == 4);
        assertEquals(0xFFFF272B, ((TextView) tab.findViewById(R.id.tv_classific)).getCurrentTextColor());
    }
}
