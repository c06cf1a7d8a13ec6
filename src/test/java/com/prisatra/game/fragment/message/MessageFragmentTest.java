/*
 * Checks MessageFragment's list against the test server. A new account shows only the empty-state
 * row. After that account sends feedback, the first row is a system message that quotes the
 * feedback text.
 */
package com.prisatra.game.fragment.message;

import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prisatra.game.Lists;
import com.prisatra.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Accounts;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    /**
     * Hosts a new MessageFragment in a fresh activity on each call, so each list shows the
     * server's state at that moment. commitNow attaches the fragment before its view is read, and
     * waitFor is given the condition that the refresh spinner has stopped.
     */
    private static View show() {
        MessageFragment fragment = new MessageFragment();
        Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager()
                .beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> !((SwipeRefreshLayout) fragment.getView().findViewById(R.id.refresh)).isRefreshing());
        return fragment.getView();
    }

    @Test
    public void serviceMessagesShowTheReplyToFeedback() {
        String token = Accounts.login("13700040071", false).getToken();
        assertEquals("暂无数据", ((TextView) Lists.row(show(), R.id.recyclerView, 0).findViewById(R.id.tv_empty_message)).getText().toString());

        Accounts.call("api", "kefu_feedback", "token", token, "content", "希望多出新游戏");
        View row = Lists.row(show(), R.id.recyclerView, 0);
        assertEquals("系统消息", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("已收到您的反馈：希望多出新游戏", ((TextView) row.findViewById(R.id.tv_msgcontent)).getText().toString());
    }
}
