/*
 * Loads one page of the card list. It posts the result, or on error a BaseResult made from the
 * message, to liveData without a number tag, since this presenter makes only this one request.
 */
package com.prisatra.game.presenter;

import android.app.Activity;

import com.prisatra.game.bean.CardListBean;
import com.garrario.library.bean.BaseResult;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.garrario.library.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardPresenter extends BasePresenter {
    public CardPresenter(Activity mContext) {
        super(mContext);
    }

    public void cardlist(int page) {
        Map<String, String> map = new HashMap<>();
        // The page is sent as a decimal string, so page 2 becomes "2"; no bounds are checked here.
        map.put("page", String.valueOf(page));
        HttpModule.getInstance().cardlist(map, new BaseResultObserver<BaseResult<List<CardListBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<CardListBean>> result) {
                liveData.setValue(result);
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<List<CardListBean>>(msg));
            }
        });
    }
}
