/*
 * Fetches the current user's profile for the gold-coin screen and publishes it on liveData,
 * untagged. Unlike the other userCenter methods, which either write the data through MMkvUtils or
 * tag it, this one does neither. An error arrives as a BaseResult wrapping the message.
 */
package com.prisatra.game.persenter;

import android.app.Activity;

import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.bean.UserCenter;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;

import java.util.HashMap;

/**
 * 金币
 */
public class GoldCoinPresenter extends BasePresenter {
    public GoldCoinPresenter(Activity context) {
        super(context);
    }


    public void userCenter() {
        HashMap<String, String> params = new HashMap<>();
        HttpModule.getInstance().userCenter(params,
                new BaseResultObserver<BaseResult<UserCenter>>(mContext) {
                    @Override
                    public void onSucceedListener(BaseResult<UserCenter> result) {
                        liveData.setValue(result);
                    }

                    @Override
                    public void onErrorListener(String msg) {
                        liveData.setValue(new BaseResult(msg));

                    }
                });
    }
}
