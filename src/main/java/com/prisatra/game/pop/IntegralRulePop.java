/*
 * A centred notice that reuses pop_tip to show the points rules as fixed text, split into numbered
 * lines by "\n". Its confirm button only closes it.
 */
package com.prisatra.game.pop;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.prisatra.game.R;

/**
 * How points are earned and spent.
 */
public class IntegralRulePop extends CenterPopupView {

    public IntegralRulePop(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_tip;
    }

    @Override
    protected void onCreate() {
        // The title, content and button views come from pop_tip, which super.onCreate() has
        // inflated.
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText("积分规则");
        ((TextView) findViewById(R.id.tv_content)).setText("1. 每日签到可得积分，连续签到7天为一轮，积分逐日递增。\n2. 完成任务后点击领取，即得任务积分。\n3. 积分可用于领取游戏账号。");
        findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
    }
}
