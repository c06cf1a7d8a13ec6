/*
 * Runs the phone-number login flow in three steps. First it requests a verification code for a
 * mobile number (tag 1). Then it logs in with that number and code (tag 2). Finally it fetches the
 * user centre (tag 3). All three publish on the shared liveData, the observer dispatches on the
 * tag, and failures carry the same tag as their request. Nothing here chains the steps together,
 * so the caller has to issue each one in turn.
 */
package com.prisatra.game.persenter;

import android.app.Activity;

import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.bean.UserCenter;
import com.prisatra.game.bean.UserInfo;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 */
public class LoginPresenter extends BasePresenter {
    public LoginPresenter(Activity context) {
        super(context);
    }

    //获取验证码
    public void getCode(String mobile) {
        Map<String, String> map = new HashMap<>();
        // The mobile string is sent as given, with no format check here.
        map.put("mobile", mobile);
        HttpModule.getInstance().getCode(map,
                new BaseResultObserver<BaseResult>(mContext) {
            @Override
            public void onSucceedListener(BaseResult result) {
                liveData.setValue(result.setNum(1));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult(msg).setNum(1));

            }
        });

    }


    //mobileLogin
    public void mobileLogin(String mobile, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // Both values are sent unchanged in one map, and neither is checked for null or emptiness.
        map.put("code", code);
        HttpModule.getInstance().mobileLogin(map,
                new BaseResultObserver<BaseResult<UserInfo>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<UserInfo> result) {
                liveData.setValue(result.setNum(2));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult(msg).setNum(2));

            }
        });

    }

    /**
     * The user centre of the user just logged in (the caller's map carries its token and uid),
     * tag 3.
     */
    public void userCenter(Map<String, String> map) {
        // The caller's map is passed on directly instead of a fresh one, so whatever keys it holds
        // become the request parameters.
        HttpModule.getInstance().userCenter(map,
                new BaseResultObserver<BaseResult<UserCenter>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<UserCenter> result) {
                liveData.setValue(result.setNum(3));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult(msg).setNum(3));
            }
        });
    }
}
