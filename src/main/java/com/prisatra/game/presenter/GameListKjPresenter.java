/*
 * Serves a game list screen with two requests. indexMore loads a page in an optional sort order,
 * tagged 1. dcGamelist searches by keyword, tagged 2. Both post to the shared liveData, and errors
 * become a BaseResult holding the message with the same tag, so one observer can separate list
 * pages from search results.
 */
package com.prisatra.game.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.prisatra.game.bean.GameKjBean;
import com.prisatra.game.bean.GameListForGenerBean;
import com.garrario.library.bean.BaseResult;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.garrario.library.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameListKjPresenter extends BasePresenter {
    public GameListKjPresenter(Activity mContext) {
        super(mContext);
    }

    public void indexMore(int page,String orderby) {
        Map<String, String> map = new HashMap<>();
        if(!TextUtils.isEmpty(orderby)){
            // Sent only when it is not empty.
            map.put("orderby", orderby);
        }
        // The page is always sent, so a call with an empty orderby carries only the page number,
        // for example page=1.
        map.put("page", String.valueOf(page));
        HttpModule.getInstance().indexMore(map, new BaseResultObserver<BaseResult<List<GameKjBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<GameKjBean>> result) {
                liveData.setValue(result.setNum(1));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<List<GameKjBean>>(msg).setNum(1));
            }
        });
    }

    public void dcGamelist(String keywords, int page) {
        Map<String, String> map = new HashMap<>();
        // The keyword goes under kw without an empty check, so an empty string is still sent as a
        // parameter.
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
