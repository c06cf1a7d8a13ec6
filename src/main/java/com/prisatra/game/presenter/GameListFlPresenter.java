/*
 * Serves a game list screen with two requests. indexMore2 loads a page in an optional sort order,
 * tagged 1. dcGamelist searches by keyword, tagged 2. Both post to the shared liveData, and errors
 * become a BaseResult holding the message with the same tag, so the observer can tell list pages
 * from search results.
 */
package com.prisatra.game.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.prisatra.game.bean.GameFlBean;
import com.prisatra.game.bean.GameListForGenerBean;
import com.garrario.library.bean.BaseResult;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.garrario.library.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameListFlPresenter extends BasePresenter {
    public GameListFlPresenter(Activity mContext) {
        super(mContext);
    }

    public void indexMore2(int page,String orderby) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        // orderby is added only when it is not empty, so an empty value sends just the page.
        if(!TextUtils.isEmpty(orderby)){
            map.put("orderby", orderby);
        }
        HttpModule.getInstance().indexMore2(map, new BaseResultObserver<BaseResult<List<GameFlBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<GameFlBean>> result) {
                liveData.setValue(result.setNum(1));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<List<GameFlBean>>(msg).setNum(1));
            }
        });
    }


    public void dcGamelist(String keywords, int page) {
        Map<String, String> map = new HashMap<>();
        // The keyword is sent under kw even when null or empty, because this method does no check.
        map.put("kw", keywords);
        map.put("page", String.valueOf(page));
        HttpModule.getInstance().dcGamelist(map, new BaseResultObserver<BaseResult<List<GameListForGenerBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<GameListForGenerBean>> result) {
                liveData.setValue(result.setNum(2));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<List<GameListForGenerBean>>(msg).setNum(2));
            }
        });
    }
}
