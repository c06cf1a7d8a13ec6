/*
 * Checks the tab opened as "4", first logged out and then logged in. It covers the phone and
 * points labels, where lin_login leads, the screen or page each of twelve links opens, and that
 * clearing the cache deletes a cached file and shows a toast.
 */
package com.prisatra.game.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.prisatra.game.R;
import com.prisatra.game.Screens;
import com.prisatra.game.activity.MainActivity;
import com.prisatra.game.activity.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.Accounts;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    /**
     * Reads a TextView's text as a String so two labels can be joined into one assertion.
     */
    private static String text(View me, int id) {
        return ((TextView) me.findViewById(id)).getText().toString();
    }

    @Test
    public void theUserSeesTheirPointsLinksToTheirScreensAndClearsTheCache() throws Exception {
        MainActivity main = MainActivityTest.main("4");
        View me = MainActivityTest.shown(main).requireView();
        assertEquals("登陆/注册 0", text(me, R.id.tv_phone) + " " + text(me, R.id.tv_integral));
        me.findViewById(R.id.lin_login).performClick();
        assertEquals("AuthLoginActivity", Screens.next(main).replaceAll(".*\\.", ""));

        Accounts.login("13700070011", false);
        // A new MainActivity is built after login, so the tab is created with the account that
        // Accounts.login saved.
        main = MainActivityTest.main("4");
        me = MainActivityTest.shown(main).requireView();
        assertEquals("u13700070011 0", text(me, R.id.tv_phone) + " " + text(me, R.id.tv_integral));
        me.findViewById(R.id.lin_login).performClick();
        // Once logged in, tapping lin_login starts nothing.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        // Order matters: the names asserted below follow this array one for one.
        int[] links = {R.id.tv_to_integral, R.id.tv_integral_details, R.id.lin_account, R.id.lin_card, R.id.iv_img, R.id.iv_message,
                R.id.tv_feedback, R.id.tv_setting, R.id.tv_certification, R.id.tv_about, R.id.tv_user_agreement, R.id.tv_priv_agreement};
        StringBuilder opened = new StringBuilder();
        for (int link : links) {
            me.findViewById(link).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            // A link is named by the last path segment of its url extra when it has one (for
            // example "about"). Otherwise it is named by the target's simple class name.
            opened.append(next.hasExtra("url") ? Uri.parse(next.getStringExtra("url")).getLastPathSegment() : next.getComponent().getClassName().replaceAll(".*\\.", "")).append(' ');
        }
        assertEquals("IntegralActivity IntegralDetailedActivity MyGameAccountActivity MyGameCardActivity GameListFlActivity MessageActivity "
                + "FeedBackActivity SettingActivity CertificationActivity about registration privacy ", opened.toString());

        // A file is placed in a subfolder of the cache directory so the clear can be seen to
        // delete nested files too.
        File cached = new File(main.getCacheDir(), "pics/shot.png");
        cached.getParentFile().mkdirs();
        cached.createNewFile();
        me.findViewById(R.id.tv_hc).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.frames();
        assertFalse(cached.exists());
        assertEquals("清理缓存成功", ShadowToast.getTextOfLatestToast());
    }
}
