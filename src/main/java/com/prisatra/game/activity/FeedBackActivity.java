/*
 * Sends free-text feedback through FeedbackPresenter.kefuFeedback, and toActivity routes
 * logged-out users to AuthLoginActivity instead. A text watcher keeps a character counter in step
 * with the input. The submit button rejects empty text. The presenter observer shows a toast and
 * closes the screen on success, or shows the server message otherwise.
 */
package com.prisatra.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrario.library.utils.ToastUtils;
import com.prisatra.game.R;
import com.garrario.library.base.BaseTitleActivity;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.prisatra.game.presenter.FeedbackPresenter;
import com.prisatra.game.utils.MMkvUtils;
import com.prisatra.game.utils.UserInfoUtil;
import com.garrario.library.view.round.RoundTextView;

/**
 * ,Description:建议反馈
 */
public class FeedBackActivity extends BaseTitleActivity<FeedbackPresenter> {
    private TextView mTvNum;
    private EditText mEtFeedback;
    private RoundTextView mTvSubmit;

    public static void toActivity(Context context) {
        if (MMkvUtils.isLogin()) {
            context.startActivity(new Intent(context, FeedBackActivity.class));
        } else {
            AuthLoginActivity.toActivity(context);
        }
    }

    /**
     * Besides returning the title, this method shows the right-hand icon and attaches its click
     * handler, so the icon is set up as a side effect of asking for the title.
     */
    @Override
    public String getTitleName() {
        getIvRight().setVisibility(View.VISIBLE);
        getIvRight().setImageResource(R.mipmap.icon_kefu);
        getIvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoUtil.login(new UserInfoUtil.OnLoginCallBack() {
                    @Override
                    public void onCallBack() {
                        UserInfoUtil.toOnLineKeFu(mContext);
                    }
                });
            }
        });
        return "建议反馈";
    }

    @Override
    public int getContentView() {
        return R.layout.zdw_activity_feedback;
    }

    @Override
    public FeedbackPresenter getPersenter() {
        return new FeedbackPresenter(mActivity);
    }

    @Override
    public void initView(Bundle bundle) {
        mTvNum = findViewById(R.id.tv_num);
        mEtFeedback = findViewById(R.id.et_feedback);
        mTvSubmit = findViewById(R.id.tv_submit);
        mEtFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the full Editable length, spaces included, and 500 appears only in the
                // label; for example, 12 typed characters display "12/500".
                mTvNum.setText(s.length() + "/500");
            }
        });
        mPersenter.observe(new LiveObserver<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isOk()) {
                    ToastUtils.show("提交成功");
                    finish();
                } else {
                    ToastUtils.show(result.getMsg());
                }
            }
        });
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not trimmed, so input of only spaces passes this check and is
                // submitted.
                if (TextUtils.isEmpty(mEtFeedback.getText().toString())) {
                    ToastUtils.show("请输入反馈内容");
                    return;
                }
                // Reads the field again at submit time and sends exactly what it holds, untrimmed.
                mPersenter.kefuFeedback(mEtFeedback.getText().toString());
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * No data needs fetching, so the page leaves its loading state at once.
     */
    @Override
    public void loadData() {
        loadSuccess();
    }
}
