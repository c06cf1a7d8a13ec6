/*
 * Wraps two requests, a one-key login and a user center fetch, and reports both through the shared
 * liveData. Login results carry number 1 and user center results number 2, so one observer can
 * tell them apart. On error, each call posts a BaseResult built from the message with the same
 * number as its success path.
 */
package com.prisatra.game.presenter;

import android.app.Activity;

import com.prisatra.game.bean.UserCenter;
import com.prisatra.game.bean.UserInfo;
import com.garrario.library.bean.BaseResult;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.garrario.library.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class AuthLoginPresenter extends BasePresenter {

    public AuthLoginPresenter(Activity mContext) {
        super(mContext);
    }

    public void onekeyLogin(String onekey_token) {
        Map<String, String> map = new HashMap<>();
        // The token is put in the map as given, with no empty check.
        map.put("onekey_token", onekey_token);
        HttpModule.getInstance().onekeyLogin(map, new BaseResultObserver<BaseResult<UserInfo>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<UserInfo> result) {
                liveData.setValue(result.setNum(1));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<UserInfo>(msg).setNum(1));
            }
        });
    }

    /**
     * The caller builds the whole parameter map, and it is passed on unchanged.
     */
    public void userCenter(Map<String, String> map) {
        HttpModule.getInstance().userCenter(map, new BaseResultObserver<BaseResult<UserCenter>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<UserCenter> result) {
                liveData.setValue(result.setNum(2));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<UserCenter>(msg).setNum(2));
            }
        });
    }
}
