/*
 * Hosts the me tab in a plain activity and drives it through events on the LiveDataBus "login"
 * channel. Logged out, it shows the login prompt and a pull changes nothing. After an account logs
 * in and the event fires, it shows the phone and coin balance, and each link opens its screen or
 * web page; a logout event restores the prompt. A stored channel id then makes newly built tabs
 * show recycling, hide the rule link and keep their switch.
 */
package com.prisatra.game.fragment;

import static com.prisatra.game.Screens.pull;
import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrario.library.base.IdUtils;
import com.garrario.library.event.LiveDataBus;
import com.prisatra.game.R;
import com.prisatra.game.Server;
import com.prisatra.game.event.LoginEvent;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Accounts;

/** The library-generation me tab, which no screen hosts: shown here in a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    /**
     * Each call builds a new host and tab, so a tab reads the stored state when created, which the
     * channel part relies on.
     */
    private static MeFragment me() {
        assertNotNull(Server.SERVER);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MeFragment me = new MeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        return me;
    }

    private static String text(MeFragment me, int id) {
        return ((TextView) me.requireView().findViewById(id)).getText().toString();
    }

    private static void click(MeFragment me, int id) {
        me.requireView().findViewById(id).performClick();
    }

    @Test
    public void itShowsTheUserAfterLoginClearsItAtLogoutLinksTheUsersScreensAndRecyclesInAChannelBuild() {
        // The logout event is set before the tab exists, so it starts with a logged-out value.
        LiveDataBus.get().with("login").setValue(new LoginEvent("no_login", false));
        MeFragment me = me();
        assertEquals("登录账户", text(me, R.id.tv_username));
        assertEquals("不好玩退款", text(me, R.id.tv_refund));
        assertEquals(View.GONE, me.requireView().findViewById(R.id.lin_switch).getVisibility());

        // logged out, a pull is refused and changes nothing
        SwipeRefreshLayout refresh = me.requireView().findViewById(R.id.refresh);
        pull(refresh);
        // Once the pull ends, the phone text is still the logged-out prompt.
        waitFor(() -> !refresh.isRefreshing());
        assertEquals("获取更多优质服务", text(me, R.id.tv_phone));

        Accounts.login("13900000631", false);
        // Logging the account in does not update the tab by itself; the event makes it reload the
        // user.
        LiveDataBus.get().with("login").setValue(new LoginEvent("login", false));
        waitFor(() -> "13900000631".equals(text(me, R.id.tv_phone)));
        // The new account shows a zero coin balance.
        assertEquals("0", text(me, R.id.tv_jb));

        int[] links = {R.id.lin_to_setting, R.id.tv_gold_coin_details, R.id.lin_my_game, R.id.lin_account_management,
                R.id.lin_refund, R.id.lin_feedback, R.id.tv_rule, R.id.tv_about, R.id.iv_kefu, R.id.tv_priv_agreement, R.id.tv_user_agreement};
        StringBuilder opened = new StringBuilder();
        for (int link : links) {
            click(me, link);
            Intent next = shadowOf(me.requireActivity()).getNextStartedActivity();
            // A web page is recorded by its URL's last path segment, anything else by its class
            // name with the package stripped up to the last dot.
            opened.append(next.hasExtra("url") ? Uri.parse(next.getStringExtra("url")).getLastPathSegment() : next.getComponent().getClassName().replaceAll(".*\\.", "")).append(' ');
        }
        assertEquals("SettingActivity GoldCoinActivity MyGameActivity AccountManagementActivity Refund24Activity FeedBackActivity "
                + "tkrule about kefu privacy registration ", opened.toString());

        LiveDataBus.get().with("login").setValue(new LoginEvent("no_login", false));
        assertEquals("登录账户", text(me, R.id.tv_username));

        // a channel build: recycling instead of refunds, and a switch it keeps
        MMKV.defaultMMKV().encode(IdUtils.tgidMMkvKey, "2001");
        MeFragment channel = me();
        assertEquals("账号回收", text(channel, R.id.tv_refund));
        assertEquals(View.GONE, channel.requireView().findViewById(R.id.tv_rule).getVisibility());
        click(channel, R.id.lin_refund);
        // With no bound account, recycling stops at a toast.
        assertEquals("请先绑定账号", ShadowToast.getTextOfLatestToast());
        click(channel, R.id.sw);
        // A third tab built afterwards shows the switch checked, so its state is stored rather
        // than held by the view.
        assertTrue(((Switch) me().requireView().findViewById(R.id.sw)).isChecked());
    }
}
