/*
 * Unbinds the mobile stored in the user centre. The number is read once from MMkvUtils and shown.
 * A tap on the code button asks BindPhonePresenter to send a code to it, and a tap on complete
 * sends the number, the typed code and "2" through boundMobile. Both answers reach one
 * LiveObserver, which tells them apart by result.getNum(). On success it starts the button's
 * countdown or moves on to BindPhoneActivity. Any non-ok answer shows the server's message.
 */
package com.altebex.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.altebex.game.R;
import com.altebex.game.presenter.BindPhonePresenter;
import com.garrario.library.base.BaseTitleActivity;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.garrario.library.utils.ToastUtils;
import com.garrario.library.view.TimeButton;
import com.prisatra.game.utils.MMkvUtils;

/**
 * 解绑手机号码: a code sent to the bound mobile frees it; then a new one can be bound.
 */
public class UnBindPhoneActivity extends BaseTitleActivity<BindPhonePresenter> {
    /**
     * Read once in initView and used for both the code request and the unbind, so a change made
     * elsewhere is not picked up while the screen is open.
     */
    private String mobile;

    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, UnBindPhoneActivity.class));
    }

    @Override
    public String getTitleName() {
        return "解绑手机号码";
    }

    @Override
    public int getContentView() {
        return R.layout.activity_unbind_phone;
    }

    @Override
    public BindPhonePresenter getPersenter() {
        return new BindPhonePresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mobile = MMkvUtils.getUserCenter().getMobile();
        ((TextView) findViewById(R.id.tv_phone)).setText(mobile);
        TextView tvCode = findViewById(R.id.tv_code);
        EditText etCode = findViewById(R.id.et_code);
        tvCode.setOnClickListener(v -> mPersenter.getCode(mobile));
        findViewById(R.id.tv_complete).setOnClickListener(v -> {
            // Only an empty code is stopped here; whether it is right is left to the server.
            if (TextUtils.isEmpty(etCode.getText())) {
                ToastUtils.show(R.string.code_is_null);
                return;
            }
            mPersenter.boundMobile(mobile, etCode.getText().toString(), "2");
        });
        mPersenter.observe(new LiveObserver() {
            @Override
            public void onSuccess(BaseResult result) {
                if (!result.isOk()) {
                    ToastUtils.show(result.getMsg());
                } else if (result.getNum() == 1) {
                    ToastUtils.show("验证码发送成功");
                    // 60000 ms run in 1000 ms steps, i.e. sixty ticks on the code button.
                    new TimeButton(tvCode, 60000, 1000).start();
                } else if (result.getNum() == 2) {
                    ToastUtils.show("解绑成功");
                    // The bind screen is opened before this one finishes, so the user goes
                    // straight on to bind a new number.
                    startActivity(BindPhoneActivity.class);
                    finish();
                }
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
}
