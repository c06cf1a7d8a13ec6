/*
 * Submits a feedback text. It posts the result, or on error a BaseResult built from the message,
 * untagged to liveData.
 */
package com.prisatra.game.presenter;

import android.app.Activity;

import com.garrario.library.bean.BaseResult;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.garrario.library.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class FeedbackPresenter extends BasePresenter {
    public FeedbackPresenter(Activity mContext) {
        super(mContext);
    }

    public void kefuFeedback(String content) {
        Map<String, String> map = new HashMap<>();
        // The content is sent as given; this method does no empty or length check.
        map.put("content", content);
        HttpModule.getInstance().kefuFeedback(map, new BaseResultObserver<BaseResult>(mContext) {
            @Override
            public void onSucceedListener(BaseResult result) {
                liveData.setValue(result);
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<>(msg));
            }
        });
    }
}
