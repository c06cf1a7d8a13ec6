/*
 * Drives the splash screen from a launcher start through three paths. A first start with storage
 * granted goes through the agreement, SDK init, a timed wait and the guide pager, then on to the
 * home tab. A returning user skips the dialog and the guide and is logged in or out by the server.
 * A cancel, an unknown channel or a denied permission each show how the splash behaves when it
 * cannot move on normally. Values stored in MMKV and the static init flag carry progress between
 * screens.
 */
package com.prisatra.game;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.prisatra.game.Server.SERVER;
import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garrario.library.base.IdUtils;
import com.garrario.library.bean.BaseResult;
import com.google.gson.Gson;
import com.prisatra.game.activity.H5Activity;
import com.prisatra.game.activity.MainActivity;
import com.prisatra.game.activity.MainActivityTest;
import com.prisatra.game.activity.SplashStepActivity;
import com.prisatra.game.base.BaseApplication;
import com.prisatra.game.base.PermissionActivity;
import com.prisatra.game.bean.UserInfo;
import com.prisatra.game.utils.MMkvUtils;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.Accounts;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void newProcess() {
        // isInitSdk is static and outlives the test, so it is cleared to let the next test start
        // uninitialised, as a fresh process would.
        BaseApplication.isInitSdk = false;
    }

    /** The app as its icon starts it: the manifest's launcher activity. */
    static <T extends Activity> T launch(Class<T> type) {
        assertNotNull(SERVER);
        // Clearing the dialog record makes getLatestDialog reflect only this launch, so a launch
        // that shows no dialog gives null.
        ShadowDialog.reset();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        // The intent is checked to name the splash, but the activity is built from the given type
        // with that intent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
    }

    private static void wait(int ms) {
        // Advances the main looper's simulated clock by ms, running each message due in that time,
        // while no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The agreement dialog's two links, each opening its page. */
    public static void checkLinks(Activity splash, Dialog dialog, int contentId) {
        TextView content = dialog.findViewById(contentId);
        Spanned text = (Spanned) content.getText();
        String[] titles = {"用户协议", "隐私协议"};
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two clickable spans are expected. Each must cover its bracketed title, and
        // clicking it must start H5Activity with the page title at the same index of titles.
        assertEquals(2, links.length);
        for (int i = 0; i < 2; i++) {
            assertEquals(i == 0 ? "《用户协议》" : "《隐私政策》", text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(content);
            Intent page = shadowOf(splash).getNextStartedActivity();
            assertEquals(H5Activity.class.getName() + " " + titles[i], page.getComponent().getClassName() + " " + page.getStringExtra("title"));
        }
    }

    @Test
    public void aFirstStartGoesThroughTheAgreementInitAndTheGuideToTheHomeTab() {
        grantStorage();
        SplashActivity splash = launch(SplashActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        checkLinks(splash, dialog, R.id.content);
        assertFalse(BaseApplication.isInitSdk);
        long asked = System.currentTimeMillis();
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(MMkvUtils.decodeBool("agreement_yes"));
        assertTrue(BaseApplication.isInitSdk); // the SDKs come up once agreed

        waitFor(() -> MMKV.defaultMMKV().decodeBool("isInit", false));
        // took is real time spent waiting for the init reply. The two looper waits add up to 2000
        // ms, split so that nothing has started yet at 1900 ms. For example, took = 300 gives a
        // 1600 ms wait with no start, then 400 ms more before the guide opens.
        int took = (int) (System.currentTimeMillis() - asked); // the splash counts the reply's time on the clock
        wait(1900 - took); // at least 2 s on the splash
        assertNull(shadowOf(splash).getNextStartedActivity());
        wait(100 + took);
        SplashStepActivity guide = Screens.open(splash, SplashStepActivity.class);
        assertTrue(splash.isFinishing());

        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        Screens.frames();
        View action = null;
        // The loop sees the pages the pager currently holds as children, and exactly one of them
        // may show the action button.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.action);
            if (button.getVisibility() == View.VISIBLE) {
                assertNull(action); // only the last page has it
                action = button;
            }
        }
        assertEquals("立即体验", ((TextView) action).getText());
        action.performClick();
        assertTrue(MMkvUtils.decodeBool("STEP"));
        assertTrue(guide.isFinishing());
        MainActivity main = Screens.open(guide, MainActivity.class);
        ViewGroup home = MainActivityTest.shown(main).requireView().findViewById(R.id.lin_content);
        waitFor(() -> home.getChildCount() == 6); // the home tab's sections, from the server
    }

    @Test
    public void aReturningUserGoesStraightHomeAndASessionTheServerRefusesIsLoggedOut() {
        grantStorage();
        MMkvUtils.encode("agreement_yes", true);
        MMkvUtils.encode("STEP", true);
        // Accounts.login stores the session as the app would. The user centre is then cleared, so
        // its return proves the splash fetched it anew.
        Accounts.login("13800000801", false);
        MMkvUtils.saveUserCenter(null);
        SplashActivity splash = launch(SplashActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        waitFor(() -> MMkvUtils.getUserCenter() != null); // auto_login took it, the user centre is fresh
        assertTrue(MMkvUtils.isLogin());
        // A returning user still waits out the splash time before MainActivity starts, with no
        // guide in between.
        wait(2000);
        assertEquals(MainActivity.class.getName(), Screens.next(splash));

        UserInfo stale = new Gson().fromJson("{\"token\":\"old\",\"uid\":\"1\",\"auth\":\"old\",\"tgid\":\"2001\"}", UserInfo.class);
        // A stale session with a made-up token and uid replaces the valid one before the next
        // launch.
        MMkvUtils.saveUserInfo(stale);
        SplashActivity again = launch(SplashActivity.class); // the stored user's tgid, 2001, is taken first
        // Waiting on both the logout and the presenter's result makes sure the refusal is fully
        // handled before the channel id is checked.
        waitFor(() -> !MMkvUtils.isLogin() && again.mPersenter.liveData.getValue() != null);
        assertEquals("1502", IdUtils.getTgid()); // back to the app's own
    }

    @Test
    public void cancelLeavesAFailedInitStaysOnTheSplashAndARefusedPermissionStillInits() {
        // Storage is not granted in this test, so confirming later leads to the permission screen.
        SplashActivity splash = launch(SplashActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(MMkvUtils.decodeBool("agreement_yes"));

        // The value is stored under the key IdUtils reads the channel id from, so the launch's
        // init request names this channel.
        MMKV.defaultMMKV().encode(IdUtils.tgidMMkvKey, "9999"); // a channel the server does not know
        splash = launch(SplashActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        PermissionActivity ask = Screens.open(splash, PermissionActivity.class);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(ask).getNextStartedActivity().getAction());
        // The system dialog is skipped by calling the result callback directly with a denial for
        // the one permission asked.
        ask.onRequestPermissionsResult(1, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        // splash is reassigned above, so the lambda needs this effectively final copy.
        SplashActivity shown = splash;
        waitFor(() -> shown.mPersenter.liveData.getValue() != null);
        assertEquals("渠道不存在", ((BaseResult<?>) splash.mPersenter.liveData.getValue()).getMsg());
        // Three seconds is past the splash wait of a successful start. Even so, nothing opens and
        // isInit stays unset after the failed init.
        wait(3000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        assertFalse(MMKV.defaultMMKV().decodeBool("isInit", false));
    }
}
