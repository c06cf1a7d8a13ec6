/*
 * Checks that the transfer record screen lists only the current user's transfers: two players each
 * top up, bind a platform account and transfer coins, and the screen lists one row with its amount
 * and remark.
 */
package com.prisatra.game.activity.goldcoin;

import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisatra.game.Player;
import com.prisatra.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransferRecordActivityTest {

    @Test
    public void listsTheUsersTransfers() {
        Player other = new Player("13900000302").topUp(40).bind("3", "log02");
        other.ask("api", "jinbizhuanyiapple", "plat_id", "3", "plat_username", "log02", "amout", "5");
        // The record screen is expected to show this later player's transfer of 15, not the other
        // player's 5.
        Player player = new Player("13900000301").topUp(40).bind("3", "log01");
        player.ask("api", "jinbizhuanyiapple", "plat_id", "3", "plat_username", "log01", "amout", "15");
        TransferRecordActivity activity = Robolectric.buildActivity(TransferRecordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list loads in the background, so the test waits until a row is laid out.
        waitFor(() -> list.getChildCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("15", ((TextView) list.getChildAt(0).findViewById(R.id.tv_jiapingtaibi)).getText().toString());
        assertEquals("转移成功", ((TextView) list.getChildAt(0).findViewById(R.id.tv_remark)).getText().toString());
    }
}
