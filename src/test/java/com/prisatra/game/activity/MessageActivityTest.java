/*
 * Robolectric test of the message list. The open helper fires toActivity, opens the screen and
 * waits until its refresh spinner stops. The test checks the login gate and an empty list. After
 * an account claim and a card claim, two messages are listed: one keeps its info button invisible,
 * and the account message copies its game link and shows its login in a dialog. A stored token the
 * server rejects makes the list show its retry text.
 */
package com.prisatra.game.activity;

import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.prisatra.game.Lists;
import com.prisatra.game.R;
import com.prisatra.game.Screens;
import com.prisatra.game.bean.UserInfo;
import com.prisatra.game.utils.MMkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.Accounts;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    private static MessageActivity open(Activity host) {
        MessageActivity.toActivity(host);
        MessageActivity screen = Screens.open(host, MessageActivity.class);
        // The list's load ends when the refresh layout stops refreshing, whether it succeeded or
        // not.
        waitFor(() -> !((SwipeRefreshLayout) screen.findViewById(R.id.refreshLayout)).isRefreshing());
        return screen;
    }

    @Test
    public void claimMessagesCopyTheirLinkAndShowTheAccount() {
        Activity host = Screens.host();
        MessageActivity.toActivity(host);
        assertEquals(AuthLoginActivity.class.getName(), Screens.next(host));

        String token = Accounts.login("13700040051", true).getToken();
        // A certified account with nothing claimed has no messages.
        assertEquals(0, Lists.data(open(host).getWindow().getDecorView(), R.id.recyclerView).size());

        Accounts.call("api", "usernumget", "token", token, "unid", "1");
        Accounts.call("api", "getcard", "token", token, "cardid", "1");
        MessageActivity screen = open(host);
        View root = screen.getWindow().getDecorView();
        // The two claims above produce one message each.
        assertEquals(2, Lists.data(root, R.id.recyclerView).size());
        assertEquals(View.INVISIBLE, Lists.row(root, R.id.recyclerView, 0).findViewById(R.id.tv_info).getVisibility());
        View account = Lists.row(root, R.id.recyclerView, 1);
        assertEquals("账号领取成功", ((TextView) account.findViewById(R.id.tv_msgtitle)).getText().toString());
        assertEquals("仙境传说", ((TextView) account.findViewById(R.id.tv_game_name)).getText().toString());
        account.findViewById(R.id.tv_copy_url).performClick();
        // Lists.clip reads the clipboard, where the copy button put the game link.
        assertTrue(Lists.clip(screen).endsWith("/h5/game?gameid=1"));
        account.findViewById(R.id.tv_info).performClick();
        String info = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString();
        // The account and password are generated with digits, so the dialog text is matched by
        // pattern.
        assertTrue(info.matches("游戏：仙境传说\n账号：xj\\d+\n密码：pw\\d+"));

        // With a token the server does not accept stored, the next load fails.
        MMkvUtils.saveUserInfo(new Gson().fromJson("{\"token\":\"stale\",\"uid\":\"1\"}", UserInfo.class));
        MessageActivity failed = open(host);
        // A failed load shows the retry message in loadView instead of the list.
        assertEquals("数据出错,点击重试", ((TextView) failed.findViewById(R.id.loadView).findViewById(R.id.tv_msg)).getText().toString());
    }
}
