/*
 * Exercises the one-key login gate. A carrier token handed to the login stub logs in the matching
 * phone and stores its user and centre. An uncertified user goes through certification before the
 * gate closes. With no token, or one the server did not issue, the gate points to SMS login. The
 * first two tests clear the stored user and centre first, so the values they assert can only come
 * from the gate's own login.
 */
package com.prisatra.game.activity;

import static com.prisatra.game.Server.SERVER;
import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.prisatra.game.R;
import com.prisatra.game.Screens;
import com.prisatra.game.bean.UserInfo;
import com.prisatra.game.utils.MMkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import onekey.OneKeyLogin;
import server.Accounts;

@RunWith(RobolectricTestRunner.class)
public class AuthLoginActivityTest {

    /**
     * Starts the gate from a bare host and returns the instance that Screens.open builds from the
     * intent the host recorded, so callers never build the intent themselves.
     */
    static AuthLoginActivity openGate() {
        Activity host = Screens.host();
        AuthLoginActivity.toActivity(host);
        return Screens.open(host, AuthLoginActivity.class);
    }

    @Test
    public void oneKeyLoginWithTheTokenOfThisPhone() {
        // Logs in first only to learn the uid the server gives this phone; the two saves below
        // then wipe that session locally.
        UserInfo known = Accounts.login("13900000001", true);
        MMkvUtils.saveUserInfo(null);
        MMkvUtils.saveUserCenter(null);

        OneKeyLogin.handToken(SERVER.onekeyToken("13900000001"));
        AuthLoginActivity gate = openGate();
        waitFor(gate::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(known.getUid(), MMkvUtils.getUserInfo().getUid());
        assertEquals("张三", MMkvUtils.getUserCenter().getCert_info().getReal_name());
    }

    @Test
    public void anUncertifiedUserCertifiesAndTheStoredCentreHoldsIt() {
        Accounts.login("13900000003", false);
        MMkvUtils.saveUserInfo(null);
        MMkvUtils.saveUserCenter(null);
        MainActivityTest.main(null); // refreshes the stored centre on "login"

        OneKeyLogin.handToken(SERVER.onekeyToken("13900000003"));
        AuthLoginActivity gate = openGate();
        waitFor(() -> Screens.dialogShows("去认证"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Peeks rather than takes the certification request, so its intent can be passed back
        // below together with the certification screen's result code.
        Intent ask = shadowOf(gate).peekNextStartedActivityForResult().intent;
        CertificationActivity cert = Screens.open(gate, CertificationActivity.class);
        ((EditText) cert.findViewById(R.id.edit_real_name)).setText("李四");
        ((EditText) cert.findViewById(R.id.edit_id_card_number)).setText(Accounts.ID);
        cert.findViewById(R.id.btn_commit).performClick();
        waitFor(cert::isFinishing);
        // Robolectric does not route a finished activity's result back to its caller, so the test
        // hands it over; the gate is then expected to finish.
        shadowOf(gate).receiveResult(ask, shadowOf(cert).getResultCode(), null);
        assertTrue(gate.isFinishing());
        // The stored centre is updated only after the gate closes, so the test waits for the cert
        // info instead of reading it at once.
        waitFor(() -> MMkvUtils.getUserCenter().getCert_info() != null);
        assertEquals("李四", MMkvUtils.getUserCenter().getCert_info().getReal_name());
    }

    @Test
    public void withoutATokenOrWithABadOneTheSmsLoginIsNext() {
        AuthLoginActivity gate = openGate();
        // With no token handed over, the gate shows the no-SIM toast and moves straight on to the
        // SMS login screen.
        assertEquals("未检测到SIM卡，请使用验证码登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), Screens.next(gate));

        // A token the server did not issue makes the one-key tap fail; the gate stays open and no
        // one is logged in.
        OneKeyLogin.handToken("not-from-the-carrier");
        gate.findViewById(R.id.tv_onekey).performClick();
        waitFor(() -> "一键登录失败，请使用验证码登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(gate.isFinishing());
        assertFalse(MMkvUtils.isLogin());

        gate.findViewById(R.id.tv_other).performClick();
        assertEquals(LoginActivity.class.getName(), Screens.next(gate));
    }
}
