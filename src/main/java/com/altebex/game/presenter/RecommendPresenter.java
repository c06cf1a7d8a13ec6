/*
 * Loads the recommend tab's home page with no request fields. It publishes the server result, or a
 * result built from the error message, on liveData.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import com.altebex.game.bean.HomeRecommendBean;
import com.altebex.game.http.HttpModule;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.http.BaseResultObserver;

import java.util.HashMap;

/**
 * The recommend tab's page; an error comes as a result holding its message.
 */
public class RecommendPresenter extends BasePresenter {

    public RecommendPresenter(Activity mContext) {
        super(mContext);
    }

    public void yxHomePage() {
        // No fields are sent, so the empty map is the whole request.
        HttpModule.getInstance().choiceHomePage(new HashMap<>(),
                new BaseResultObserver<BaseResult<HomeRecommendBean>>(mContext) {
                    @Override
                    public void onSucceedListener(BaseResult<HomeRecommendBean> data) {
                        liveData.setValue(data);
                    }

                    @Override
                    public void onErrorListener(String msg) {
                        // A transport or parse failure reaches subscribers in the same form as a
                        // server result, carrying only the message.
                        liveData.setValue(new BaseResult<HomeRecommendBean>(msg));
                    }
                });
    }
}
