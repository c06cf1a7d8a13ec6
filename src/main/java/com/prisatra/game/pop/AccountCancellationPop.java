/*
 * Offers two buttons. Cancel just closes the popup. The support button closes it and passes
 * opening online support to UserInfoUtil.login as a callback.
 */
package com.prisatra.game.pop;

import android.app.Activity;

import com.lxj.xpopup.core.CenterPopupView;
import com.prisatra.game.R;
import com.prisatra.game.utils.UserInfoUtil;

/**
 * 注销账号: an account is cancelled through online support; this says so and leads there.
 */
public class AccountCancellationPop extends CenterPopupView {
    /**
     * Kept because online support is opened with an Activity, not with the popup's own context.
     */
    private final Activity activity;

    public AccountCancellationPop(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zdw_pop_account_cancellation;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_kefu).setOnClickListener(v -> {
            // Dismissed first, so the popup is already closing when the login step or the support
            // page comes up.
            dismiss();
            UserInfoUtil.login(() -> UserInfoUtil.toOnLineKeFu(activity));
        });
    }
}
