/*
 * Robolectric test of the paged points history. The open helper reads the screen's presenter field
 * directly and waits for its liveData to hold a value. An account with no records shows a
 * placeholder row. After one sign-in and five rewarded tasks, the first page lists five lines,
 * newest first. Loading more adds the sixth, the sign-in, and a further load marks the list as
 * ended without adding any rows.
 */
package com.prisatra.game.activity;

import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.prisatra.game.Lists;
import com.prisatra.game.R;
import com.prisatra.game.Screens;
import com.prisatra.game.bean.IntegralDetaileBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Accounts;

@RunWith(RobolectricTestRunner.class)
public class IntegralDetailedActivityTest {

    private static IntegralDetailedActivity open(Activity host) {
        IntegralDetailedActivity.toActivity(host);
        IntegralDetailedActivity screen = Screens.open(host, IntegralDetailedActivity.class);
        // A non-null liveData value means the first load has finished, whether or not it returned
        // records.
        waitFor(() -> screen.mPersenter.liveData.getValue() != null);
        return screen;
    }

    @Test
    public void pointsHistoryComesAPageAtATime() {
        Activity host = Screens.host();
        IntegralDetailedActivity.toActivity(host);
        assertEquals(AuthLoginActivity.class.getName(), Screens.next(host));

        String token = Accounts.login("13700040021", true).getToken();
        View empty = open(host).getWindow().getDecorView();
        // An empty history still shows one row, a placeholder carrying tv_msg.
        assertEquals("暂无内容", ((TextView) Lists.row(empty, R.id.recyclerView, 0).findViewById(R.id.tv_msg)).getText().toString());

        // six lines: a sign-in and five task rewards
        Accounts.call("api", "community_sign", "token", token);
        // Setting a nickname lets task 2 be finished along with the others.
        Accounts.call("api", "user_nick_apply", "token", token, "nickname", "小明");
        for (String tid : new String[]{"1", "2", "3", "4", "5"}) {
            Accounts.call("api", "community_finished_task", "token", token, "tid", tid);
            Accounts.call("api", "community_task_reward", "token", token, "tid", tid);
        }
        View root = open(host).getWindow().getDecorView();
        // Six records exist but only five are shown, so a page holds five lines.
        assertEquals(5, Lists.data(root, R.id.recyclerView).size());
        View newest = Lists.row(root, R.id.recyclerView, 0);
        // The last reward given, for tid 5, comes first, so the list runs newest first.
        assertEquals("+30", ((TextView) newest.findViewById(R.id.amount)).getText().toString());
        assertEquals("任务奖励：了解折扣游戏", ((TextView) newest.findViewById(R.id.tv_remark)).getText().toString());
        Lists.more(root, R.id.recyclerView);
        waitFor(() -> Lists.data(root, R.id.recyclerView).size() == 6);
        // The sign-in was made before all the rewards, so it is the sixth and last line.
        assertEquals("签到第1天", ((IntegralDetaileBean) Lists.data(root, R.id.recyclerView).get(5)).getRemark());
        Lists.more(root, R.id.recyclerView);
        // The second load finds nothing more; the count stays at 6.
        waitFor(() -> Lists.ended(root, R.id.recyclerView));
        assertEquals(6, Lists.data(root, R.id.recyclerView).size());
    }
}
