/*
 * Robolectric tests of the coin transfer dialog. transferPop waits for the screen's single
 * bound-account row, taps its transfer button and types an amount into the dialog that opens. The
 * first test walks an empty amount, an amount above the balance and a valid one, then checks the
 * balance at the server and in stored user data. The second points HttpHelp.BASE_URL at a port
 * where nothing listens, so the request fails and its error message is toasted.
 */
package com.prisatra.game.activity;

import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altebex.game.http.HttpHelp;
import com.prisatra.game.Player;
import com.prisatra.game.R;
import com.prisatra.game.activity.goldcoin.TransferRecordActivity;
import com.prisatra.game.utils.MMkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class GoldCoinTransferActivityTest {

    /**
     * The player must have exactly one bound account row; the wait is for that single row before
     * it is tapped.
     */
    private static Dialog transferPop(GoldCoinTransferActivity activity, String amount) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.tv_transfer).performClick();
        // getLatestDialog returns the dialog just shown by the tap, and the amount is set on that
        // dialog's et_num.
        Dialog pop = ShadowDialog.getLatestDialog();
        ((EditText) pop.findViewById(R.id.et_num)).setText(amount);
        return pop;
    }

    @Test
    public void transferMovesCoinsButNotAnEmptyAmountOrMoreThanTheBalance() {
        Player player = new Player("13900000201").topUp(50).bind("1", "move01");
        GoldCoinTransferActivity activity = Robolectric.buildActivity(GoldCoinTransferActivity.class).setup().get();
        Dialog pop = transferPop(activity, "");
        assertEquals("move01", ((TextView) pop.findViewById(R.id.tv_account)).getText().toString());
        assertEquals("当前金币余额：50", ((TextView) pop.findViewById(R.id.tv_yue)).getText().toString());
        pop.findViewById(R.id.tv_confirm).performClick();
        // This is read with no wait, so the empty-amount check happens on the tap itself. The
        // dialog stays open so the same one can be reused below.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertTrue(pop.isShowing());

        ((EditText) pop.findViewById(R.id.et_num)).setText("80");
        pop.findViewById(R.id.tv_confirm).performClick();
        // The refusal of 80 against a balance of 50 arrives asynchronously, so the toast is
        // polled.
        waitFor(() -> "金币余额不足".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh dialog is opened through the helper; the one above is not reused for the valid
        // amount.
        transferPop(activity, "20").findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // 50 - 20 = 30 at the server, read back as a string.
        assertEquals("30", player.coins());
        // The stored user centre catches up asynchronously after the success toast.
        waitFor(() -> "30".equals(MMkvUtils.getUserCenter().getPingtaibi()));

        activity.findViewById(R.id.tv_right).performClick();
        assertEquals(TransferRecordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedTransferRequestToastsItsMessage() throws Exception {
        new Player("13900000202").topUp(10).bind("2", "move02");
        GoldCoinTransferActivity activity = Robolectric.buildActivity(GoldCoinTransferActivity.class).setup().get();
        Dialog pop = transferPop(activity, "5");
        // BASE_URL is a static field, so it is saved here and put back in finally to keep later
        // tests pointed at the working server.
        String base = HttpHelp.BASE_URL;
        // Binding port 0 gets a free port. Closing the socket at the end of the try-with-resources
        // leaves nothing listening there, so the connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            HttpHelp.BASE_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        try {
            // Counting toasts first lets the wait detect a new toast rather than one left from an
            // earlier step.
            int shown = ShadowToast.shownToastCount();
            pop.findViewById(R.id.tv_confirm).performClick();
            waitFor(() -> ShadowToast.shownToastCount() > shown);
            // String.valueOf turns a missing toast into "null" instead of throwing, so the
            // assertion fails cleanly when the message lacks the host.
            assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("127.0.0.1"));
        } finally {
            HttpHelp.BASE_URL = base;
        }
    }
}
