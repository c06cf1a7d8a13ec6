/*
 * Robolectric test of the claimed game accounts list. It checks the login gate, then certifies the
 * account and claims one game account through the API before opening the screen. It expects one
 * row showing the platform and password, with copy buttons that put the username and the password
 * on the clipboard. Loading more ends the list with the same single row, so no account is listed
 * twice.
 */
package com.prisatra.game.activity;

import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prisatra.game.Lists;
import com.prisatra.game.R;
import com.prisatra.game.Screens;
import com.prisatra.game.bean.MyUsernumBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Accounts;

@RunWith(RobolectricTestRunner.class)
public class MyGameAccountActivityTest {

    @Test
    public void claimedAccountsAreListedOnceAndCopied() {
        Activity host = Screens.host();
        MyGameAccountActivity.toActivity(host);
        assertEquals(AuthLoginActivity.class.getName(), Screens.next(host));

        String token = Accounts.login("13700040031", false).getToken();
        // The login above was not certified, so certification is added through the API before the
        // claim.
        Accounts.call("api", "cert_add", "token", token, "real_name", "张三", "idcard", Accounts.ID);
        Accounts.call("api", "usernumget", "token", token, "unid", "1");
        MyGameAccountActivity.toActivity(host);
        MyGameAccountActivity screen = Screens.open(host, MyGameAccountActivity.class);
        View root = screen.getWindow().getDecorView();
        waitFor(() -> !((SwipeRefreshLayout) screen.findViewById(R.id.refreshLayout)).isRefreshing());

        assertEquals(1, Lists.data(root, R.id.recyclerView).size());
        // The generated username and password are taken from the listed bean so the row text and
        // clipboard can be compared with them.
        MyUsernumBean account = (MyUsernumBean) Lists.data(root, R.id.recyclerView).get(0);
        View row = Lists.row(root, R.id.recyclerView, 0);
        assertEquals("九游 | 双线1服", ((TextView) row.findViewById(R.id.tv_platname)).getText().toString());
        assertEquals("密码：" + account.getPassword(), ((TextView) row.findViewById(R.id.tv_password)).getText().toString());
        row.findViewById(R.id.tv_copy_account).performClick();
        assertEquals(account.getUsername(), Lists.clip(screen));
        row.findViewById(R.id.tv_copy_pass).performClick();
        assertEquals(account.getPassword(), Lists.clip(screen));

        Lists.more(root, R.id.recyclerView);
        waitFor(() -> Lists.ended(root, R.id.recyclerView));
        // Load-more must end without appending the claimed account a second time.
        assertEquals(1, Lists.data(root, R.id.recyclerView).size());
    }
}
