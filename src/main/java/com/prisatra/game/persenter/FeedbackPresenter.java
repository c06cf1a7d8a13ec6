/*
 * Sends a user's feedback message and reports the outcome on liveData. The content string is the
 * only parameter. It is sent unchanged, with no length or emptiness check here. An error yields a
 * BaseResult carrying the message, so the observer receives a value whether the call succeeds or
 * fails.
 */
package com.prisatra.game.persenter;

import android.app.Activity;

import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的 - 意见反馈
 */
public class FeedbackPresenter extends BasePresenter {
    public FeedbackPresenter(Activity context) {
        super(context);
    }

    //kefuFeedback
    public void kefuFeedback(String content) {
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        HttpModule.getInstance().kefuFeedback(map,
                new BaseResultObserver<BaseResult>(mContext) {
            @Override
            public void onSucceedListener(BaseResult result) {
                liveData.setValue(result);
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult(msg));

            }
        });
    }
}
