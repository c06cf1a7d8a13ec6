/*
 * Drives the account management screen under Robolectric against a player whose two bound accounts
 * come from the test server. The list shows both accounts, with the later bind on top. Cancelling
 * the unbind popup leaves both on the server, confirming it removes that row, and the bind link
 * opens the bind screen. The player binds before the activity is built, so the screen's first load
 * already sees both records.
 */
package com.prisatra.game.activity;

import static com.prisatra.game.Player.started;
import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisatra.game.Player;
import com.prisatra.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountManagementActivityTest {

    @Test
    public void unbindPopUnbindsTheRowsAccount() {
        // Binds on platform "1" and then on platform "2"; the row check below finds "drop01", the
        // second bind, at the top of the list.
        Player player = new Player("13900000501").bind("1", "keep01").bind("2", "drop01");
        AccountManagementActivity activity = Robolectric.buildActivity(AccountManagementActivity.class,
                started(AccountManagementActivity::toActivity)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("drop01", ((TextView) list.getChildAt(0).findViewById(R.id.tv_plat_username)).getText().toString());

        list.getChildAt(0).findViewById(R.id.tv_unbind).performClick();
        // Cancel must change nothing: the server's list filtered by status "2" still holds both
        // records afterwards.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertEquals(2, ((List<?>) player.ask("api", "refundnumberlist", "status", "2").get("data")).size());
        list.getChildAt(0).findViewById(R.id.tv_unbind).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        // The toast alone does not show that the list reloaded, so the row count is waited on
        // separately.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("keep01", ((TextView) list.getChildAt(0).findViewById(R.id.tv_plat_username)).getText().toString());

        activity.findViewById(R.id.tv_bind_account).performClick();
        // The bind link leaves this screen open and starts the bind screen, read back from the
        // recorded intent.
        assertEquals(BindAccountActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
