/*
 * Centered confirmation dialog for unbinding an account entry. The cancel button only dismisses
 * it, while confirm hands the position given at construction back to the callback and then
 * dismisses.
 */
package com.prisatra.game.pop;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.prisatra.game.R;

public class AccountUnbindPop extends CenterPopupView {
    private int position;
    private OnConfirmUnbindListener onConfirmUnbindListener;

    public AccountUnbindPop(Context context, int position, OnConfirmUnbindListener onConfirmUnbindListener) {
        super(context);
        this.position = position;
        this.onConfirmUnbindListener = onConfirmUnbindListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });

        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes back unchanged so the caller can tell which entry to unbind.
                // The dialog closes on confirm whether or not a listener is set.
                if (onConfirmUnbindListener != null) {
                    onConfirmUnbindListener.onUnBind(position);
                }
                toggle();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_account_unbind;
    }

    public interface OnConfirmUnbindListener {
        void onUnBind(int position);
    }
}
