/*
 * Checks the feedback screen. Opened while logged out, it sends the user to the login gate
 * instead. Once logged in, its top-right icon opens customer service. Empty, blank and over-long
 * text is refused with toasts and the screen stays open, until an ordinary text is accepted and
 * the screen closes.
 */
package com.prisatra.game.activity;

import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.prisatra.game.R;
import com.prisatra.game.Screens;
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Accounts;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    /** Submits this text and waits for the toast it brings. */
    private static String submit(FeedBackActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.et_feedback)).setText(text);
        // Counting toasts first lets the wait end on the toast this tap brings, even when its text
        // matches the one before, as the two empty-text cases do.
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void feedbackNeedsTextUpTo500AndIsSent() {
        Activity host = Screens.host();
        FeedBackActivity.toActivity(host);
        // Without a login, the host is sent to the gate and not to the feedback screen.
        assertEquals(AuthLoginActivity.class.getName(), Screens.next(host));

        Accounts.login("13700040061", false);
        FeedBackActivity.toActivity(host);
        FeedBackActivity screen = Screens.open(host, FeedBackActivity.class);
        screen.getIvRight().performClick();
        assertEquals(ServiceMessageActivity.class.getName(), Screens.next(screen));

        assertEquals("请输入反馈内容", submit(screen, ""));
        assertEquals("请输入反馈内容", submit(screen, "   "));
        assertEquals("反馈内容不能超过500字", submit(screen, "好".repeat(501)));
        // The counter shows the full length even past the limit: 501 characters read 501/500, and
        // the over-long text is still refused.
        assertEquals("501/500", ((TextView) screen.findViewById(R.id.tv_num)).getText().toString());
        assertFalse(screen.isFinishing());
        assertEquals("提交成功", submit(screen, "希望多出新游戏"));
        assertTrue(screen.isFinishing());
    }
}
