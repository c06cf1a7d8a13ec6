/*
 * Lets a signed-in user change the password without a presenter. A tap on complete checks only
 * that the new password is filled in, packs both fields into a form map and posts it through
 * HttpModule.modifyPwd. The reply comes to a BaseResultObserver: an ok result shows a toast and
 * closes the screen, a rejected one shows the server's message, and an error the observer reports
 * shows its text. Nothing is fetched on open, so loadData marks the page loaded at once.
 */
package com.altebex.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.altebex.game.R;
import com.altebex.game.http.HttpModule;
import com.garrario.library.base.BaseTitleActivity;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.BasePresenter;
import com.garrario.library.utils.ToastUtils;
import com.prisatra.game.http.BaseResultObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码: the old password (none yet on an account made by SMS) and the new one.
 */
public class ChangePassActivity extends BaseTitleActivity {
    private EditText mEtOldPass, mEtNewPass;

    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, ChangePassActivity.class));
    }

    @Override
    public String getTitleName() {
        return "修改密码";
    }

    @Override
    public int getContentView() {
        return R.layout.activity_change_pass;
    }

    @Override
    public BasePresenter getPersenter() {
        // No presenter; the request is made straight from the click listener below.
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mEtOldPass = findViewById(R.id.et_old_pass);
        mEtNewPass = findViewById(R.id.et_new_pass);
        findViewById(R.id.tv_complete).setOnClickListener(v -> {
            // Only the new password is required, and its hint doubles as the prompt. An empty old
            // field is sent as an empty string.
            if (TextUtils.isEmpty(mEtNewPass.getText())) {
                ToastUtils.show(mEtNewPass.getHint());
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("old_password", mEtOldPass.getText().toString());
            map.put("new_password", mEtNewPass.getText().toString());
            HttpModule.getInstance().modifyPwd(map, new BaseResultObserver<BaseResult>(mActivity) {
                @Override
                public void onSucceedListener(BaseResult result) {
                    if (result.isOk()) {
                        ToastUtils.show("修改成功");
                        // The screen closes only on success, so the typed values stay for a retry
                        // after a rejected change.
                        finish();
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                }

                @Override
                public void onErrorListener(String msg) {
                    ToastUtils.show(msg);
                }
            });
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
        // Nothing to fetch, so the page leaves its loading state at once.
        loadSuccess();
    }
}
