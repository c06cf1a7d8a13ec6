/*
 * Drives the profile screen: initView binds views and click targets and feeds three sources into
 * one renderer, setUserInfo. Pull-to-refresh and a "login" event from LiveDataBus both ask the
 * presenter for fresh user-center data. The presenter observer caches each successful result
 * through MMkvUtils and renders it, and a "no_login" event resets the screen to placeholders. On
 * first display the cached profile is shown if the user is logged in. The ChannelUtils flag
 * switches the refund entry between refund and account-recycling modes and shows a switch whose
 * state is stored under the MMKV key "swOpen".
 */
package com.prisatra.game.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrario.library.base.BaseFragment;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.garrario.library.utils.H5Url;
import com.garrario.library.utils.ToastUtils;
import com.tencent.mmkv.MMKV;
import com.prisatra.game.R;
import com.prisatra.game.activity.AccountManagementActivity;
import com.prisatra.game.activity.FeedBackActivity;
import com.prisatra.game.activity.GoldCoinActivity;
import com.prisatra.game.activity.H5Activity;
import com.prisatra.game.activity.MyGameActivity;
import com.prisatra.game.activity.Refund24Activity;
import com.prisatra.game.activity.me.SettingActivity;
import com.prisatra.game.base.ChannelUtils;
import com.prisatra.game.bean.UserCenter;
import com.garrario.library.event.LiveDataBus;
import com.prisatra.game.event.LoginEvent;
import com.prisatra.game.persenter.MePresenter;
import com.prisatra.game.utils.MMkvUtils;

public class MeFragment extends BaseFragment<MePresenter> implements View.OnClickListener {
    private TextView mTvUsername;
    private TextView mTvPhone;
    private TextView mTvJb;
    private SwipeRefreshLayout mRefresh;
    private TextView tvRefund;
    private LinearLayout mLinSwitch;
    private Switch mSw;

