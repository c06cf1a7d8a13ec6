/*
 * Starts the splash screen against the test server and checks the first-run agreement, SDK setup
 * and how the stored channel tgid changes after market_init. launch clears earlier dialogs, builds
 * the splash and expects it to finish and start the main screen. Each test seeds MMKV with a tgid
 * before launching to pick the channel.
 */
package com.altebex.game.activity;

import static com.prisatra.game.Server.SERVER;
import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.altebex.game.R;
import com.garrario.library.base.IdUtils;
import com.prisatra.game.Screens;
import com.prisatra.game.activity.MainActivity;
import com.prisatra.game.base.BaseApplication;
import com.prisatra.game.utils.MMkvUtils;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The other version's splash: agreement, then market_init on the trade host routes to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void newProcess() {
        // isInitSdk is static, so it is cleared here to keep one test's SDK setup from carrying
        // into the next.
        BaseApplication.isInitSdk = false;
    }

    private static SplashActivity launch() {
        assertNotNull(SERVER);
        ShadowDialog.reset();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), Screens.next(splash));
        return splash;
    }

    @Test
    public void theAgreementThenMarketInitOpenTheMainScreenAndTheAnswerIsKept() {
        assertNotNull(SERVER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The links in the agreement text are checked with the helper from the splash test in the
        // other package.
        com.prisatra.game.SplashActivityTest.checkLinks(splash, dialog, R.id.content);
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Confirming must store the answer and run SDK setup before the splash moves on.
        assertTrue(MMkvUtils.decodeBool("agreement_yes"));
        assertTrue(BaseApplication.isInitSdk);
        waitFor(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), Screens.next(splash));
        assertEquals("1502", IdUtils.getTgid()); // status "0": the channel's own tgid

        MMKV.defaultMMKV().encode(IdUtils.tgidMMkvKey, "2001"); // the market build's channel...
        launch();
        assertEquals("2001", IdUtils.getTgid()); // ...is not asked about: the first answer is kept
    }

    @Test
    public void aFailedMarketInitIsAskedAgainAndAMarketBuildCountsUnderItsOldTgid() {
        // The agreement is already accepted, so no dialog holds the splash back.
        MMkvUtils.encode("agreement_yes", true);
        MMKV.defaultMMKV().encode(IdUtils.tgidMMkvKey, "9999"); // a channel the server does not know
        launch();
        // The failed call leaves isInit unset, so the next launch asks market_init again.
        assertFalse(MMKV.defaultMMKV().decodeBool("isInit", false));

        MMKV.defaultMMKV().encode(IdUtils.tgidMMkvKey, "2001");
        launch();
        // This time the call succeeds and the stored tgid is replaced with 1502.
        assertEquals("1502", MMKV.defaultMMKV().decodeString(IdUtils.tgidMMkvKey));
        assertEquals("1502", IdUtils.getTgid());
    }
}
