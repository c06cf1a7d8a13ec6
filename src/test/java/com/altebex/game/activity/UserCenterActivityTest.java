/*
 * Drives the profile screen against the test server: account details, the nickname, and a camera
 * picture sent through a cropper and up to the server. It also checks that a screen rebuilt while
 * the camera was up still sends the picture on. The second test covers the login gate, the links
 * to other screens and logout, reading dialogs and toasts through Robolectric shadows.
 */
package com.altebex.game.activity;

import static com.prisatra.game.Server.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.altebex.game.R;
import com.prisatra.game.Screens;
import com.prisatra.game.activity.AuthLoginActivity;
import com.prisatra.game.activity.CertificationActivity;
import com.prisatra.game.utils.MMkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import server.Accounts;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the avatar the screen shows from its file
public class UserCenterActivityTest {

    private static UserCenterActivity open() {
        Activity host = Screens.host();
        UserCenterActivity.toActivity(host);
        return Screens.open(host, UserCenterActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Opens the nickname dialog, types the value and presses its negative button, which submits on
     * this screen; idling the main looper runs what the click posted.
     */
    private static void nickname(UserCenterActivity profile, String nickname) {
        profile.findViewById(R.id.tv_user_nickname).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_nickname)).setText(nickname);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void profileChangesNicknameAndUploadsACameraAvatar() throws Exception {
        // Logging in with true gives an account whose name and ID show as verified, unlike the
        // false login in the other test, which shows as unverified.
        Accounts.login("13900000061", true);
        UserCenterActivity profile = open();
        assertEquals("u13900000061", text(profile, R.id.tv_username));
        assertEquals("13900000061", text(profile, R.id.tv_mobile));
        assertEquals("张三," + Accounts.ID, text(profile, R.id.tv_authentication));

        // A nickname of only a space counts as empty.
        nickname(profile, " ");
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        nickname(profile, "小明");
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // Cleared so the submit toast checked after the upload comes from the avatar, not the
        // nickname.
        ShadowToast.reset();

        // The camera's picture goes through the system cropper, then up to the server.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ComponentName cropper = new ComponentName("crop.app", "crop.app.Crop");
        ShadowPackageManager packages = shadowOf(profile.getPackageManager());
        // A cropper activity is registered for the crop action, the default category and image
        // types, so the screen finds an activity to send the picture to.
        packages.addActivityIfNotPresent(cropper);
        IntentFilter crop = new IntentFilter("com.android.camera.action.CROP");
        crop.addCategory(Intent.CATEGORY_DEFAULT);
        crop.addDataType("image/*");
        packages.addIntentFilterForActivity(cropper, crop);

        profile.findViewById(R.id.lin_user_icon_apply).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera answers OK with null data, and the screen must then start the crop request
        // with code 1001.
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult cropping = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(1001, cropping.requestCode);
        byte[] picture = Files.readAllBytes(Paths.get("src/main/res/mipmap/icon_user_login.png"));
        Uri output = cropping.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The PNG's bytes are written to the file the crop request named as its output, as a
        // cropper would.
        Files.write(new File(output.getPath()).toPath(), picture);
        shadowOf(profile).receiveResult(cropping.intent, Activity.RESULT_OK, new Intent());

        waitFor(() -> "小明".equals(text(profile, R.id.tv_user_nickname)));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The avatar address the server now holds must give back exactly the bytes written,
        // showing the cropped file is what was uploaded.
        try (InputStream in = new URL(MMkvUtils.getUserCenter().getUser_icon()).openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }

        // the system rebuilt the profile while the camera was up: the picture still goes to the cropper
        UserCenterActivity rebuilt = Robolectric.buildActivity(UserCenterActivity.class, new Intent(profile, UserCenterActivity.class)).setup().recreate().get();
        // The recreated screen gets request code 2 with OK and must still start the crop request,
        // so what it needs for that survives recreation.
        shadowOf(rebuilt).callOnActivityResult(2, Activity.RESULT_OK, null);
        assertEquals(1001, shadowOf(rebuilt).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void profileLinksLogoutAndTheLoginGate() {
        Activity host = Screens.host();
        UserCenterActivity.toActivity(host);
        // Nobody is logged in yet, so opening the profile is expected to start the login screen.
        assertEquals(AuthLoginActivity.class.getName(), Screens.next(host));

        Accounts.login("13900000062", false);
        UserCenterActivity profile = open();
        assertEquals("未认证", text(profile, R.id.tv_authentication));
        profile.findViewById(R.id.lin_change_pass).performClick();
        assertEquals(ChangePassActivity.class.getName(), Screens.next(profile));
        profile.findViewById(R.id.tv_authentication).performClick();
        assertEquals(CertificationActivity.class.getName(), Screens.next(profile));
        profile.findViewById(R.id.tv_mobile).performClick();
        assertEquals(UnBindPhoneActivity.class.getName(), Screens.next(profile));

        profile.findViewById(R.id.tv_logout).performClick();
        assertTrue(profile.isFinishing());
        // Logout both closes the profile and ends the stored login.
        assertFalse(MMkvUtils.isLogin());
    }
}
