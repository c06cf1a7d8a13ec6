/*
 * Opens a game's news list through its own launcher and checks that rows show a title and tag and
 * that a tap opens H5Activity with the row's title and a URL on the local test server. A second
 * test shows that an unknown game yields a retry message whose tap reloads.
 */
package com.prisatra.game.activity.game;

import static com.prisatra.game.Screens.frames;
import static com.prisatra.game.Screens.open;
import static com.prisatra.game.Server.SERVER;
import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisatra.game.R;
import com.prisatra.game.activity.H5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameNewsActivityTest {

    @Test
    public void newsRowsOpenTheirPage() {
        GameNewsActivity activity = open(GameNewsActivity.class, caller -> GameNewsActivity.toActivity(caller, "1"));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list fills only after the network reply, so the adapter count is waited on; frames
        // then lay out all four rows.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        frames();
        assertEquals(4, list.getChildCount());
        assertEquals("新手入门攻略", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("攻略", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title2)).getText().toString());

        list.getChildAt(1).performClick();
        Intent h5 = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals("新手入门攻略", h5.getStringExtra("title"));
        // Matching the port shows the page URL points at the test server.
        assertEquals(SERVER.getPort(), android.net.Uri.parse(h5.getStringExtra("url")).getPort());
    }

    @Test
    public void unknownGameOffersRetry() {
        GameNewsActivity activity = open(GameNewsActivity.class, caller -> GameNewsActivity.toActivity(caller, "99"));
        TextView msg = activity.findViewById(R.id.tv_msg);
        waitFor(() -> "数据出错,点击重试".equals(msg.getText().toString()));
        // The tap starts a reload at once, so the loading text is read before the error comes
        // back.
        msg.performClick();
        assertEquals("正在加载", msg.getText().toString());
        waitFor(() -> "数据出错,点击重试".equals(msg.getText().toString()));
    }
}
