/*
 * Centered confirmation dialog for a refund request that shows the game, account and platform, and
 * keeps its confirm button disabled for three seconds. A handler counts down one step per second,
 * updating the button label, and then enables the button. Cancel only dismisses the dialog.
 * Confirm dismisses it and opens RefundSelecteProgrammePop, passing on xj, jb and the refund
 * listener unchanged. onDestroy clears pending handler messages so no tick runs after the dialog
 * is gone.
 */
package com.prisatra.game.pop;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.prisatra.game.R;

public class RefundConfirmPop extends CenterPopupView {
    private String xj;
    private String jb;
    /**
     * Never called here; it is only passed on to the next popup.
     */
    private RefundSelecteProgrammePop.OnRefundListener onRefundListener;
    private String gameName;
    private String platUsername;
    private String platname;

    private TextView mTvGameName;
    private TextView mTvPlatUserName;
    private TextView mTvPlatName;
    private TextView tvConfirm;

    private CountdownHandler handler;
    /**
     * Seconds left on the countdown; the label shows 3, 2, 1 and then the plain text.
     */
    private int secondsLeft = 3;

    public RefundConfirmPop(Context context, String gameName, String platUsername, String platname, String xj, String jb, RefundSelecteProgrammePop.OnRefundListener onRefundListener) {
        super(context);
        this.xj = xj;
        this.jb = jb;
        this.gameName = gameName;
        this.platUsername = platUsername;
        this.platname = platname;
        this.onRefundListener = onRefundListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mTvGameName = findViewById(R.id.tv_game_name);
        mTvPlatUserName = findViewById(R.id.tv_plat_user_name);
        mTvPlatName = findViewById(R.id.tv_plat_name);
        tvConfirm = findViewById(R.id.tv_confirm);

        mTvGameName.setText("申请游戏：" + gameName);
        mTvPlatUserName.setText("游戏账号：" + platUsername);
        mTvPlatName.setText("所属平台：" + platname);

        // Disabling the button blocks confirm clicks until message 2 enables it again.
        tvConfirm.setEnabled(false);
        tvConfirm.setText("确认申请（" + secondsLeft + "）");
        // First tick after one second; each tick schedules the next until secondsLeft reaches zero.
        handler = new CountdownHandler();
        handler.sendEmptyMessageDelayed(1, 1000);

        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });

        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
                new XPopup.Builder(getContext())
                        .asCustom(new RefundSelecteProgrammePop(getContext(), xj, jb, onRefundListener))
                        .show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every pending message stops a later tick from touching tvConfirm after the view
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_refund_confirm;
    }

    // counts down once per second, then enables the confirm button
    private class CountdownHandler extends android.os.Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Trace from 3: the ticks at 1 s and 2 s show 2 and 1. The tick at 3 s reaches 0 and
            // posts message 2 at once, which restores the plain label and enables the button.
            if (msg.what == 1) {
                secondsLeft = secondsLeft - 1;
                if (secondsLeft > 0) {
                    tvConfirm.setText("确认申请（" + secondsLeft + "）");
                    sendEmptyMessageDelayed(1, 1000);
                } else {
                    sendEmptyMessage(2);
                }
            } else if (msg.what == 2) {
                tvConfirm.setText("确认申请");
                tvConfirm.setEnabled(true);
            }
        }
    }
}
