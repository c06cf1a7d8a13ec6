/*
 * Exercises SMS login against the test server: a code is requested, the server's issued code is
 * typed back with the agreement checked, and login must store the user with a token and post a
 * login event on the "login" channel. The second test walks the checks the screen makes before
 * sending, in order, and then a wrong code.
 */
package com.prisatra.game.activity.me;

import static com.prisatra.game.Server.SERVER;
import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.garrario.library.event.LiveDataBus;
import com.prisatra.game.R;
import com.prisatra.game.event.LoginEvent;
import com.prisatra.game.utils.MMkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void type(LoginActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void smsLoginStoresTheUser() {
        // Reading SERVER initialises the test server before the screen sends anything.
        assertNotNull(SERVER);
        LoginActivity activity = open();
        type(activity, R.id.et_phone, "13800000001");
        activity.findViewById(R.id.tv_code).performClick();
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful send the code button is no longer clickable, so a second send cannot
        // start.
        assertFalse(activity.findViewById(R.id.tv_code).isClickable());

        type(activity, R.id.et_code, SERVER.codeFor("13800000001"));
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        activity.findViewById(R.id.tv_login).performClick();
        // The activity finishes once the login reply is handled, so isFinishing marks that point.
        waitFor(activity::isFinishing);

        assertTrue(MMkvUtils.isLogin());
        assertNotNull(MMkvUtils.getUserInfo().getToken());
        assertEquals("login", ((LoginEvent) LiveDataBus.get().with("login").getValue()).getState());
    }

    @Test
    public void badInputAndWrongCodeAreRefused() {
        LoginActivity activity = open();
        // These checks run before any request, so each toast can be read right after the click:
        // empty phone, phone format, a six-digit code, then the agreement box.
        activity.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_phone, "2380000000");
        activity.findViewById(R.id.tv_code).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_phone, "13800000002");
        type(activity, R.id.et_code, "123");
        activity.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入6位验证码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_code, "123456");
        activity.findViewById(R.id.tv_login).performClick();
        assertEquals("请阅读并同意用户协议和隐私协议", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.tv_code).performClick();
        waitFor(() -> SERVER.codeFor("13800000002") != null);
        // Picks a code that cannot match: 111111 if the server issued 000000, otherwise 000000.
        String wrong = SERVER.codeFor("13800000002").equals("000000") ? "111111" : "000000";
        type(activity, R.id.et_code, wrong);
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        activity.findViewById(R.id.tv_login).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the screen open and nothing stored.
        assertFalse(activity.isFinishing());
        assertFalse(MMkvUtils.isLogin());
    }
}
