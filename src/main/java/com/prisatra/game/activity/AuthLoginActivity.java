/*
 * Signs the user in with a one-key token. loadData, or the one-key button, asks OneKeyLogin for a
 * token, and the presenter exchanges it for a UserInfo (answer 1). That step then fetches the
 * UserCenter with the new token and uid (answer 2). A user without cert_info goes through
 * CertificationActivity, whose RESULT_OK leads to commit; otherwise commit runs directly, saving
 * the user and posting the login events. A refused token opens the SMS LoginActivity, and
 * AuthLoginEvent holds this page only while it is alive.
 */
package com.prisatra.game.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garrario.library.base.BaseTitleActivity;
import com.garrario.library.base.IdUtils;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.event.LiveDataBus;
import com.garrario.library.lifecycle.LiveObserver;
import com.garrario.library.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.prisatra.game.R;
import com.prisatra.game.bean.UserCenter;
import com.prisatra.game.bean.UserInfo;
import com.prisatra.game.event.AuthLoginEvent;
import com.prisatra.game.event.LoginEvent;
import com.prisatra.game.pop.CertificationTipPop;
import com.prisatra.game.presenter.AuthLoginPresenter;
import com.prisatra.game.utils.MMkvUtils;

import java.util.HashMap;
import java.util.Map;

import onekey.OneKeyLogin;

/**
 * 一键登录: the login gate of the newer screens. It signs in with the one-key token of this
 * phone's number; without one it goes on to the SMS login, which closes this page when it is done.
 */
public class AuthLoginActivity extends BaseTitleActivity<AuthLoginPresenter> {
    /**
     * Set by answer 1. It must be in place before answer 2, because the certification intent and
     * commit both read its token, uid and tgid.
     */
    private UserInfo userInfo;
    /**
     * Set by answer 2 and saved by commit.
     */
    private UserCenter userCenter;

    public static void toActivity(Context context) {
        Intent intent = new Intent(context, AuthLoginActivity.class);
        // startActivity from a non-Activity context needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public String getTitleName() {
        return "登录";
    }

    @Override
    public int getContentView() {
        return R.layout.zdw_activity_auth_login;
    }

    @Override
    public AuthLoginPresenter getPersenter() {
        return new AuthLoginPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registers this page with the AuthLoginEvent singleton. onDestroy clears it, so the
        // singleton holds no page once it is gone.
        AuthLoginEvent.instance().setPage(this);
        findViewById(R.id.tv_onekey).setOnClickListener(v -> oneKey());
        // Opens the SMS login while this page stays underneath.
        findViewById(R.id.tv_other).setOnClickListener(v -> startActivity(LoginActivity.class));
        // 1 is the one-key login, 2 the user centre fetched with its token.
        mPersenter.observe(new LiveObserver() {
            @Override
            public void onSuccess(BaseResult result) {
                // A failure at either step ends the loading state and shows the server message,
                // leaving the user on this page with nothing saved.
                if (!result.isOk()) {
                    loadSuccess();
                    ToastUtils.show(result.getMsg());
                } else if (result.getNum() == 1) {
                    userInfo = (UserInfo) result.getData();
                    Map<String, String> map = new HashMap<>();
                    map.put("token", userInfo.getToken());
                    map.put("uid", userInfo.getUid());
                    // The second request chains on the first, using the token and uid just
                    // returned.
                    mPersenter.userCenter(map);
                } else if (result.getNum() == 2) {
                    userCenter = (UserCenter) result.getData();
                    // A null cert_info is the only test for a missing real name.
                    if (userCenter.getCert_info() == null) {
                        // As on the SMS login, a user without a real name certifies first.
                        new XPopup.Builder(mContext).dismissOnBackPressed(false)
                                .asCustom(new CertificationTipPop(mContext, () -> {
                                    // The back key cannot dismiss the tip. Certification receives
                                    // the step-1 token and uid, and request code 1001 is matched
                                    // in onActivityResult.
                                    Intent intent = new Intent(mContext, CertificationActivity.class);
                                    intent.putExtra("token", userInfo.getToken());
                                    intent.putExtra("uid", userInfo.getUid());
                                    startActivityForResult(intent, 1001);
                                })).show();
                    } else {
                        commit();
                    }
                }
            }
        });
    }

    private void oneKey() {
        // Shows the loading state. It is cleared by onRefused, by a failed result, or never if the
        // login completes and the page finishes.
        statLoad();
        OneKeyLogin.getToken(new OneKeyLogin.Callback() {
            @Override
            public void onToken(String token) {
                // The token goes to the presenter, and its reply arrives in the observer as answer
                // 1.
                mPersenter.onekeyLogin(token);
            }

            @Override
            public void onRefused(String msg) {
                // Without a token, the loading state ends, the reason is shown and the SMS login
                // opens.
                loadSuccess();
                ToastUtils.show(msg);
                startActivity(LoginActivity.class);
            }
        });
    }

    /**
     * The tgid and both user objects are saved before the login and up_data_center_info events are
     * posted. RESULT_OK then tells a caller that used startActivityForResult that the login
     * succeeded.
     */
    private void commit() {
        ToastUtils.show("登录成功");
        IdUtils.setTgid(userInfo.getTgid());
        MMkvUtils.saveUserInfo(userInfo);
        MMkvUtils.saveUserCenter(userCenter);
        LiveDataBus.get().with("login").setValue(new LoginEvent(LoginEvent.LOGIN, false));
        LiveDataBus.get().with("up_data_center_info").setValue("");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 returning RESULT_OK completes the login. A cancelled certification
        // saves nothing.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            commit();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
        // The one-key attempt starts as soon as the page loads, without waiting for the button.
        oneKey();
    }

    @Override
    protected void onDestroy() {
        // Clears the page before the base teardown.
        AuthLoginEvent.instance().setPage(null);
        super.onDestroy();
    }
}
