/*
 * Tops up the wallet through Alipay and WeChat against the test server and checks that coins are
 * credited only after the server records the order as paid. open builds the wallet from the intent
 * its launcher starts, and pay clicks pay and waits for the given toast. A large typed amount is
 * expected to open the web cashier instead.
 */
package com.altebex.game.activity;

import static com.prisatra.game.Player.started;
import static com.prisatra.game.Server.SERVER;
import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.altebex.game.R;
import com.prisatra.game.Player;
import com.prisatra.game.activity.AuthLoginActivity;
import com.prisatra.game.activity.H5Activity;
import com.prisatra.game.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    @After
    public void nobodyPays() {
        // Removing the payer leaves each test starting with no Alipay payer set, which the first
        // pay attempt below relies on.
        PayTask.setPayer(null);
    }

    private static WalletActivity open() {
        return Robolectric.buildActivity(WalletActivity.class, started(WalletActivity::toActivity)).setup().get();
    }

    private static String text(WalletActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void pay(WalletActivity activity, String toast) {
        activity.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void alipayTopUpCreditsCoinsOnlyWhenPaidAndALargeOneGoesToTheWebCashier() {
        // Before any login the launcher's intent points at the login screen.
        assertEquals(AuthLoginActivity.class.getName(), started(WalletActivity::toActivity).getComponent().getClassName());
        Player player = new Player("13900000901");
        WalletActivity activity = open();
        waitFor(() -> text(activity, R.id.tv_user_name).equals("u" + player.mobile));
        pay(activity, "请输入充值钱包数量");

        ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        // The second amount in the list is 50 yuan.
        assertEquals("支付金额:50元", text(activity, R.id.tv_show_money));
        pay(activity, "用户中途取消");
        assertEquals("0", player.coins());
        // The payer takes the order number as the text between the first = and the first &, so an
        // order string no=A1&x=y marks A1 paid.
        PayTask.setPayer(order -> SERVER.paid(order.substring(order.indexOf('=') + 1, order.indexOf('&'))));
        pay(activity, "充值成功");
        waitFor(() -> text(activity, R.id.tv_ptb).equals("50"));

        EditText money = activity.findViewById(R.id.et_money);
        // The field gets a touch before its text changes, as it would from a real tap.
        money.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        money.setText("3000");
        assertEquals("支付金额:3000元", text(activity, R.id.tv_show_money));
        activity.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent cashier = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), cashier.getComponent().getClassName());
        // A top-up this large goes to the web cashier, and the coins stay at 50 until that page is
        // paid.
        assertTrue(cashier.getStringExtra("url").contains("/h5/pay?no="));
        assertEquals("50", player.coins());
    }

    @Test
    public void weChatTopUpCreditsCoinsOnlyWhenPaid() {
        new Player("13900000902");
        WalletActivity activity = open();
        activity.findViewById(R.id.lin_wx_pay).performClick();
        ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        pay(activity, "支付失败"); // no WeChat app here takes the order
        assertTrue(SERVER.paid(SERVER.lastOrder())); // paid in WeChat all the same, which answers the entry screen
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        // Calling onResp directly with ERR_OK plays WeChat's answer; the response's pay type makes
        // the entry screen post SUCCESS to the wallet.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first amount is 10, credited once the server has the order paid.
        waitFor(() -> text(activity, R.id.tv_ptb).equals("10"));

        activity.findViewById(R.id.tv_recharge_details).performClick();
        RechargeDetailsActivity details = Robolectric.buildActivity(RechargeDetailsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The details list must show the +10 top-up.
        waitFor(() -> Player.shows(details.findViewById(R.id.content), "+10"));
    }
}
