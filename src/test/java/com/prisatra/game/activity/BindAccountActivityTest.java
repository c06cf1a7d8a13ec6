/*
 * Covers the bind-account screen. Its header shows the player's mobile, and the account field
 * stays disabled until a platform is picked from a three-row popup. A blank account is refused
 * with a toast, a first bind reaches the server as a status 1 record, and a repeat of it is
 * refused. A second test unbinds from the inline bound list, then binds four more accounts so the
 * 'more' link appears, and checks where that link, the record link and the top-right icon lead.
 */
package com.prisatra.game.activity;

import static com.prisatra.game.Player.shows;
import static com.prisatra.game.Player.started;
import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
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
public class BindAccountActivityTest {

    /**
     * Builds the screen from the intent Player.started yields for toActivity, runs the full setup
     * up to resume, and returns the live activity.
     */
    private static BindAccountActivity open() {
        return Robolectric.buildActivity(BindAccountActivity.class, started(BindAccountActivity::toActivity)).setup().get();
    }

    /**
     * Clicks the view and returns the class name of the screen it started; getNextStartedActivity
     * removes the intent it returns, so each call sees only its own launch.
     */
    private static String nextScreen(BindAccountActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void bindPicksAPlatformAndSubmitsButRefusesABlankOrBoundAccount() {
        Player player = new Player("13900000401");
        BindAccountActivity activity = open();
        assertEquals(player.mobile, ((TextView) activity.findViewById(R.id.tv_account)).getText().toString());
        EditText account = activity.findViewById(R.id.et_account);
        assertFalse(account.isEnabled());

        activity.findViewById(R.id.tv_selecte_platfrom).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView platforms = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        assertEquals(3, platforms.getChildCount());
        // Row 1 of the popup is the platform whose name the label then shows, and picking it
        // unlocks the account field.
        platforms.getChildAt(1).performClick();
        assertEquals("小米游戏", ((TextView) activity.findViewById(R.id.tv_selecte_platfrom)).getText().toString());
        assertTrue(account.isEnabled());

        account.setText("  ");
        // The bind button stays enabled for a whitespace-only account, so the blank check happens
        // on click and answers with a toast.
        assertTrue(activity.findViewById(R.id.tv_bind).isEnabled());
        activity.findViewById(R.id.tv_bind).performClick();
        assertEquals("请填写该平台游戏账号", ShadowToast.getTextOfLatestToast());

        account.setText("hero01");
        activity.findViewById(R.id.tv_bind).performClick();
        // The popup says verification is under way, and on the server the bind is one record with
        // status 1.
        waitFor(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "正在验证"));
        List<?> records = (List<?>) player.ask("api", "refundnumberlist").get("data");
        assertEquals(1, records.size());
        assertTrue(records.toString().contains("status=1"));
        // Submitting the same account again is refused by the server, not on the screen.
        activity.findViewById(R.id.tv_bind).performClick();
        waitFor(() -> "该账号已绑定".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.tv_help).performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "选择游戏账号所属平台"));
    }

    @Test
    public void boundListUnbindsAndLinksOn() {
        Player player = new Player("13900000402").bind("1", "list01");
        BindAccountActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 1);
        // With a single bound account the 'more' link stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_account_more).getVisibility());
        list.getChildAt(0).findViewById(R.id.tv_unbind).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> activity.findViewById(R.id.tv_account_empty).getVisibility() == View.VISIBLE);
        // After the unbind, the server's status "2" list is empty, matching the empty view.
        assertEquals(0, ((List<?>) player.ask("api", "refundnumberlist", "status", "2").get("data")).size());

        // Four live bindings, spread over three platforms, bring the 'more' link out where one
        // binding left it hidden.
        player.bind("1", "list02").bind("1", "list03").bind("2", "list04").bind("3", "list05");
        // A fresh screen is opened because the first one loaded its list before these binds.
        BindAccountActivity again = open();
        waitFor(() -> again.findViewById(R.id.tv_account_more).getVisibility() == View.VISIBLE);
        assertEquals(AccountManagementActivity.class.getName(), nextScreen(again, R.id.tv_account_more));
        assertEquals(AccountBindRecordActivity.class.getName(), nextScreen(again, R.id.tv_record));
        assertEquals(H5Activity.class.getName(), nextScreen(again, R.id.iv_right));
    }
}
