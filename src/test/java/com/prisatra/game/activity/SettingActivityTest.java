/*
 * Robolectric tests for two settings screens: the one in this package and the older one under
 * activity.me. Each test first calls toActivity while logged out and expects a login screen, then
 * logs in with Accounts.login and opens the screen through Screens.open. The newer screen is
 * checked for a persisted switch, its certification and support links, and logout with its bus
 * event. The older screen is checked only for logout and the LoginEvent it posts.
 */
package com.prisatra.game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Switch;

import com.garrario.library.event.LiveDataBus;
import com.prisatra.game.R;
import com.prisatra.game.Screens;
import com.prisatra.game.event.LoginEvent;
import com.prisatra.game.utils.MMkvUtils;
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.Accounts;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void settingsKeepTheSwitchLeadToSupportAndLogOut() {
        Activity host = Screens.host();
        SettingActivity.toActivity(host);
        assertEquals(AuthLoginActivity.class.getName(), Screens.next(host));

        Accounts.login("13900000041", false);
        // Logged in now, so the same call opens the settings screen itself.
        SettingActivity.toActivity(host);
        SettingActivity setting = Screens.open(host, SettingActivity.class);
        ((Switch) setting.findViewById(R.id.sw)).setChecked(true);
        // A second, separately built instance reads the switch back, so the checked state must be
        // stored, not just held in the view.
        SettingActivity reopened = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((Switch) reopened.findViewById(R.id.sw)).isChecked());

        setting.findViewById(R.id.tv_certification).performClick();
        assertEquals(CertificationActivity.class.getName(), Screens.next(setting));
        setting.findViewById(R.id.tv_zhuxiao).performClick();
        // tv_zhuxiao opens a dialog, and its tv_kefu button leads to support.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_kefu).performClick();
        // The latest dialog is still the one just used; tapping support must have dismissed it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(ServiceMessageActivity.class.getName(), Screens.next(setting));

        setting.findViewById(R.id.tv_logout).performClick();
        assertTrue(setting.isFinishing());
        assertFalse(MMkvUtils.isLogin());
        // Logout posts an empty string on the "up_data_center_info" channel.
        assertEquals("", LiveDataBus.get().with("up_data_center_info").getValue());
    }

    @Test
    public void theOlderSettingsLogOutWithNoLogin() {
        Activity host = Screens.host();
        // The fully qualified name picks the older screen, which has the same simple name.
        com.prisatra.game.activity.me.SettingActivity.toActivity(host);
        assertEquals(com.prisatra.game.activity.me.LoginActivity.class.getName(), Screens.next(host));

        Accounts.login("13900000042", false);
        com.prisatra.game.activity.me.SettingActivity.toActivity(host);
        com.prisatra.game.activity.me.SettingActivity setting = Screens.open(host, com.prisatra.game.activity.me.SettingActivity.class);
        setting.findViewById(R.id.tv_logout).performClick();
        assertTrue(setting.isFinishing());
        assertFalse(MMkvUtils.isLogin());
        // The older screen posts a LoginEvent with state "no_login" on the "login" channel
        // instead.
        assertEquals("no_login", ((LoginEvent) LiveDataBus.get().with("login").getValue()).getState());
    }
}
