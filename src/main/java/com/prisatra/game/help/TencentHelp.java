/*
 * Turns each QQ SDK share callback into a toast: success, failure with the SDK's error message, or
 * cancellation.
 */
package com.prisatra.game.help;

import com.garrario.library.utils.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ: the results the QQ SDK hands back (share to QQ / QZone).
 */
public class TencentHelp {

    public static class QQUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            ToastUtils.show("分享成功");
        }

        @Override
        public void onError(UiError error) {
            // If errorMessage is null, string concatenation shows it as the text "null".
            ToastUtils.show("分享失败：" + error.errorMessage);
        }

        @Override
        public void onCancel() {
            ToastUtils.show("取消分享");
        }
    }
}
