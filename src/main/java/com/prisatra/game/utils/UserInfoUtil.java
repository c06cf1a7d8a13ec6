package com.prisatra.game.utils;

import android.content.Context;

import com.garrario.library.base.BaseApp;
import com.prisatra.game.activity.AuthLoginActivity;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

/**
 * The session's gate and online support (Qiyu).
 */
public class UserInfoUtil {

    public interface OnLoginCallBack {
        void onCallBack();
    }

    /** Runs the callback for a logged-in user; anyone else goes to the login gate. */
    public static void login(OnLoginCallBack callBack) {
        // Login is judged only by a stored user.
        if (MMkvUtils.isLogin()) {
            callBack.onCallBack();
        } else {
            // The callback is not kept: after logging in, the user has to act again.
            AuthLoginActivity.toActivity(BaseApp.instance);
        }
    }

    public static void toOnLineKeFu(Context context) {
        Unicorn.openServiceActivity(context, "在线客服", new ConsultSource(null, "在线客服", null));
    }

    /** Ends the support session of the user logging out. */
    public static void logout() {
        Unicorn.logout();
    }
}
