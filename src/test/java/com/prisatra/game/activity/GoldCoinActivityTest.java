/*
 * Robolectric test of the gold-coin screen and the login gate in front of it. With no player set
 * up, the screen's start intent leads to LoginActivity. A player who topped up 100 and moved 30
 * out through the API then sees a balance of 70, the +100 top-up on the income tab and the -30 on
 * the spend tab. The test also checks that a recreated screen reloads its income records, and that
 * the transfer entry opens GoldCoinTransferActivity.
 */
package com.prisatra.game.activity;

import static com.prisatra.game.Player.started;
import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prisatra.game.Player;
import com.prisatra.game.R;
import com.prisatra.game.activity.me.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoldCoinActivityTest {

    @Test
    public void balanceAndIncomeAndSpendTabs() {
        // At this point no Player exists yet, so the intent that toActivity fires is expected to
        // name LoginActivity instead of the gold-coin screen.
        assertEquals(LoginActivity.class.getName(), started(GoldCoinActivity::toActivity).getComponent().getClassName());

        Player player = new Player("13900000101").topUp(100).bind("1", "gold01");
        // This moves 30 of the 100 coins through the API, so the screen should show 100 - 30 = 70
        // and exactly one spend record.
        player.ask("api", "jinbizhuanyiapple", "plat_id", "1", "plat_username", "gold01", "amout", "30");
        GoldCoinActivity activity = Robolectric.buildActivity(GoldCoinActivity.class, started(GoldCoinActivity::toActivity)).setup().get();
        // The balance is filled in asynchronously, so it is polled rather than read once.
        waitFor(() -> "70".equals(((TextView) activity.findViewById(R.id.tv_yue)).getText().toString()));

        ViewPager pager = activity.findViewById(R.id.viewPage);
        RecyclerView income = pager.getChildAt(0).findViewById(R.id.recyclerView);
        // Page 0 of the pager is the income tab; its only record is the top-up of 100.
        waitFor(() -> income.getChildCount() == 1);
        assertEquals("+100", ((TextView) income.getChildAt(0).findViewById(R.id.tv_jiapingtaibi)).getText().toString());
        assertEquals("充值", ((TextView) income.getChildAt(0).findViewById(R.id.tv_remark)).getText().toString());
        pager.setCurrentItem(1);
        // The second page may not be attached when setCurrentItem returns. The wait therefore
        // needs both a second pager child and a filled list inside it before the page is read.
        waitFor(() -> pager.getChildCount() == 2 && ((RecyclerView) pager.getChildAt(1).findViewById(R.id.recyclerView)).getChildCount() == 1);
        RecyclerView spend = pager.getChildAt(1).findViewById(R.id.recyclerView);
        assertEquals("-30", ((TextView) spend.getChildAt(0).findViewById(R.id.tv_jiapingtaibi)).getText().toString());

        // rebuilt by the system, the income tab lists its own records again
        GoldCoinActivity rebuilt = Robolectric.buildActivity(GoldCoinActivity.class, started(GoldCoinActivity::toActivity)).setup().recreate().get();
        // This reads the first pager page of the recreated instance, not of the activity above, to
        // show that the reload happens after recreation.
        RecyclerView restored = ((ViewPager) rebuilt.findViewById(R.id.viewPage)).getChildAt(0).findViewById(R.id.recyclerView);
        waitFor(() -> restored.getChildCount() == 1);
        assertEquals("+100", ((TextView) restored.getChildAt(0).findViewById(R.id.tv_jiapingtaibi)).getText().toString());

        // lin_reans is the transfer entry; the intent it starts is taken from the first activity's
        // shadow.
        activity.findViewById(R.id.lin_reans).performClick();
        assertEquals(GoldCoinTransferActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
