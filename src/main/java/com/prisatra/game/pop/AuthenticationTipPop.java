/*
 * A centred XPopup notice with a fixed real-name certification title and text, placed in the
 * shared pop_tip layout. Its confirm button only closes it.
 */
package com.prisatra.game.pop;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.prisatra.game.R;

/**
 * The notice, shown once, that accounts are handed out to users with a real-name certification.
 */
public class AuthenticationTipPop extends CenterPopupView {

    public AuthenticationTipPop(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_tip;
    }

    @Override
    protected void onCreate() {
        // super.onCreate() has already inflated pop_tip, so the findViewById lookups below find
        // its title, content and confirm views.
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText("实名认证提示");
        ((TextView) findViewById(R.id.tv_content)).setText("根据国家相关规定，领取游戏账号前需要完成实名认证，可在“我的”页面进行认证。");
        findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
    }
}
