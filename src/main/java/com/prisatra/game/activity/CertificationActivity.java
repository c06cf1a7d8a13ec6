/*
 * Lets a logged-in user submit a real name and an ID card number for verification. toActivity
 * sends logged-out users to AuthLoginActivity instead. initData fills in and locks the form when
 * the stored data already holds both values; otherwise the commit button builds a parameter map
 * and calls certAdd. A successful reply, or one particular already-set message, posts a login
 * event, returns RESULT_OK and closes the screen. The screen also listens on the "login" bus and
 * asks the presenter for userCenter whenever a LOGIN event arrives.
 */
package com.prisatra.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.garrario.library.utils.ToastUtils;
import com.prisatra.game.R;
import com.garrario.library.base.BaseTitleActivity;
import com.prisatra.game.bean.UserCenter;
import com.prisatra.game.bean.UserInfo;
import com.garrario.library.event.LiveDataBus;
import com.prisatra.game.event.LoginEvent;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.prisatra.game.presenter.CertificationPresenter;
import com.prisatra.game.utils.MMkvUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * ,Description:实名认证
 */
public class CertificationActivity extends BaseTitleActivity<CertificationPresenter> {
    private EditText mEditRealName, mEditIdCardNumber;
    private TextView mBtnCommit;

    @Override
    public String getTitleName() {
        return "实名认证";
    }

    @Override
    public int getContentView() {
        return R.layout.zdw_activity_certification_new;
    }

    @Override
    public CertificationPresenter getPersenter() {
        return new CertificationPresenter(mActivity);
    }

    /**
     * The destination depends on MMkvUtils.isLogin at call time; this helper adds no extras, so
     * token and uid stay null when it is used.
     */
    public static void toActivity(Context context) {

        if (MMkvUtils.isLogin()) {
            context.startActivity(new Intent(context, CertificationActivity.class));
        } else {
            context.startActivity(new Intent(context, AuthLoginActivity.class));
        }
    }

    /**
     * Optional credentials, read from intent extras in loadData and sent with the request only
     * when they are non-empty.
     */
    private String token;
    private String uid;

    @Override
    public void initView(Bundle bundle) {
        mEditRealName = findViewById(R.id.edit_real_name);
        mEditIdCardNumber = findViewById(R.id.edit_id_card_number);
        mBtnCommit = findViewById(R.id.btn_commit);
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String realName = mEditRealName.getText().toString().trim();
                // Both inputs are trimmed first, so entries of only whitespace count as empty; the
                // field's own hint text is shown as the message.
                if (TextUtils.isEmpty(realName)) {
                    ToastUtils.show(mEditRealName.getHint());
                    return;
                }
                final String idCardNumber = mEditIdCardNumber.getText().toString().trim();
                if (TextUtils.isEmpty(idCardNumber)) {
                    ToastUtils.show(mEditIdCardNumber.getHint());
                    return;
                }
                Map<String, String> map = new HashMap<>();

                // A missing extra leaves token or uid null, which TextUtils.isEmpty treats as
                // empty, so that key is left out rather than sent blank.
                if (!TextUtils.isEmpty(token))
                    map.put("token", token);

                if (!TextUtils.isEmpty(uid))
                    map.put("uid", uid);

                map.put("real_name", realName);
                map.put("idcard", idCardNumber);
                mPersenter.certAdd(map);
            }
        });

        mPersenter.observe(new LiveObserver<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {

                // A reply that is not ok but carries exactly this server message is handled like
                // success, so an already verified user still leaves the screen with RESULT_OK.
                if (result.isOk() || "已设置过实名信息,请勿重复设置!".equals(result.getMsg())) {

                    // The LOGIN event, carrying false, is posted before finish so that other
                    // observers of "login" can refresh.
                    LiveDataBus.get().with("login").setValue(new LoginEvent(LoginEvent.LOGIN, false));

                    ToastUtils.show("实名认证成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.show(result.getMsg());
                }
            }
        });
        LiveDataBus.get().with("login", LoginEvent.class).observe(this, new Observer<LoginEvent>() {
            @Override
            public void onChanged(LoginEvent loginEvent) {
                if (loginEvent.getState().equals(LoginEvent.LOGIN)) {
                    mPersenter.userCenter();
                }
            }
        });
    }


    @Override
    public void initData() {

        // Uses the views set in initView, so initView must run first; if no user info is stored,
        // nothing changes and the form stays editable.
        UserInfo userInfo = MMkvUtils.getUserInfo();
        UserCenter userCenter = MMkvUtils.getUserCenter();
        if (null != userInfo) {

            // Locking needs cert info with both a non-empty name and a non-empty ID; if only one
            // is filled in, the form stays open for editing.
            if (null != userCenter && null != userCenter.getCert_info() && !TextUtils.isEmpty(userCenter.getCert_info().getReal_name()) && !TextUtils.isEmpty(userCenter.getCert_info().getIdcard())) {
                mEditIdCardNumber.setFocusable(false);
                mEditRealName.setFocusable(false);
                mBtnCommit.setVisibility(View.GONE);
                mEditRealName.setText(userCenter.getCert_info().getReal_name());
                mEditIdCardNumber.setText(userCenter.getCert_info().getIdcard());
            }
        }
    }

    @Override
    public void loadData() {
        loadSuccess();

        // getStringExtra returns null for absent keys, and the commit handler then leaves those
        // keys out.
        token = getIntent().getStringExtra("token");
        uid = getIntent().getStringExtra("uid");
    }

}
