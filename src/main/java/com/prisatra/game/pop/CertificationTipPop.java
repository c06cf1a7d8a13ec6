package com.prisatra.game.pop;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;
import com.prisatra.game.R;

/**
 * Tells a user without a real name that certification comes first; its button goes on to it.
 */
public class CertificationTipPop extends CenterPopupView {
    private final OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public CertificationTipPop(Context context, OnConfirmListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zdw_pop_certification_tip;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Closes first, then hands on; the listener is called without a null check, so one must be
        // given.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            listener.onConfirm();
        });
    }
}
