/*
 * Unbinds a phone with its code and binds another, against the test server, reading each outcome
 * from the toast a click raises. Logging in with 13900000082 first makes that number already taken
 * when the bind step tries it. The uid of 13900000081 is kept to check that the same account, not
 * a new one, ends up on 13900000083.
 */
package com.altebex.game.activity;

import static com.prisatra.game.Server.SERVER;
import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.altebex.game.R;
import com.prisatra.game.Screens;
import com.prisatra.game.utils.MMkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Accounts;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    private static String tap(Activity screen, int id) {
        // Clearing the toasts first means the wait can only end on a toast raised by this click,
        // so the text returned is this click's.
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void aBoundPhoneIsFreedByItsCodeThenAnotherIsBound() {
        Accounts.login("13900000082", false);
        String uid = Accounts.login("13900000081", false).getUid();
        Activity host = Screens.host();
        BindPhoneActivity.toActivity(host);
        UnBindPhoneActivity unbind = Screens.open(host, UnBindPhoneActivity.class);
        assertEquals("13900000081", ((TextView) unbind.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("请输入6位验证码", tap(unbind, R.id.tv_complete));
        assertEquals("验证码发送成功", tap(unbind, R.id.tv_code));
        String code = SERVER.codeFor("13900000081");
        // Picks whichever of two codes differs from the one the server sent, so the code entered
        // is sure to be wrong.
        type(unbind, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", tap(unbind, R.id.tv_complete));
        type(unbind, R.id.et_code, code);
        assertEquals("解绑成功", tap(unbind, R.id.tv_complete));
        assertTrue(unbind.isFinishing());

        BindPhoneActivity bind = Screens.open(unbind, BindPhoneActivity.class);
        assertEquals("请输入手机号", tap(bind, R.id.tv_code));
        // Ten digits, one short of a mobile number.
        type(bind, R.id.et_phone, "1390000008");
        assertEquals("手机号格式不正确", tap(bind, R.id.tv_complete));
        type(bind, R.id.et_phone, "13900000082");
        assertEquals("验证码发送成功", tap(bind, R.id.tv_code));
        type(bind, R.id.et_code, SERVER.codeFor("13900000082"));
        assertEquals("该手机号已被绑定", tap(bind, R.id.tv_complete));

        type(bind, R.id.et_phone, "13900000083");
        assertEquals("验证码发送成功", tap(bind, R.id.tv_code));
        type(bind, R.id.et_code, SERVER.codeFor("13900000083"));
        assertEquals("操作成功", tap(bind, R.id.tv_complete));
        assertTrue(bind.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // Binding a new number is expected to end the login, yet logging in with that number
        // brings back the same uid.
        assertFalse(MMkvUtils.isLogin());
        assertEquals(uid, Accounts.login("13900000083", false).getUid());
    }
}
