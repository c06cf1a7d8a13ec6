package com.prisatra.game.activity;

import static com.prisatra.game.Player.shows;
import static com.prisatra.game.Server.SERVER;
import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisatra.game.Player;
import com.prisatra.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountBindRecordActivityTest {

    private static String state(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_state)).getText().toString();
    }

    @Test
    public void recordsShowEachVerdictAndTheRefusalReason() {
        // Constructing a Player logs in and stores that user, so the activity built next loads
        // this user's records.
        new Player("13900000601");
        AccountBindRecordActivity empty = Robolectric.buildActivity(AccountBindRecordActivity.class).setup().get();
        waitFor(() -> shows(empty.findViewById(R.id.recyclerView), "您还未进行过账号验证"));

        // The three binds end verified, refused with a reason, and left pending. The pending one,
        // bound last, is row 0 and the first, verified one is row 2, so rows run newest first.
        Player player = new Player("13900000602").bind("1", "rec01");
        player.ask("api", "bounduser", "plat_id", "2", "plat_username", "rec02");
        SERVER.verifyAccount("rec02", false, "平台未找到该账号");
        player.ask("api", "bounduser", "plat_id", "3", "plat_username", "rec03");
        AccountBindRecordActivity activity = Robolectric.buildActivity(AccountBindRecordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("验证中", state(list, 0));
        assertEquals("未通过验证", state(list, 1));
        assertEquals("验证通过", state(list, 2));

        Dialog before = ShadowDialog.getLatestDialog();
        list.getChildAt(0).findViewById(R.id.lin_state).performClick();
        // Tapping a pending row's state opens no dialog, since the latest dialog is still the one
        // from before.
        assertEquals(before, ShadowDialog.getLatestDialog());
        list.getChildAt(1).findViewById(R.id.lin_state).performClick();
        View tip = ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip);
        assertEquals("平台未找到该账号", ((TextView) tip).getText().toString());
        assertTrue(tip.isShown());
    }
}
