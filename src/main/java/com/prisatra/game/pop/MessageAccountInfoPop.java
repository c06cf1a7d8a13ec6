/*
 * Shows one game account's game name, user name and password as three labelled lines in the shared
 * pop_tip layout. Its confirm button only closes it.
 */
package com.prisatra.game.pop;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.prisatra.game.R;

/**
 * The game account a message is about: its game, account name and password.
 */
public class MessageAccountInfoPop extends CenterPopupView {
    /**
     * The three values are fixed at construction and shown as received; a null one appears as the
     * text "null".
     */
    private final String gamename;
    private final String username;
    private final String password;

    public MessageAccountInfoPop(Context context, String gamename, String username, String password) {
        super(context);
        this.gamename = gamename;
        this.username = username;
        this.password = password;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_tip;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText("账号信息");
        ((TextView) findViewById(R.id.tv_content)).setText("游戏：" + gamename + "\n账号：" + username + "\n密码：" + password);
        // Nothing is copied or stored here; closing is the only action.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
    }
}
