/*
 * Checks that the app's SDKs start only after agreement, either through AppSdk.init or at
 * application start when the agreement was stored earlier. The push client id they then obtain is
 * stored and sent with requests, which the test server records.
 */
package com.prisatra.game.base;

import static com.prisatra.game.Server.SERVER;
import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.altebex.game.base.AppSdk;
import com.prisatra.game.R;
import com.prisatra.game.activity.me.LoginActivity;
import com.prisatra.game.utils.MMkvUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @After
    public void newProcess() {
        // isInitSdk is static and so outlives the test's application; clearing it lets the next
        // test begin as a first start.
        BaseApplication.isInitSdk = false;
    }

    @Test
    public void sdkSetUpAfterAgreementSendsThePushIdWithEveryRequest() {
        assertNotNull(SERVER);
        // a first start: nothing agreed, so no SDK and no push id yet
        assertFalse(BaseApplication.isInitSdk);
        assertNull(MMkvUtils.getPushClientId());

        AppSdk.init(BaseApplication.getInstance()); // as the splash does once the user agrees
        assertTrue(BaseApplication.isInitSdk);
        // The push id arrives after init returns, so it is waited for.
        waitFor(() -> MMkvUtils.getPushClientId() != null);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000081");
        login.findViewById(R.id.tv_code).performClick();
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The send-code request is used to show that the id the server last received is the stored
        // one.
        assertEquals(MMkvUtils.getPushClientId(), SERVER.lastClientId());
    }

    @Test
    public void anEarlierAgreementSetsTheSdksUpAtStart() {
        MMkvUtils.encode("agreement_yes", true);
        // onCreate is run again by hand after the flag is stored, acting as the next start of the
        // app.
        BaseApplication.getInstance().onCreate();
        assertTrue(BaseApplication.isInitSdk);
        waitFor(() -> MMkvUtils.getPushClientId() != null);
    }
}
