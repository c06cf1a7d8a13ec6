/*
 * Signs a user in with a phone number and a one-time code. Input is checked locally, requests go
 * to the LoginPresenter, and a single LiveObserver registered in initView handles every reply. A
 * reply tagged 1 starts a resend countdown on the code view. A reply tagged 2 stores the user and
 * tgid, posts a login event on the "login" LiveDataBus channel and closes the screen. The
 * agreement text holds two tappable spans that open the user and privacy agreements in H5Activity,
 * and tapping the logo quickly enough turns on debug logging.
 */
package com.prisatra.game.activity.me;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.garrario.library.base.BaseActivity;
import com.garrario.library.base.IdUtils;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.garrario.library.utils.H5Url;
import com.garrario.library.utils.ILog;
import com.garrario.library.utils.KeybordUtil;
import com.garrario.library.utils.ResCompat;
import com.garrario.library.utils.ToastUtils;
import com.garrario.library.view.TimeButton;
import com.prisatra.game.R;
import com.prisatra.game.activity.H5Activity;
import com.prisatra.game.bean.UserInfo;
import com.garrario.library.event.LiveDataBus;
import com.prisatra.game.event.LoginEvent;
import com.prisatra.game.persenter.LoginPresenter;
import com.prisatra.game.utils.MMkvUtils;

public class LoginActivity extends BaseActivity<LoginPresenter> {
    private CheckBox mCheckbox;
    private TextView mTvAgreement;
    private TextView mTvCode;
    private EditText mEtPhone;
    private EditText mEtCode;
    private TimeButton timeButton;
    /**
     * Counts logo taps in the current rapid streak; it resets to 0 whenever the gap since the
     * previous tap reaches 500 ms.
     */
    private int clickCounts = 0;// 连续点击次数
    /**
     * Time in ms of the previous logo tap; 0 means there has been no tap yet, so the first tap
     * only starts a streak.
     */
    private long time = 0;// 上一次点击的时间

    @Override
    public LoginPresenter getPersenter() {
        return new LoginPresenter(mActivity);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        mCheckbox = findViewById(R.id.checkbox);
        mTvAgreement = findViewById(R.id.tv_agreement);

        mTvCode = findViewById(R.id.tv_code);

        mEtPhone = findViewById(R.id.et_phone);
        mEtCode = findViewById(R.id.et_code);

        initAgreement();


        findViewById(R.id.iv_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with taps at 0, 300, 600 … ms, each tap falls under 500 ms after the
                // last, so the 11th tap brings clickCounts to 10. A tap 500 ms or more after the
                // previous one restarts the count at 0 from that tap.
                if (time == 0) {
                    time = System.currentTimeMillis();
                    clickCounts = 0;
                } else {
                    if (System.currentTimeMillis() - time < 500) {
                        clickCounts++;
                        time = System.currentTimeMillis();
                        if (clickCounts == 10) {
                            // Only the exact value 10 triggers this, so later taps in the same
                            // streak do not log it again; nothing here turns debug back off.
                            ILog.isDebug = true;
                            ILog.d("debug is open");
                        }
                    } else {
                        time = System.currentTimeMillis();
                        clickCounts = 0;
                    }
                }
            }
        });
        // One observer serves both requests, and getNum tells them apart; a result with any other
        // number does nothing here.
        mPersenter.observe(new LiveObserver<UserInfo>() {
            @Override
            public void onSuccess(BaseResult<UserInfo> result) {
                if (result.getNum() == 1) {
                    if (result.isOk()) {
                        ToastUtils.show("验证码发送成功");
                        // A new countdown is built with 60000 and 1000 on every successful send
                        // and kept in the field so onDestroy can cancel it.
                        timeButton = new TimeButton(mTvCode, 60000, 1000);
                        timeButton.start();
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                } else if (result.getNum() == 2) {
                    if (result.isOk()) {
                        // The tgid and the user info are stored before the event is posted, so
                        // listeners on the "login" channel find both already updated.
                        IdUtils.setTgid(result.getData().getTgid());
                        MMkvUtils.saveUserInfo(result.getData());
                        LiveDataBus.get().with("login").setValue(new LoginEvent(LoginEvent.LOGIN, false));
                        finish();
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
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


    /**
     * Joins four string resources into one text and records the offsets between them. For example,
     * parts of lengths 5, 4, 1 and 4 give the first link the span [5, 9) and the second [10, 14).
     */
    private void initAgreement() {
        StringBuilder builder = new StringBuilder();
        builder.append(ResCompat.getString(R.string.register_agreement1));
        int start = builder.length();
        builder.append(ResCompat.getString(R.string.register_agreement2));
        int end = builder.length();
        builder.append(ResCompat.getString(R.string.register_agreement3));
        int start2 = builder.length();
        builder.append(ResCompat.getString(R.string.register_agreement4));
        int end2 = builder.length();
        SpannableString spannable = new SpannableString(builder.toString());
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ResCompat.getColor(R.color.c_FF5353));
            }

            @Override
            public void onClick(View widget) {
                H5Activity.ToActivity(mContext, H5Url.APP_REGISTRATION_PROTOCOL, "用户协议");
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ResCompat.getColor(R.color.c_FF5353));
            }

            @Override
            public void onClick(View widget) {
                H5Activity.ToActivity(mContext, H5Url.APP_PRIVACY_PROTOCOL, "隐私协议");
            }
        }, start2, end2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvAgreement.setText(spannable);
        // LinkMovementMethod routes taps to the ClickableSpans; without it the spans are drawn but
        // never fire.
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Checks for an empty number before checking its format, so each case shows its own message.
     * It then closes the keyboard and asks for a code; the countdown starts only when the reply
     * arrives.
     */
    public void onGetCode(View view) {
        String phone = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(R.string.phone_is_null);
            return;
        } else if (!checkNumber(phone)) {
            ToastUtils.show(R.string.phone_is_illegal);
            return;
        }
        KeybordUtil.closeKeybord(mActivity);
        mPersenter.getCode(phone);
    }

    //验证手机号格式
    public static boolean checkNumber(String phoneNumber) {
        // Checks only the length and the first character: an 11-character string starting with "1"
        // passes, and a 10- or 12-character one fails.
        if (phoneNumber.length() != 11) {
            return false;
        }
        if (!phoneNumber.startsWith("1")) {
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown from updating mTvCode after the screen is gone.
        super.onDestroy();
        if (timeButton != null) {
            timeButton.cancel();
            timeButton = null;
        }
    }

    /**
     * Checks run in order: empty phone, phone format, a code of exactly 6 characters, then the
     * agreement box. The keyboard closes before the agreement check, so it closes even when that
     * check stops the login.
     */
    public void onLogin(View view) {
        String phone = mEtPhone.getText().toString();
        String code = mEtCode.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(R.string.phone_is_null);
            return;
        } else if (!checkNumber(phone)) {
            ToastUtils.show(R.string.phone_is_illegal);
            return;
        } else if (TextUtils.isEmpty(code) || code.length() != 6) {
            ToastUtils.show(R.string.code_is_null);
            return;
        }
        KeybordUtil.closeKeybord(mActivity);
        if (!mCheckbox.isChecked()) {// 未同意用户协议
            ToastUtils.show("请阅读并同意用户协议和隐私协议");
            return;
        }
        mPersenter.mobileLogin(phone, code);
    }
}
