/*
 * Sends the bind-phone requests and publishes both outcomes on the presenter's single liveData.
 * Each request gets an observer tagged with a number, so one subscriber can tell which call
 * answered.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import com.altebex.game.http.HttpModule;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.http.BaseResultObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Binding and unbinding the account's mobile: num 1 is the code sent, num 2 the bind ("1") or
 * unbind ("2").
 */
public class BindPhonePresenter extends BasePresenter {

    public BindPhonePresenter(Activity mContext) {
        super(mContext);
    }

    public void getCode(String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        HttpModule.getInstance().getCode(map, observer(1));
    }

    /**
     * type is sent as given: "1" binds and "2" unbinds.
     */
    public void boundMobile(String mobile, String code, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("type", type);
        HttpModule.getInstance().boundMobile(map, observer(2));
    }

    /**
     * Both success and error are tagged with num. An error becomes a new BaseResult holding the
     * message, so the subscriber always receives a result object.
     */
    private BaseResultObserver<BaseResult> observer(int num) {
        return new BaseResultObserver<BaseResult>(mContext) {
            @Override
            public void onSucceedListener(BaseResult result) {
                liveData.setValue(result.setNum(num));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult(msg).setNum(num));
            }
        };
    }
}
