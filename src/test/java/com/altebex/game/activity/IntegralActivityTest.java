/*
 * Runs the points screen against the test server: the login gate, daily sign-in, finishing and
 * claiming tasks, the rules pop and the points mall. A second test checks recharge tasks and a
 * load that fails. A task row is reached by its position in the task list, through its status
 * view.
 */
package com.altebex.game.activity;

import static com.prisatra.game.Server.SERVER;
import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altebex.game.bean.SigninBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.prisatra.game.Lists;
import com.prisatra.game.R;
import com.prisatra.game.Screens;
import com.prisatra.game.activity.AuthLoginActivity;
import com.prisatra.game.bean.UserInfo;
import com.prisatra.game.utils.MMkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.Accounts;

@RunWith(RobolectricTestRunner.class)
public class IntegralActivityTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View task(View root, int position) {
        return Lists.row(root, R.id.task_recyclerView, position).findViewById(R.id.tv_task_status);
    }

    private static IntegralActivity open(Activity host) {
        IntegralActivity.toActivity(host);
        return Screens.open(host, IntegralActivity.class);
    }

    @Test
    public void signInFinishAndClaimTasksAndOpenTheMall() {
        Activity host = Screens.host();
        IntegralActivity.toActivity(host);
        // With nobody logged in, the screen's launcher is expected to start the login screen
        // instead.
        assertEquals(AuthLoginActivity.class.getName(), Screens.next(host));

        Accounts.login("13700040011", false);
        IntegralActivity screen = open(host);
        View root = screen.getWindow().getDecorView();
        // Seven tasks and seven sign-in days must load, and the day's reward must read +5 before
        // signing in.
        waitFor(() -> Lists.data(root, R.id.task_recyclerView).size() == 7 && "今日+5".equals(text(root, R.id.tv_sign_integral)));
        assertEquals(7, Lists.data(root, R.id.signin_recyclerview).size());
        assertEquals("0", text(root, R.id.tv_continued_days));
        // a cell that last showed a day to come shows today's points again
        BaseQuickAdapter<SigninBean.SignList, ?> days = (BaseQuickAdapter<SigninBean.SignList, ?>) ((RecyclerView) screen.findViewById(R.id.signin_recyclerview)).getAdapter();
        List<SigninBean.SignList> week = new ArrayList<>(days.getData());
        // Binding row 0 to a copy of the seventh day, then putting the real week back, makes the
        // same cell be bound twice, which is what the visibility check below needs.
        days.setList(new ArrayList<>(Collections.nCopies(7, week.get(6))));
        Lists.row(root, R.id.signin_recyclerview, 0);
        days.setList(week);
        assertEquals(View.VISIBLE, Lists.row(root, R.id.signin_recyclerview, 0).findViewById(R.id.tv_integral).getVisibility());

        screen.findViewById(R.id.tv_signin).performClick();
        waitFor(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()) && "明日+10".equals(text(root, R.id.tv_sign_integral))
                && "5".equals(text(root, R.id.tv_integral)) && "1".equals(text(root, R.id.tv_continued_days)));
        assertEquals("今日已签", text(root, R.id.tv_signin));
        // performClick runs the listener even on a disabled view, so the second click below still
        // reaches the screen and gets the already-signed toast.
        assertFalse(screen.findViewById(R.id.tv_signin).isEnabled());
        assertEquals("已签", text(Lists.row(root, R.id.signin_recyclerview, 0), R.id.tv_sign));
        screen.findViewById(R.id.tv_signin).performClick();
        waitFor(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));

        // task 5 is finished by reading its pop, then claimed
        task(root, 6).performClick();
        // Confirming the task's pop finishes the task, after which its status offers the claim.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "领取".equals(((TextView) task(root, 6)).getText().toString()));
        task(root, 6).performClick();
        // 35 is the 5 from signing in plus the 30 the claimed task gives.
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()) && "35".equals(text(root, R.id.tv_integral)));
        waitFor(() -> "已领取".equals(((TextView) task(root, 6)).getText().toString()));
        // task 1 (real name) is done in the profile
        task(root, 2).performClick();
        assertEquals(UserCenterActivity.class.getName(), Screens.next(screen));

        screen.findViewById(R.id.iv_tip).performClick();
        assertEquals("签到规则", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title));
        screen.findViewById(R.id.tv_shop).performClick();
        View mall = Screens.open(screen, IntegralShopActivity.class).getWindow().getDecorView();
        // The mall must show the same 35 points the points screen ended with.
        waitFor(() -> Lists.data(mall, R.id.recyclerView).size() == 2);
        assertEquals("35", text(mall, R.id.tv_integral));
        assertEquals("500积分", text(Lists.row(mall, R.id.recyclerView, 0), R.id.tv_need_integral));
    }

    @Test
    public void rechargeTasksReadTheirOwnStateAndAFailedLoadLeavesTheScreenUp() throws InterruptedException {
        Accounts.login("13700040012", false);
        // The account has paid 50, below the 100 named in the second recharge task, so what each
        // task shows depends on its own state.
        SERVER.paid("13700040012", 50);
        IntegralActivity screen = open(Screens.host());
        View root = screen.getWindow().getDecorView();
        waitFor(() -> Lists.data(root, R.id.task_recyclerView).size() == 7);
        Dialog before = ShadowDialog.getLatestDialog();
        task(root, 0).performClick();
        // Clicking the first recharge task opens no new dialog, while the second shows its rule
        // text.
        assertSame(before, ShadowDialog.getLatestDialog());
        task(root, 1).performClick();
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content).contains("满100元"));

        // A saved user with a made-up token is expected to make the next load fail.
        MMkvUtils.saveUserInfo(new Gson().fromJson("{\"token\":\"stale\",\"uid\":\"1\"}", UserInfo.class));
        IntegralActivity failed = open(Screens.host());
        waitFor(() -> "数据出错,点击重试".equals(text(failed.findViewById(R.id.loadView), R.id.tv_msg)));
        // The pause and the looper idle let any late callback or posted task run, so a finish set
        // off by the error would already show when isFinishing is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(failed.isFinishing());
        assertEquals(0, Lists.data(failed.getWindow().getDecorView(), R.id.task_recyclerView).size());
    }
}
