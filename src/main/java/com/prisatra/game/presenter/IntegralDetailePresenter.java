/*
 * Requests one page of the points history through HttpModule and posts the outcome to the
 * inherited liveData. A success and a failure both arrive on that same stream.
 */
package com.prisatra.game.presenter;

import android.app.Activity;

import com.altebex.game.http.HttpModule;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.bean.IntegralDetaileBean;
import com.prisatra.game.http.BaseResultObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Points history, a page at a time; an error comes as a result holding its message.
 */
public class IntegralDetailePresenter extends BasePresenter {

    public IntegralDetailePresenter(Activity mContext) {
        super(mContext);
    }

    /**
     * page is sent as its decimal string under the key "page" (page 2 becomes "2"); the caller
     * keeps track of which page comes next.
     */
    public void communityIntegralBalance(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        HttpModule.getInstance().communityIntegralBalance(map, new BaseResultObserver<BaseResult<List<IntegralDetaileBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<IntegralDetaileBean>> result) {
                liveData.setValue(result);
            }

            @Override
            public void onErrorListener(String msg) {
                // A failure still posts a BaseResult, built from the message, so observers receive
                // a result object in both cases.
                liveData.setValue(new BaseResult<List<IntegralDetaileBean>>(msg));
            }
        });
    }
}
