/*
 * Robolectric tests of the points screen: its seven-day sign-in grid, its sign-in button and its
 * five tasks. The open helper fires toActivity, opens the started screen and waits until the task
 * list holds five items before returning it. One test clears the stored user centre to check that
 * the grid still fills once the data arrives. The other checks the login gate, a single sign-in
 * per day, claiming task 1, the nickname task that does nothing, the two tasks that open H5 pages,
 * and the rules dialog.
 */
package com.prisatra.game.activity;

import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.prisatra.game.Lists;
import com.prisatra.game.R;
import com.prisatra.game.Screens;
import com.prisatra.game.utils.MMkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Accounts;

@RunWith(RobolectricTestRunner.class)
public class IntegralActivityTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static IntegralActivity open(Activity host) {
        IntegralActivity.toActivity(host);
        IntegralActivity screen = Screens.open(host, IntegralActivity.class);
        // Five tasks in the list serve as the sign that the screen has finished loading.
        waitFor(() -> Lists.data(screen.getWindow().getDecorView(), R.id.task_recyclerView).size() == 5);
        return screen;
    }

    @Test
    public void aUserCentreNotYetStoredFillsTheGridWhenItArrives() {
        Accounts.login("13700040003", false);
        // With no user centre stored, the grid cannot be built at first and has to fill when the
        // data arrives.
        MMkvUtils.saveUserCenter(null);
        View root = open(Screens.host()).getWindow().getDecorView();
        waitFor(() -> Lists.data(root, R.id.recyclerView).size() == 7);
        assertEquals("立即签到", text(root, R.id.tv_signin));
    }

    @Test
    public void signInOnceADayAndClaimTasks() {
        Activity host = Screens.host();
        IntegralActivity.toActivity(host);
        // No one is logged in yet, so toActivity sends the user to AuthLoginActivity.
        assertEquals(AuthLoginActivity.class.getName(), Screens.next(host));

        // The true flag gives a certified account, which the task checks below rely on.
        Accounts.login("13700040001", true);
        IntegralActivity screen = open(host);
        View root = screen.getWindow().getDecorView();
        TextView signin = screen.findViewById(R.id.tv_signin);
        assertEquals("0", text(root, R.id.tv_integral));
        assertEquals(7, Lists.data(root, R.id.recyclerView).size());
        assertEquals("5", text(Lists.row(root, R.id.recyclerView, 0), R.id.tv_integral));
        assertEquals("立即签到", signin.getText().toString());

        signin.performClick();
        // The toast and the points text can update at different moments, so both are polled
        // together.
        waitFor(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()) && "5".equals(text(root, R.id.tv_integral)));
        assertEquals("今日已签到", signin.getText().toString());
        assertFalse(signin.isEnabled());
        // Once signed, day 1 changes from its reward "5" to "+5", while day 2 still shows its
        // plain reward of 10.
        assertEquals("+5", text(Lists.row(root, R.id.recyclerView, 0), R.id.tv_integral));
        assertEquals("10", text(Lists.row(root, R.id.recyclerView, 1), R.id.tv_integral));
        // a second sign-in the same day is refused: a new visit still shows 5 points
        signin.performClick();
        // A new screen reloads from the server, so a total that stays at 5 proves the second click
        // added nothing.
        View again = open(host).getWindow().getDecorView();
        waitFor(() -> "今日已签到".equals(text(again, R.id.tv_signin)));
        assertEquals("5", text(again, R.id.tv_integral));

        // certified: task 1 can be claimed; task 2 (nickname) is still to do and does nothing
        View claim = Lists.row(root, R.id.task_recyclerView, 0).findViewById(R.id.tv_state);
        assertEquals("立即领取", ((TextView) claim).getText().toString());
        claim.performClick();
        // The claimed reward adds 50 to the 5 from sign-in, giving 55.
        waitFor(() -> "55".equals(text(root, R.id.tv_integral)));
        waitFor(() -> "已完成".equals(text(Lists.row(root, R.id.task_recyclerView, 0), R.id.tv_state)));
        Lists.row(root, R.id.task_recyclerView, 1).findViewById(R.id.tv_state).performClick();
        // The nickname task is not yet done, so tapping it starts no activity.
        assertNull(shadowOf(screen).getNextStartedActivity());

        Lists.row(root, R.id.task_recyclerView, 2).findViewById(R.id.tv_state).performClick();
        Intent invite = shadowOf(screen).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), invite.getComponent().getClassName());
        // The share URL must carry a numeric uid and a non-empty token.
        assertTrue(invite.getStringExtra("url").matches(".*/h5/share\\?uid=\\d+&token=.+"));
        Lists.row(root, R.id.task_recyclerView, 3).findViewById(R.id.tv_state).performClick();
        assertTrue(shadowOf(screen).getNextStartedActivity().getStringExtra("url").contains("/h5/wenjuan?"));

        screen.findViewById(R.id.tv_rule).performClick();
        // The rules button opens a dialog whose title is read from tv_title.
        assertEquals("积分规则", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
    }
}
