/*
 * A popup attached beside its anchor that fills the shared pop_tip layout with the sign-in rules.
 */
package com.altebex.game.pop;

import android.content.Context;
import android.widget.TextView;

import com.altebex.game.R;
import com.lxj.xpopup.core.AttachPopupView;

/**
 * The sign-in rules, shown beside the tip icon.
 */
public class SigninTipPop extends AttachPopupView {

    public SigninTipPop(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_tip;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText("签到规则");
        ((TextView) findViewById(R.id.tv_content)).setText("每日签到一次，连续签到积分递增，7天为一轮；中断后从第1天重新开始。");
        // The confirm button only closes the popup.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
    }
}
