/*
 * A centred notice, built on pop_tip, telling the user their points fall short of a claim. Its
 * relabelled button closes the notice first and then calls the listener.
 */
package com.prisatra.game.pop;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.prisatra.game.R;

/**
 * The claim was refused for want of points; the button leads on to other products.
 */
public class UserNumgetErrPop extends CenterPopupView {
    private final OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public UserNumgetErrPop(Context context, OnConfirmListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_tip;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText("积分不足");
        ((TextView) findViewById(R.id.tv_content)).setText("您的积分不足以领取该账号，去看看其他游戏吧");
        // Relabelling reuses pop_tip's confirm view instead of adding a second button.
        TextView confirm = findViewById(R.id.tv_confirm);
        confirm.setText("去看看");
        confirm.setOnClickListener(v -> {
            // The listener is called without a null check, so the constructor must be given one.
            dismiss();
            listener.onConfirm();
        });
    }
}
