/*
 * Logs a user in with a phone number and an SMS code, then finishes with RESULT_OK once the login
 * is stored. Requests go through the presenter and come back to two observers by getNum() tag: tag
 * 1 starts the code countdown, tag 2 carries the login UserInfo and tag 3 carries the user center.
 * A successful login is not saved at once. Its UserInfo is held in a field, and its token and uid
 * are used to fetch the user center first. A user center without a real name in its cert info
 * sends the user to certification, and the login is committed only when that activity returns
 * RESULT_OK; otherwise it is committed straight away.
 */
package com.prisatra.game.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.garrario.library.base.IdUtils;
import com.garrario.library.utils.H5Url;
import com.garrario.library.utils.ResCompat;
import com.garrario.library.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.prisatra.game.R;
import com.garrario.library.base.BaseActivity;
import com.prisatra.game.bean.UserCenter;
import com.prisatra.game.bean.UserInfo;
import com.prisatra.game.event.AuthLoginEvent;
import com.garrario.library.event.LiveDataBus;
import com.prisatra.game.event.LoginEvent;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.prisatra.game.pop.CertificationTipPop;
import com.prisatra.game.persenter.LoginPresenter;
import com.garrario.library.utils.KeybordUtil;
import com.prisatra.game.utils.MMkvUtils;
import com.garrario.library.view.TimeButton;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity<LoginPresenter> {


    @Override
    public int getContentView() {
        return R.layout.zdw_activity_login;
    }

    @Override
    public LoginPresenter getPersenter() {
        return new LoginPresenter(mActivity);
    }

    private CheckBox mCheckbox;
    private TextView mTvAgreement;
    private EditText mEtPhone;
    private EditText mEtCode;
    private TextView mTvGetCode;
    /**
     * Held from the login reply until the commit; both commit paths and the certification intent
     * read its tgid, token and uid.
     */
    private UserInfo userInfo;
    private TimeButton timeButton;

    @Override
    public void initView(Bundle savedInstanceState) {
        mCheckbox = findViewById(R.id.checkbox);
        mTvAgreement = findViewById(R.id.tv_agreement);
        mEtPhone = findViewById(R.id.et_phone);
        mEtCode = findViewById(R.id.et_code);
        mTvGetCode = findViewById(R.id.tv_get_code);

        initAgreement();
        mPersenter.observe(new LiveObserver<UserInfo>() {
            @Override
            public void onSuccess(BaseResult<UserInfo> result) {
                if (result.getNum() == 1) {
                    if (result.isOk()) {
                        ToastUtils.show("验证码发送成功");
                        // Counts down 60 000 ms in 1000 ms ticks, that is 60 one-second ticks, on
                        // the get-code view; each successful send creates a new TimeButton.
                        timeButton = new TimeButton(mTvGetCode, 60 * 1000, 1000);
                        timeButton.start();
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                } else if (result.getNum() == 2) {
                    if (result.isOk()) {
                        LoginActivity.this.userInfo = result.getData();
                        Map<String, String> map = new HashMap<>();
                        map.put("token", userInfo.getToken());
                        map.put("uid", userInfo.getUid());
                        // Passes the token and uid from the login reply explicitly, since at this
                        // point the user info is only in memory and has not been saved through
                        // MMkvUtils.
                        mPersenter.userCenter(map);
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                }
            }
        });
        mPersenter.observe(new LiveObserver<UserCenter>() {
            @Override
            public void onSuccess(BaseResult<UserCenter> result) {
                if (result.getNum() == 3) {
                    if (result.isOk()) {
                        // hid() runs on any successful reply, but quit() only when the reply
                        // carries data; a successful reply with null data just shows its message.
                        AuthLoginEvent.instance().hid();
                        if (result.getData() != null) {
                            AuthLoginEvent.instance().quit();
                            userCenter = result.getData();
                            // Certification is required when cert info is null or has no real
                            // name.
                            if (userCenter.getCert_info() == null || TextUtils.isEmpty(userCenter.getCert_info().getReal_name())) {
                                // Back-key dismissal is turned off for this tip. Its confirm
                                // starts CertificationActivity with request code 1001, the code
                                // that onActivityResult watches for.
                                new XPopup.Builder(mContext)
                                        .isViewMode(true)
                                        .dismissOnBackPressed(false)
                                        .asCustom(new CertificationTipPop(mContext, new CertificationTipPop.OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                Intent intent = new Intent(mContext, CertificationActivity.class);
                                                intent.putExtra("token", userInfo.getToken());
                                                intent.putExtra("uid", userInfo.getUid());
                                                startActivityForResult(intent, 1001);
                                            }
                                        }))
                                        .show();
                            } else {
                                // Commit order: set tgid, save user info and user center, then
                                // broadcast login and notify listeners, then finish with RESULT_OK.
                                // This same sequence is repeated in onActivityResult.
                                ToastUtils.show("登录成功");
                                IdUtils.setTgid(userInfo.getTgid());
                                MMkvUtils.saveUserInfo(userInfo);
                                MMkvUtils.saveUserCenter(userCenter);
                                LiveDataBus.get().with("login").setValue(new LoginEvent(LoginEvent.LOGIN, false));
                                LiveDataBus.get().with("up_data_center_info").setValue("");
                                LoginActivity.this.setResult(RESULT_OK);
                                finish();
                            }
                        } else {
                            ToastUtils.show(result.getMsg());
                        }
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                }
            }
        });

        // Any touch on the content root closes the soft keyboard. Returning false leaves the touch
        // unconsumed, so the view's normal handling still runs.
        mContentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeybordUtil.closeKeybord(mActivity);
                return false;
            }
        });
    }

    @Override
    public void loadData() {
        loadSuccess();
    }

    /**
     * Joins the four agreement strings and records where the second and fourth begin and end, so
     * each can become a link. For example, if the first string has 7 characters and the second has
     * 6, the user-agreement span covers offsets 7 to 13.
     */
    private void initAgreement() {
        StringBuilder builder = new StringBuilder();
        builder.append(ResCompat.getString(R.string.register_agreement1));
        int start = builder.length();
        builder.append(ResCompat.getString(R.string.register_agreement2));//用户协议
        int end = builder.length();
        builder.append(ResCompat.getString(R.string.register_agreement3));
        int start2 = builder.length();
        builder.append(ResCompat.getString(R.string.register_agreement4));//隐私协议
        int end2 = builder.length();

        SpannableString spannableString = new SpannableString(builder.toString());
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ResCompat.getColor(R.color.c_FF5353));
            }

            @Override
            public void onClick(View widget) {
                H5Activity.ToActivity(mContext, H5Url.APP_REGISTRATION_PROTOCOL, "用户协议");
            }
        }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ResCompat.getColor(R.color.c_FF5353));
            }

            @Override
            public void onClick(View widget) {
                H5Activity.ToActivity(mContext, H5Url.APP_PRIVACY_PROTOCOL, "隐私协议");
            }
        }, start2, end2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        mTvAgreement.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Validates the number before requesting a code; the keyboard is closed only when the request
     * is actually sent.
     */
    public void onGetCode(View view) {
        String phone = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(R.string.phone_is_null);
            return;
        }
        if (!checkNumber(phone)) {
            ToastUtils.show(R.string.phone_is_illegal);
            return;
        }
        mPersenter.getCode(phone);
        KeybordUtil.closeKeybord(mActivity);
    }

    /**
     * Checks run in order: phone empty, phone format, code empty, then the agreement box. The
     * first failure shows its toast and stops, and mobileLogin is called only when all of them
     * pass.
     */
    public void onLogin(View view) {
        String phone = mEtPhone.getText().toString();
        String code = mEtCode.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(R.string.phone_is_null);
            return;
        }
        if (!checkNumber(phone)) {
            ToastUtils.show(R.string.phone_is_illegal);
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(R.string.code_is_null);
            return;
        }

        if (!mCheckbox.isChecked()) {
            ToastUtils.show("请先阅读并同意用户和隐私协议");
            return;
        }
        mPersenter.mobileLogin(phone, code);
    }

    /**
     * Accepts exactly 11 characters starting with 1, without checking the rest. "12345678901"
     * passes, while a 10-character string or one starting with 2 fails.
     */
    public static boolean checkNumber(String mobile) {
        if (mobile.length() != 11) {
            return false;
        } else {
            if (!mobile.startsWith("1")) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 with RESULT_OK commits; if certification ends any other way, nothing
        // is saved and the screen stays open.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {//提交成功,登录成功
                ToastUtils.show("登录成功");
                IdUtils.setTgid(userInfo.getTgid());
                MMkvUtils.saveUserInfo(userInfo);
                MMkvUtils.saveUserCenter(userCenter);
                LiveDataBus.get().with("login").setValue(new LoginEvent(LoginEvent.LOGIN, false));
                LiveDataBus.get().with("up_data_center_info").setValue("");
                LoginActivity.this.setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * User center from the tag-3 reply, kept so onActivityResult can save it after certification.
     */
    private UserCenter userCenter;

    @Override
    public void initData() {

    }
}
