/*
 * Checks each permission asked for, and when all are already granted it answers true at once
 * without starting anything. Otherwise it keeps the callback in the static pending field and
 * starts this activity. The activity asks the system, finishes, then answers pending once and
 * clears it. Because pending is a single static field, a second request made before the first
 * answers replaces the first callback.
 */
package com.prisatra.game.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for runtime permissions and tells the caller whether all were granted. Granted permissions
 * answer at once.
 */
public class PermissionActivity extends Activity {
    /**
     * The callback waiting on the open request. It is set by request and cleared after its one
     * answer.
     */
    private static PermissionCallback pending;

    public interface PermissionCallback {
        void over(boolean success);
    }

    public static void request(Context context, String[] permissions, PermissionCallback callback) {
        // Starts true and ANDs in each check, so any missing permission makes it false. An empty
        // array stays true and answers at once.
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.over(true);
            return;
        }
        pending = callback;
        // The permissions travel as a String-array extra, which onCreate reads back.
        context.startActivity(new Intent(context, PermissionActivity.class).putExtra("permissions", permissions));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Request code 1 is not checked in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra("permissions"), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result, as when the request is interrupted, counts as refused. Otherwise every
        // entry must be granted.
        boolean success = grantResults.length > 0;
        for (int result : grantResults) {
            success &= result == PackageManager.PERMISSION_GRANTED;
        }
        // The page closes before the caller hears the answer.
        finish();
        if (pending != null) {
            pending.over(success);
            // Cleared after use, so the callback is called once.
            pending = null;
        }
    }
}
