/*
 * Opens the collection screen for a container id and checks what it shows. For id "1" it checks
 * the title, the first two game names with their genre tags, and a tap that opens game details
 * with that row's game id. For id "9" it checks the server's not-found message, an empty list and
 * an empty title.
 */
package com.prisatra.game.activity;

import static com.prisatra.game.Screens.names;
import static com.prisatra.game.Screens.open;
import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrario.library.bean.BaseResult;
import com.prisatra.game.R;
import com.prisatra.game.activity.game.GameDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {

    @Test
    public void aContainerListsItsGames() {
        CollectionActivity activity = open(CollectionActivity.class, c -> CollectionActivity.toActivity(c, "1"));
        TextView title = activity.findViewById(R.id.tv_title);
        // The title is waited on before the list is read, so the list checks come after the
        // container has loaded.
        waitFor(() -> "武侠精选".equals(title.getText().toString()));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("剑影江湖", "铁血三国"), names(list).subList(0, 2));
        // Tags are laid out in the server's order: the first row's first tag is the role-playing
        // genre and its second is strategy.
        LinearLayout tags = list.getChildAt(0).findViewById(R.id.lin_tag);
        assertEquals("角色扮演", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("策略", ((TextView) tags.getChildAt(1)).getText().toString());

        // Row 1 is the game with id "3", which is passed on as the gameId extra.
        list.getChildAt(1).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("3", details.getStringExtra("gameId"));
    }

    @Test
    public void anUnknownContainerShowsNothing() {
        CollectionActivity activity = open(CollectionActivity.class, c -> CollectionActivity.toActivity(c, "9"));
        waitFor(() -> activity.mPersenter.liveData.getValue() != null);
        // The presenter's result carries the not-found message, while the screen itself shows
        // nothing for a missing container.
        assertEquals("合集不存在", ((BaseResult) activity.mPersenter.liveData.getValue()).getMsg());
        assertTrue(names(activity.findViewById(R.id.recyclerView)).isEmpty());
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }
}
