/*
 * Checks the change-password screen against the test server. An account with no password yet takes
 * an empty old password, and once one is set only the right old password changes it. The change
 * helper fills both fields, clicks complete and returns the toast that click raised.
 */
package com.altebex.game.activity;

import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import com.altebex.game.R;
import com.prisatra.game.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Accounts;

@RunWith(RobolectricTestRunner.class)
public class ChangePassActivityTest {

    private static ChangePassActivity open() {
        Activity host = Screens.host();
        ChangePassActivity.toActivity(host);
        return Screens.open(host, ChangePassActivity.class);
    }

    private static String change(ChangePassActivity screen, String old, String password) {
        ShadowToast.reset();
        ((EditText) screen.findViewById(R.id.et_old_pass)).setText(old);
        ((EditText) screen.findViewById(R.id.et_new_pass)).setText(password);
        screen.findViewById(R.id.tv_complete).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast().toString();
    }

    @Test
    public void aPasswordIsSetThenChangedOnlyWithTheOldOne() {
        Accounts.login("13900000071", false);
        ChangePassActivity screen = open();
        assertEquals("请输入新密码", change(screen, "", ""));
        // Five characters, one below the six the screen requires.
        assertEquals("密码长度不能少于6位", change(screen, "", "abc12"));
        assertEquals("修改成功", change(screen, "", "abc123"));
        waitFor(screen::isFinishing);

        ChangePassActivity again = open();
        // An empty old password no longer works now that abc123 is set, and a near miss fails too;
        // the screen stays open after both.
        assertEquals("原密码错误", change(again, "", "abc456"));
        assertEquals("原密码错误", change(again, "abc12x", "abc456"));
        assertFalse(again.isFinishing());
        assertEquals("修改成功", change(again, "abc123", "abc456"));
    }
}