    @Override
    protected void initView() {
        mTvUsername = (TextView) findViewById(R.id.tv_username);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTvJb = (TextView) findViewById(R.id.tv_jb);
        mRefresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        tvRefund = (TextView) findViewById(R.id.tv_refund);
        mLinSwitch = (LinearLayout) findViewById(R.id.lin_switch);
        mSw = (Switch) findViewById(R.id.sw);
        findViewById(R.id.lin_to_setting).setOnClickListener(this);
        findViewById(R.id.tv_gold_coin_details).setOnClickListener(this);
        findViewById(R.id.lin_my_game).setOnClickListener(this);
        findViewById(R.id.lin_account_management).setOnClickListener(this);
        findViewById(R.id.lin_refund).setOnClickListener(this);
        findViewById(R.id.lin_feedback).setOnClickListener(this);
        findViewById(R.id.tv_rule).setOnClickListener(this);
        findViewById(R.id.tv_about).setOnClickListener(this);
        findViewById(R.id.iv_kefu).setOnClickListener(this);
        findViewById(R.id.tv_priv_agreement).setOnClickListener(this);
        findViewById(R.id.tv_user_agreement).setOnClickListener(this);

        // The spinner started by this gesture is cleared only in the presenter observer below,
        // once a result arrives.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPersenter.userCenter();
            }
        });

        LiveDataBus.get().with("login", LoginEvent.class).observe(this, new Observer<LoginEvent>() {
            @Override
            public void onChanged(LoginEvent loginEvent) {
                // A successful login reloads from the server rather than from the cache; states
                // other than "login" and "no_login" are ignored.
                if (loginEvent.getState().equals("login")) { //登录成功

                    mPersenter.userCenter();//用户中心

                } else if (loginEvent.getState().equals("no_login")) {//登录失效
                    setUserInfo(null);
                }
            }
        });

        mPersenter.observe(new LiveObserver<UserCenter>() {

            @Override
            public void onSuccess(BaseResult<UserCenter> result) {
                // The spinner stops before the isOk check, so a result that is not ok still ends
                // the refresh but leaves the shown data unchanged.
                mRefresh.setRefreshing(false);
                if (result.isOk()) {
                    // The result is cached before it is rendered, so the next initView on a
                    // logged-in session starts from this data.
                    MMkvUtils.saveUserCenter(result.getData());
                    setUserInfo(result.getData());
                }
            }
        });

        // The switch only writes its state to MMKV; setUserInfo reads it back when rendering in
        // channel mode.
        mSw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    MMKV.defaultMMKV().encode("swOpen", true);
                } else {
                    MMKV.defaultMMKV().encode("swOpen", false);
                }
            }
        });

        // The first render uses only cached data and sends no request; fresh data comes later from
        // refresh or a login event.
        if (MMkvUtils.isLogin()) {
            setUserInfo(MMkvUtils.getUserCenter());//设置用户信息
        } else {
            setUserInfo(null);//设置用户信息
        }

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_me;
    }

    @Override
    public MePresenter getPersenter() {
        return new MePresenter(mActivity);
    }

    /**
     * A single listener handles every registered view by comparing ids, and views with other ids
     * do nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.lin_to_setting) {//设置

            SettingActivity.toActivity(mContext);

        } else if (view.getId() == R.id.tv_gold_coin_details) {
            GoldCoinActivity.toActivity(mContext);
        } else if (view.getId() == R.id.lin_my_game) {
            MyGameActivity.toActivity(mContext);
        } else if (view.getId() == R.id.lin_account_management) {
            AccountManagementActivity.toActivity(mContext);
        } else if (view.getId() == R.id.lin_refund) {
            // In channel mode the refund entry is relabelled and blocked with a toast asking the
            // user to bind an account instead of opening the refund screen.
            if (ChannelUtils.isChannel()) {
                ToastUtils.show("请先绑定账号");
            } else {
                Refund24Activity.toActivity(mContext);
            }

        } else if (view.getId() == R.id.lin_feedback) {
            FeedBackActivity.toActivity(mContext);
        } else if (view.getId() == R.id.tv_rule) {

            // Each H5 entry opens the same web activity with a URL constant and a page title.
            H5Activity.ToActivity(mContext, H5Url.tkrule, "不好玩可退款");
        } else if (view.getId() == R.id.tv_about) {
            H5Activity.ToActivity(mContext, H5Url.about, "关于我们");
        } else if (view.getId() == R.id.iv_kefu) {
            H5Activity.ToActivity(mContext, H5Url.kefu, "帮助中心");
        } else if (view.getId() == R.id.tv_priv_agreement) {
            H5Activity.ToActivity(mContext, H5Url.APP_PRIVACY_PROTOCOL, "隐私协议");
        } else if (view.getId() == R.id.tv_user_agreement) {
            H5Activity.ToActivity(mContext, H5Url.APP_REGISTRATION_PROTOCOL, "用户协议");
        }
    }

    /**
     * Channel-dependent parts are redrawn on every call before the user fields, so a logout render
     * also restores the right refund label, rule link and switch visibility; null means no
     * logged-in user.
     */
    private void setUserInfo(UserCenter userCenter) {

        if (ChannelUtils.isChannel()) {
            tvRefund.setText("账号回收");
            findViewById(R.id.tv_rule).setVisibility(View.GONE);
            mLinSwitch.setVisibility(View.VISIBLE);
            // A missing "swOpen" key reads as false, so the switch starts off until the user turns
            // it on.
            if (MMKV.defaultMMKV().decodeBool("swOpen")) {
                mSw.setChecked(true);
            } else {
                mSw.setChecked(false);
            }
        } else {
            tvRefund.setText("不好玩退款");
            findViewById(R.id.tv_rule).setVisibility(View.VISIBLE);
            mLinSwitch.setVisibility(View.GONE);
        }

        // With no user, the name, phone and coin fields show sign-in prompts and a coin count of
        // "0".
        if (userCenter == null) {
            mTvUsername.setText("登录账户");
            mTvPhone.setText("获取更多优质服务");
            mTvJb.setText("0");
        } else {
            mTvUsername.setText(userCenter.getUsername());
            mTvPhone.setText(userCenter.getMobile());
            mTvJb.setText(userCenter.getPingtaibi());
        }

    }
}
