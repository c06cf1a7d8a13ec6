/*
 * A centered popup that explains a recharge task in the shared pop_tip layout, with text chosen by
 * type.
 */
package com.altebex.game.pop;

import android.app.Activity;
import android.widget.TextView;

import com.altebex.game.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * How the recharge tasks are done: type 0 any amount today, -1 at least 100 yuan today.
 */
public class TaskPayPop extends CenterPopupView {
    private final int type;

    public TaskPayPop(Activity activity, int type) {
        super(activity);
        this.type = type;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_tip;
    }

    /**
     * Type 0 shows the any-amount text. Every other value, such as -1 or 5, shows the 100-yuan
     * text.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText("充值任务");
        ((TextView) findViewById(R.id.tv_content)).setText(type == 0 ? "当日在游戏内充值任意金额，即可领取50积分。" : "当日在游戏内累计充值满100元，即可领取200积分。");
        findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
    }
}
