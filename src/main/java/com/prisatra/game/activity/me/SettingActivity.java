/*
 * Settings screen that links to CertificationActivity and offers logout. toActivity sends a
 * signed-out user to LoginActivity instead, so entering through it requires a login.
 */
package com.prisatra.game.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garrario.library.base.BaseTitleActivity;
import com.garrario.library.base.IdUtils;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.R;
import com.prisatra.game.activity.CertificationActivity;
import com.garrario.library.event.LiveDataBus;
import com.prisatra.game.event.LoginEvent;
import com.prisatra.game.utils.UserInfoUtil;
import com.prisatra.game.utils.MMkvUtils;

public class SettingActivity extends BaseTitleActivity {

    public static void toActivity(Context context) {
        if (MMkvUtils.isLogin())
            context.startActivity(new Intent(context, SettingActivity.class));
        else
            context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public String getTitleName() {
        return "设置";
    }

    @Override
    public BasePresenter getPersenter() {
        // No presenter is supplied, since this screen sends no requests.
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.tv_certification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(CertificationActivity.class);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {
        loadSuccess();
    }


    /**
     * Reverses what a successful login sets up. It clears the stored user info, logs out and
     * resets the tgid, then posts a "no_login" LoginEvent on the same "login" channel before
     * closing.
     */
    public void onLogout(View view) {
        MMkvUtils.saveUserInfo(null);
        UserInfoUtil.logout();
        IdUtils.initTgid();
        LiveDataBus.get().with("login").setValue(new LoginEvent("no_login", false));
        finish();
    }
}
