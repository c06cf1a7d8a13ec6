package com.prisatra.game.activity;

import static com.prisatra.game.Server.SERVER;
import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;


import com.prisatra.game.R;
import com.prisatra.game.Screens;
import com.prisatra.game.bean.UserInfo;
import com.prisatra.game.utils.MMkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import onekey.OneKeyLogin;
import server.Accounts;

@RunWith(RobolectricTestRunner.class)
public class AuthLoginActivityTest {

    static AuthLoginActivity openGate() {
        Activity host = Screens.host();
        AuthLoginActivity.toActivity(host);
        return Screens.open(host, AuthLoginActivity.class);
    }

    @Test
    public void oneKeyLoginWithTheTokenOfThisPhone() {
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
    public void withoutATokenOrWithABadOneTheSmsLoginIsNext() {
        AuthLoginActivity gate = openGate();
        assertEquals("未检测到SIM卡，请使用验证码登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), Screens.next(gate));

        OneKeyLogin.handToken("not-from-the-carrier");
        gate.findViewById(R.id.tv_onekey).performClick();
        waitFor(() -> "一键登录失败，请使用验证码登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(gate.isFinishing());
        assertFalse(MMkvUtils.isLogin());

        gate.findViewById(R.id.tv_other).performClick();
        assertEquals(LoginActivity.class.getName(), Screens.next(gate));
    }
}
