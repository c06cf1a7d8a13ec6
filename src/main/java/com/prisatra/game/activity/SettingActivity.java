/*
 * Settings screen, which is opened only for a logged-in user; otherwise the login screen opens
 * instead. A switch stores its state in MMKV under "swOpen" and is set from that value when the
 * data loads. Other rows open identity certification or an account-cancellation popup. onLogout
 * clears the stored user and signs out of the Unicorn SDK. It then resets the id from IdUtils and
 * posts an empty value on the "up_data_center_info" bus channel before closing.
 */
package com.prisatra.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.garrario.library.base.IdUtils;
import com.lxj.xpopup.XPopup;
import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.mmkv.MMKV;
import com.prisatra.game.R;
import com.garrario.library.base.BaseTitleActivity;
import com.garrario.library.event.LiveDataBus;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.pop.AccountCancellationPop;
import com.prisatra.game.utils.MMkvUtils;

public class SettingActivity extends BaseTitleActivity {
    /**
     * Logged-out callers are sent to AuthLoginActivity, so this screen always starts with a
     * logged-in user.
     */
    public static void toActivity(Context context) {
        if (MMkvUtils.isLogin()){
            context.startActivity(new Intent(context, SettingActivity.class));
        }else {
            AuthLoginActivity.toActivity(context);
        }
    }
    private Switch mSw;
    @Override
    public BasePresenter getPersenter() {
        // The screen has no presenter; all its work is local storage and UI.
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.zdw_activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mSw = findViewById(R.id.sw);
        findViewById(R.id.tv_certification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(CertificationActivity.class);
            }
        });

        // Each toggle writes the new state at once, so the setting persists without a save step.
        mSw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    MMKV.defaultMMKV().encode("swOpen",true);
                }else {
                    MMKV.defaultMMKV().encode("swOpen",false);
                }
            }
        });
        findViewById(R.id.tv_zhuxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built fresh on each tap and shown through XPopup's builder.
                new XPopup.Builder(mActivity)
                        .asCustom(new AccountCancellationPop(mActivity)).show();
            }
        });
    }

    @Override
    public void initData() {
        // An absent key reads as false, so the switch starts off until it is first turned on.
        boolean swOpen = MMKV.defaultMMKV().decodeBool("swOpen");
        if (swOpen){
            mSw.setChecked(true);
        }else {
            mSw.setChecked(false);
        }
    }

    @Override
    public void loadData() {
        loadSuccess();
    }

    @Override
    public String getTitleName() {
        return "设置";
    }

    /**
     * Clears the stored user info first, then signs out of Unicorn and resets the id. It then
     * posts an empty value so listeners on "up_data_center_info" can refresh, and finishes the
     * screen.
     */
    public void onLogout(View view) {
        MMkvUtils.saveUserInfo(null);
        Unicorn.logout();//退出登录调用此方法
        IdUtils.initTgid();
        LiveDataBus.get().with("up_data_center_info").setValue("");
        finish();
    }

}
