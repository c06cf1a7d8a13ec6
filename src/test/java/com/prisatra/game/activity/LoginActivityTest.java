/*
 * Robolectric tests of SMS login opened from the one-key gate. sendCodeAndLogin types a phone,
 * requests a code and waits for the sent toast. It then types the code the test server issued,
 * ticks the agreement box and taps login. An uncertified user is shown a tip dialog and sent to
 * CertificationActivity for a result, and only that result completes the login. The second test
 * checks the input rules in order, a wrong code, and a certified user who is logged straight in.
 */
package com.prisatra.game.activity;

import static com.prisatra.game.Server.SERVER;
import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.garrario.library.event.LiveDataBus;
import com.prisatra.game.R;
import com.prisatra.game.Screens;
import com.prisatra.game.event.LoginEvent;
import com.prisatra.game.utils.MMkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Accounts;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** The SMS login as the gate opens it when this phone has no one-key token. */
    private static LoginActivity open(AuthLoginActivity gate) {
        return Screens.open(gate, LoginActivity.class);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void sendCodeAndLogin(LoginActivity login, String mobile) {
        type(login, R.id.et_phone, mobile);
        login.findViewById(R.id.tv_get_code).performClick();
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a code is sent, the get-code button stays unclickable, so a second request cannot
        // be sent at once.
        assertFalse(login.findViewById(R.id.tv_get_code).isClickable());
        // SERVER.codeFor returns the code the server issued for this phone, so the login uses a
        // valid code.
        type(login, R.id.et_code, SERVER.codeFor(mobile));
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
    }

    @Test
    public void aUserWithoutARealNameCertifiesThenIsLoggedIn() {
        AuthLoginActivity gate = AuthLoginActivityTest.openGate();
        LoginActivity login = open(gate);
        sendCodeAndLogin(login, "13900000011");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The gate finishes as soon as the login succeeds, but the app does not count as logged in
        // until certification is done.
        assertTrue(gate.isFinishing());
        assertFalse(MMkvUtils.isLogin());

        Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.tv_confirm).performClick();
        // The tip's confirm starts certification for a result with request code 1001.
        ShadowActivity.IntentForResult forCert = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(1001, forCert.requestCode);
        Intent toCert = forCert.intent;
        // The certification screen is built from the exact intent login started, so it carries the
        // same token extra.
        CertificationActivity cert = Robolectric.buildActivity(CertificationActivity.class, toCert).setup().get();
        type(cert, R.id.edit_real_name, "李四");
        type(cert, R.id.edit_id_card_number, "11010119900307002X");
        cert.findViewById(R.id.btn_commit).performClick();
        waitFor(cert::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cert).getResultCode());

        // This hands the OK result back to login as if certification had returned. Login then
        // finishes and stores the token it passed along in the intent.
        shadowOf(login).receiveResult(toCert, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertEquals(toCert.getStringExtra("token"), MMkvUtils.getUserInfo().getToken());
        assertEquals("13900000011", MMkvUtils.getUserCenter().getMobile());
        // The "login" channel on LiveDataBus holds the last posted LoginEvent, whose state must be
        // "login".
        assertEquals("login", ((LoginEvent) LiveDataBus.get().with("login").getValue()).getState());
    }

    @Test
    public void badInputAndAWrongCodeAreRefusedACertifiedUserGoesStraightIn() {
        LoginActivity login = open(AuthLoginActivityTest.openGate());
        // Each tap fails on the next unmet rule, in this order: empty phone, bad format, missing
        // 6-digit code, unticked agreement, then the server's wrong-code reply.
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // This number has 10 digits, one short, so it is refused as a bad format before any code
        // is requested.
        type(login, R.id.et_phone, "1390000001");
        login.findViewById(R.id.tv_get_code).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "13900000012");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入6位验证码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_code, "000000");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请先阅读并同意用户和隐私协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        // "000000" passes the local checks and is refused only by the asynchronous server reply,
        // so login stays open.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        Accounts.login("13900000013", true);
        // The account is created certified through Accounts, and the stored login is then cleared
        // so that this screen has to log in on its own.
        MMkvUtils.saveUserInfo(null);
        sendCodeAndLogin(login, "13900000013");
        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // A certified user gets no certification tip dialog.
        assertNull(ShadowDialog.getLatestDialog());
        // The real name comes from the certification data the server returns in the user centre.
        assertEquals("张三", MMkvUtils.getUserCenter().getCert_info().getReal_name());
    }
}
