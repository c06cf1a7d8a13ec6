/*
 * Robolectric test for the refund screen's four ViewPager tabs: refundable accounts, pending
 * applications, settled applications, and all applications. The Player fixture binds two platform
 * accounts and files three refund applications. The server then settles two of them by game name,
 * one with true and one with false, before the screen opens. The test switches pages and reads
 * each tab's RecyclerView. Last, it recreates the activity and checks that page 1 still lists only
 * the pending application.
 */
package com.prisatra.game.activity;

import static com.prisatra.game.Player.shows;
import static com.prisatra.game.Player.started;
import static com.prisatra.game.Server.SERVER;
import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prisatra.game.Player;
import com.prisatra.game.R;
import com.prisatra.game.bean.AccountRefundBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Refund24ActivityTest {

    /**
     * Selects the page first so its fragment has a view. The index is then used with
     * getFragments(), which assumes the fragment manager lists the fragments in page order.
     */
    private static RecyclerView tab(Refund24Activity activity, int index) {
        ((ViewPager) activity.findViewById(R.id.viewPage)).setCurrentItem(index);
        return activity.getSupportFragmentManager().getFragments().get(index).getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void tabsListRefundableAccountsAndApplicationsByState() {
        // Binds platform 1 to r24a and platform 2 to r24b; the applications below name these same
        // pairs.
        Player player = new Player("13900000701").bind("1", "r24a").bind("2", "r24b");
        player.ask("api", "tuikuanapple", "plat_id", "1", "plat_username", "r24a", "gameid", "101", "typeid", "1");
        player.ask("api", "tuikuanapple", "plat_id", "1", "plat_username", "r24a", "gameid", "102", "typeid", "2");
        player.ask("api", "tuikuanapple", "plat_id", "2", "plat_username", "r24b", "gameid", "201", "typeid", "1");
        SERVER.settleRefund("斗罗大陆", true);
        SERVER.settleRefund("梦幻西游", false);
        // started builds the intent that toActivity would launch, so the screen gets the app's own
        // extras.
        Refund24Activity activity = Robolectric.buildActivity(Refund24Activity.class, started(Refund24Activity::toActivity)).setup().get();

        RecyclerView accounts = tab(activity, 0);
        waitFor(() -> accounts.getChildCount() == 2);
        // With two bound accounts there are two rows, and row 1 is r24a, as the extra below shows.
        accounts.getChildAt(1).findViewById(R.id.tv_selecte_game).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(RefundSelecteGameActivity.class.getName(), pick.getComponent().getClassName());
        // The picker receives the chosen account as a serializable AccountRefundBean under "data".
        assertEquals("r24a", ((AccountRefundBean) pick.getSerializableExtra("data")).getPlat_username());

        RecyclerView pending = tab(activity, 1);
        waitFor(() -> pending.getChildCount() == 1);
        // Only the application settled by neither call is still pending, and it shows as in
        // progress.
        assertTrue(shows(pending, "王者征途") && shows(pending, "受理中"));
        RecyclerView done = tab(activity, 2);
        waitFor(() -> done.getChildCount() == 1);
        // The one settled with true is the only done row, and it carries a refund time label.
        assertTrue(shows(done, "斗罗大陆") && shows(done, "退款时间："));
        RecyclerView all = tab(activity, 3);
        // Counted on the adapter rather than on child views, so rows that are not laid out still
        // count toward the 3.
        waitFor(() -> all.getAdapter().getItemCount() == 3);
        // The application settled with false shows as refused, and the platform name appears in
        // parentheses.
        assertTrue(shows(all, "拒绝申请") && shows(all, "(小米游戏)"));

        // rebuilt by the system, a tab still lists its own state
        RecyclerView restored = tab(Robolectric.buildActivity(Refund24Activity.class, started(Refund24Activity::toActivity)).setup().recreate().get(), 1);
        waitFor(() -> restored.getChildCount() == 1);
        // After recreate, page 1 must still be bound to the pending state, not to whichever
        // fragment was restored first.
        assertTrue(shows(restored, "王者征途") && shows(restored, "受理中"));
    }
}
