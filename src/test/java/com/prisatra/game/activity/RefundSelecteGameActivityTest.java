/*
 * Robolectric tests for the screen where a bound account picks a game to refund. open() takes the
 * first account in the server's refundnumberlist, turns it into an AccountRefundBean through a
 * Gson round trip, and launches the activity with it. The tests drive the letter-grouped grid, the
 * side bar, a confirm dialog whose button counts down for three seconds, and a second dialog that
 * chooses cash or coins. Results are read back from the server's refundlist by game name. Each
 * test must set player before calling open().
 */
package com.prisatra.game.activity;

import static com.prisatra.game.Player.started;
import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prisatra.game.Player;
import com.prisatra.game.R;
import com.prisatra.game.bean.AccountRefundBean;
import com.prisatra.game.bean.GameData;
import com.prisatra.game.view.CustomRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RefundSelecteGameActivityTest {
    /**
     * Set at the start of each test; open() and typeOfRefund both call the server as this player.
     */
    private Player player;

    private RefundSelecteGameActivity open() {
        // Assumes the returned data list is not empty and takes entry 0.
        Object account = ((List<?>) player.ask("api", "refundnumberlist", "status", "2").get("data")).get(0);
        // Serializing the generic map and parsing it again turns it into the typed bean.
        AccountRefundBean bean = new Gson().fromJson(new Gson().toJson(account), AccountRefundBean.class);
        RefundSelecteGameActivity activity = Robolectric.buildActivity(RefundSelecteGameActivity.class,
                started(context -> RefundSelecteGameActivity.toActivity(context, bean))).setup().get();
        // Waits for all 11 list entries; in the first test 5 of them are letter titles.
        waitFor(() -> activity.tempList.size() == 11);
        return activity;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Looks only at the grid's laid-out children, so the game must be on screen. Children without
     * a game_name view are skipped, and a game that is not found fails the test with its name.
     */
    private static View cell(RefundSelecteGameActivity activity, String game) {
        RecyclerView grid = ((CustomRecyclerView) activity.findViewById(R.id.data_area)).getRecyclerView();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.game_name);
            if (name != null && game.equals(name.getText().toString())) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError(game);
    }

    /** Taps the game, waits out the confirm countdown, confirms, and picks cash or keeps coins. */
    private static void apply(RefundSelecteGameActivity activity, String game, boolean cash) {
        cell(activity, game).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Three seconds of main-looper time let the countdown finish, which enables confirm.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        confirm.findViewById(R.id.tv_confirm).performClick();
        Dialog programme = ShadowDialog.getLatestDialog();
        // Cash needs a tap on tv_programme1; otherwise the option already highlighted,
        // tv_programme2, is confirmed.
        if (cash) {
            programme.findViewById(R.id.tv_programme1).performClick();
        }
        programme.findViewById(R.id.tv_confirm).performClick();
    }

    private String typeOfRefund(String game) {
        // Returns the typeid of the first row whose gamename matches, or null if no row matches.
        for (Object row : (List<?>) player.ask("api", "refundlist").get("data")) {
            if (((Map<?, ?>) row).get("gamename").equals(game)) {
                return (String) ((Map<?, ?>) row).get("typeid");
            }
        }
        return null;
    }

    @Test
    public void gamesComeGroupedAToZAndTheSideBarJumpsToALetter() {
        player = new Player("13900000801").bind("1", "pick01");
        RefundSelecteGameActivity activity = open();
        assertEquals("申请账号：pick01", ((TextView) activity.findViewById(R.id.tv_plat_username)).getText().toString());
        List<String> titles = new ArrayList<>();
        for (GameData data : activity.tempList) {
            if (data.isTitle()) {
                titles.add(data.getFirstLetter());
            }
        }
        assertEquals(List.of("A", "D", "J", "W", "#"), titles);

        View sideBar = activity.findViewById(R.id.side_bar);
        // Vertical middle of band 22 when the bar's height is split into 27 equal bands, numbered
        // 0 to 26.
        float y = sideBar.getHeight() * 22.5f / 27;
        // A single ACTION_DOWN at x = 5, with no move or up event, is what the test expects to
        // trigger the jump.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        RecyclerView grid = ((CustomRecyclerView) activity.findViewById(R.id.data_area)).getRecyclerView();
        // The grid should scroll so that list entry 7 becomes the first visible position.
        waitFor(() -> ((GridLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition() == 7);
    }

    @Test
    public void refundIsConfirmedAfterTheCountdownAndAppliedOncePerGame() {
        player = new Player("13900000802").bind("1", "pick02");
        RefundSelecteGameActivity activity = open();
        cell(activity, "阿瓦隆之王").performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("申请游戏：阿瓦隆之王", text(confirm, R.id.tv_game_name));
        // The button starts at 3 seconds and shows the count in its text.
        assertEquals("确认申请（3）", text(confirm, R.id.tv_confirm));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("确认申请（1）", text(confirm, R.id.tv_confirm));
        // After 2 seconds it reads 1 and is still disabled.
        assertFalse(confirm.findViewById(R.id.tv_confirm).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("确认申请", text(confirm, R.id.tv_confirm));
        assertTrue(confirm.findViewById(R.id.tv_confirm).isEnabled());

        confirm.findViewById(R.id.tv_confirm).performClick();
        Dialog programme = ShadowDialog.getLatestDialog();
        assertEquals("退现金（30%)", text(programme, R.id.tv_programme1));
        assertEquals("退金币（60%)", text(programme, R.id.tv_programme2));
        // 0xFFFFFFFF is opaque white, which marks coins as the option already chosen.
        assertEquals(0xFFFFFFFF, ((TextView) programme.findViewById(R.id.tv_programme2)).getCurrentTextColor());
        programme.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful application finishes the picker.
        assertTrue(activity.isFinishing());
        // Confirming without tapping cash stores typeid "1".
        assertEquals("1", typeOfRefund("阿瓦隆之王"));

        RefundSelecteGameActivity again = open();
        // A fresh screen still offers the same game, so the refusal has to come from the server's
        // once-per-game rule.
        apply(again, "阿瓦隆之王", true);
        waitFor(() -> "该游戏已申请过退款".equals(ShadowToast.getTextOfLatestToast()));
        apply(again, "大话西游", true);
        waitFor(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        // Choosing cash stores typeid "2".
        assertEquals("2", typeOfRefund("大话西游"));
    }
}
