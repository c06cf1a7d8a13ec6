package com.altebex.game.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for runtime permissions and tells the caller whether all were granted, and whether one was
 * denied for good (the system will not ask again). Granted permissions answer at once.
 */
public class PermissionActivity extends Activity {
    /**
     * Only one callback is held. A second request made before the first answers replaces it, and
     * the first caller is never called.
     */
    private static PermissionCallback pending;

    public interface PermissionCallback {
        void over(boolean success, boolean hasPermanentDenied);
    }

    /** showTip: callers pass false; no explanation is shown before the system's request. */
    public static void request(Context context, String[] permissions, boolean showTip, PermissionCallback callback) {
        boolean granted = true;
        // An empty permission array counts as granted and answers true at once.
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.over(true, false);
            return;
        }
        pending = callback;
        context.startActivity(new Intent(context, PermissionActivity.class).putExtra("permissions", permissions));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra("permissions"), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result counts as not granted.
        boolean success = grantResults.length > 0;
        boolean permanentDenied = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                success = false;
                // A denied permission with no rationale left to show is taken as denied for good.
                permanentDenied |= !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            }
        }
        finish();
        // The callback is cleared after it runs, so it is called at most once.
        if (pending != null) {
            pending.over(success, permanentDenied);
            pending = null;
        }
    }
}
