/*
 * Loads the home page data with a single request and posts the result, or on error a BaseResult
 * built from the message, untagged to liveData.
 */
package com.prisatra.game.presenter;

import android.app.Activity;

import com.prisatra.game.bean.HomeDataBean;
import com.garrario.library.bean.BaseResult;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.garrario.library.lifecycle.BasePresenter;

import java.util.HashMap;

public class HomePresenter extends BasePresenter {
    public HomePresenter(Activity mContext) {
        super(mContext);
    }

    public void indexPage2108() {
        // The map stays empty, so the request is sent with no parameters from this side.
        HashMap<String, String> map = new HashMap<>();
        HttpModule.getInstance().indexPage2108(map , new BaseResultObserver<BaseResult<HomeDataBean>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<HomeDataBean> result) {
                liveData.setValue(result);
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<HomeDataBean>(msg));
            }
        });
    }
}
