package com.prisatra.game.utils.down.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.prisatra.game.utils.down.dialog.bean.VersionVo;

/**
 * Offers a newer version: "立即更新" opens its download page; "以后再说" is there only when the
 * update is not forced, and a forced one cannot be cancelled. The callback runs once the dialog
 * is closed.
 */
public class VersionDialogHelper {
    private final Activity activity;
    private final OnCloseListener onClose;

    public interface OnCloseListener {
        void onClose();
    }

    public VersionDialogHelper(Activity activity, OnCloseListener onClose) {
        this.activity = activity;
        this.onClose = onClose;
    }

    public void showVersion(VersionVo version) {
        // Any button click closes the dialog, so onClose also runs after "立即更新", even for a forced
        // update.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + version.getVersion())
                .setMessage(version.getContent())
                .setCancelable(version.getIsforce() != 1)
                .setPositiveButton("立即更新", (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getUrl()))))
                .setOnDismissListener(dialog -> onClose.onClose());
        // A forced update leaves no way out: it cannot be cancelled and has no negative button.
        if (version.getIsforce() != 1) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
