/*
 * Shows a bottom sheet with four share targets and a cancel button. Each target button calls its
 * matching listener method if a listener is set, then dismisses the popup. Cancel only dismisses.
 */
package com.prisatra.game.pop;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BottomPopupView;
import com.prisatra.game.R;

public class SharePop extends BottomPopupView {
    /**
     * May be null, in which case the share buttons only close the sheet.
     */
    private OnShareClickListener onShareClickListener;

    public SharePop(Context context, OnShareClickListener onShareClickListener) {
        super(context);
        this.onShareClickListener = onShareClickListener;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_invite_friend;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.btn_share_circle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the listener is called while the sheet is
                // still showing.
                if (onShareClickListener != null) {
                    onShareClickListener.onShareCircle();
                }
                dialog.dismiss();
            }
        });
        findViewById(R.id.btn_share_wechat).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareClickListener != null) {
                    onShareClickListener.onShareWechat();
                }
                dialog.dismiss();
            }
        });
        findViewById(R.id.btn_share_qq).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareClickListener != null) {
                    onShareClickListener.onShareQQ();
                }
                dialog.dismiss();
            }
        });
        findViewById(R.id.btn_share_qzone).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareClickListener != null) {
                    onShareClickListener.onShareQzone();
                }
                dialog.dismiss();
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports nothing to the listener.
                dialog.dismiss();
            }
        });

    }

    /**
     * One method for each share button. Cancel has no method, so the listener cannot tell a cancel
     * from the sheet closing any other way.
     */
    public interface OnShareClickListener {
        void onShareCircle();

        void onShareWechat();

        void onShareQQ();

        void onShareQzone();
    }
}
