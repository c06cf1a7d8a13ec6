/*
 * Popup anchored to another view that shows a tip string from the caller. Its width is capped at
 * 246 dp, converted to pixels for the current screen density.
 */
package com.prisatra.game.pop;

import android.content.Context;
import android.widget.TextView;

import com.garrario.library.utils.DpUtils;
import com.lxj.xpopup.core.AttachPopupView;
import com.prisatra.game.R;

public class GoldCoinTipPop extends AttachPopupView {
    private String tip;

    public GoldCoinTipPop(Context context, String tip) {
        super(context);
        this.tip = tip;
    }

    @Override
    protected int getMaxWidth() {
        return DpUtils.dip2px(getContext(), 246f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_tip = findViewById(R.id.tv_tip);
        // The tip is set once at creation, so later changes to the field are not shown.
        tv_tip.setText(tip);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_gold_coin_tip;
    }
}
