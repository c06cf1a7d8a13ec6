/*
 * Checks the real-name form's rules in order: an empty name, an empty ID, an ID reported as badly
 * formatted, and a name the server refuses. None of these closes the screen. A valid submit closes
 * it with RESULT_OK. A second screen opened before that, sent with other details, also closes with
 * RESULT_OK. A screen opened afterwards shows the stored name and ID read-only, with the submit
 * button gone.
 */
package com.prisatra.game.activity;

import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.prisatra.game.R;
import com.prisatra.game.Screens;
import com.prisatra.game.utils.MMkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Accounts;

@RunWith(RobolectricTestRunner.class)
public class CertificationActivityTest {

    private static CertificationActivity open() {
        Activity host = Screens.host();
        CertificationActivity.toActivity(host);
        return Screens.open(host, CertificationActivity.class);
    }

    private static EditText field(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Fills both fields, taps submit and returns the latest toast; String.valueOf turns no toast
     * into "null" instead of failing, and checks answered after a request are read through a wait
     * instead.
     */
    private static String submit(CertificationActivity cert, String name, String id) {
        field(cert, R.id.edit_real_name).setText(name);
        field(cert, R.id.edit_id_card_number).setText(id);
        cert.findViewById(R.id.btn_commit).performClick();
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCertifiedUserStaysCertifiedAndSeesTheLockedForm() {
        Accounts.login("13900000021", false);
        CertificationActivity cert = open();
        // A name of a single space counts as empty; the ID is checked only after a name is given.
        assertEquals("请输入真实姓名", submit(cert, " ", ""));
        assertEquals("请输入身份证号码", submit(cert, "王五", ""));

        // Clearing the toast history lets the wait below tell when the format check has answered.
        ShadowToast.reset();
        submit(cert, "王五", "110101199003070012");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("身份证号码格式不正确", ShadowToast.getTextOfLatestToast());
        submit(cert, "W5", Accounts.ID);
        waitFor(() -> "请输入正确的姓名".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cert.isFinishing());

        // This screen is opened before the first one succeeds, so it still shows an editable form.
        CertificationActivity second = open();
        submit(cert, "王五", Accounts.ID);
        waitFor(cert::isFinishing);
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(cert).getResultCode());
        // The server keeps the first real name; a second screen's submit is told so, and counts it done.
        submit(second, "赵六", "11010119900307002X");
        waitFor(second::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
        // Waits for the stored centre to hold the cert info, so the next screen opens after the
        // certification is stored.
        waitFor(() -> MMkvUtils.getUserCenter().getCert_info() != null);

        CertificationActivity again = open();
        assertEquals("王五", field(again, R.id.edit_real_name).getText().toString());
        assertEquals(Accounts.ID, field(again, R.id.edit_id_card_number).getText().toString());
        // The stored name wins over the second screen's details, and the form is locked against
        // edits.
        assertFalse(field(again, R.id.edit_real_name).isFocusable());
        assertEquals(View.GONE, again.findViewById(R.id.btn_commit).getVisibility());
    }
}
