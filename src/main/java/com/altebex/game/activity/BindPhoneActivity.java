/*
 * Screen that binds a mobile number to the logged-in account in two server steps: request a
 * verification code for the entered number, then submit the number plus the code. The static entry
 * points route logged-out users to the login screen and users whose stored profile already has a
 * mobile to the unbind screen. Both requests go through the presenter, and one observer tells
 * their replies apart by result number, 1 for the code request and 2 for the bind. A successful
 * bind clears the stored user info before the screen closes with RESULT_OK.
 */
package com.altebex.game.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrario.library.base.IdUtils;
import com.garrario.library.utils.ToastUtils;
import com.qiyukf.unicorn.api.Unicorn;
import com.altebex.game.R;
import com.prisatra.game.activity.AuthLoginActivity;
import com.garrario.library.base.BaseTitleActivity;
import com.garrario.library.event.LiveDataBus;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.altebex.game.presenter.BindPhonePresenter;
import com.prisatra.game.utils.CommonUtils;
import com.garrario.library.utils.KeybordUtil;
import com.prisatra.game.utils.MMkvUtils;
import com.garrario.library.view.TimeButton;
import com.garrario.library.view.round.RoundTextView;

/**
 * @Description: 绑定手机号码
 */
public class BindPhoneActivity extends BaseTitleActivity<BindPhonePresenter> {

    private EditText mEtPhone;
    private EditText mEtCode;
    private TextView mTvCode;
    private RoundTextView mTvComplete;
    private TimeButton timeButton;


    /**
     * Only a logged-in user with no stored mobile reaches this screen; a non-empty saved mobile
     * sends them to unbind instead.
     */
    public static void toActivity(Context context) {
        if (MMkvUtils.isLogin()) {
            if (MMkvUtils.getUserCenter() != null && !TextUtils.isEmpty(MMkvUtils.getUserCenter().getMobile())) {
                UnBindPhoneActivity.toActivity(context);
            } else {
                context.startActivity(new Intent(context, BindPhoneActivity.class));
            }
        } else {
            AuthLoginActivity.toActivity(context);
        }
    }

    /**
     * Same routing as the Context version, but the bind screen is started for a result so the
     * caller learns of success through RESULT_OK on requestCode; the unbind and login branches
     * start without a request code.
     */
    public static void toActivity(Activity activity, int requestCode) {
        if (MMkvUtils.isLogin()) {
            if (MMkvUtils.getUserCenter() != null && !TextUtils.isEmpty(MMkvUtils.getUserCenter().getMobile())) {
                UnBindPhoneActivity.toActivity(activity);
            } else {
                activity.startActivityForResult(new Intent(activity, BindPhoneActivity.class), requestCode);
            }
        } else {
            AuthLoginActivity.toActivity(activity);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public BindPhonePresenter getPersenter() {
        return new BindPhonePresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtCode = (EditText) findViewById(R.id.et_code);
        mTvCode = (TextView) findViewById(R.id.tv_code);
        mTvComplete = (RoundTextView) findViewById(R.id.tv_complete);
        mTvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty and format checks run before any request, so the presenter only sees
                // numbers that CommonUtils.checkNumber accepts.
                String phone = mEtPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(R.string.phone_is_null);
                    return;
                }
                if (!CommonUtils.checkNumber(phone)) {
                    ToastUtils.show(R.string.phone_is_illegal);
                    return;
                }
                mPersenter.getCode(phone);
                KeybordUtil.closeKeybord(mActivity);
            }
        });
        mTvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mEtPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(R.string.phone_is_null);
                    return;
                }
                if (!CommonUtils.checkNumber(phone)) {
                    ToastUtils.show(R.string.phone_is_illegal);
                    return;
                }
                // The code is only checked for being non-empty; whether it is correct is left to
                // the server reply.
                String code = mEtCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(R.string.code_is_null);
                    return;
                }
                mPersenter.boundMobile(phone, code, "1");
            }
        });
        mPersenter.observe(new LiveObserver() {
            @Override
            public void onSuccess(BaseResult result) {
                // Result number 1 answers getCode, result number 2 answers boundMobile; any other
                // number is ignored by this observer.
                if (result.getNum() == 1) {
                    if (result.isOk()) {
                        ToastUtils.show("验证码发送成功");
                        // A new 60000 ms countdown with 1000 ms ticks is built on the code button
                        // for each successful send.
                        timeButton = new TimeButton(mTvCode, 60000, 1000);
                        timeButton.start();
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                } else if (result.getNum() == 2) {
                    if (result.isOk()) {
                        ToastUtils.show("操作成功");
                        // On a successful bind the stored user info is set to null, the Unicorn
                        // session is logged out, the tgid is re-initialised and an empty value is
                        // posted on the up_data_center_info bus channel before RESULT_OK is set.
                        MMkvUtils.saveUserInfo(null);
                        Unicorn.logout();
                        IdUtils.initTgid();
                        LiveDataBus.get().with("up_data_center_info").setValue("");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {
        // No initial request is needed, so the content state is switched to loaded at once.
        loadSuccess();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public String getTitleName() {
        return "绑定手机号码";
    }
}
