/*
 * Loads one page of game accounts for a game id in a given sort order through the dcGamelist2
 * request. It posts the result, or on error a BaseResult built from the message, untagged to
 * liveData.
 */
package com.prisatra.game.presenter;

import android.app.Activity;

import com.prisatra.game.bean.GameAccountBean;
import com.garrario.library.bean.BaseResult;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.garrario.library.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameAccountPersenter extends BasePresenter {


    public GameAccountPersenter(Activity mContext) {
        super(mContext);
    }

    public void getData(String gameid,String orderby,int page) {
        Map<String, String> map = new HashMap<>();
        // gameid and orderby are put as given, even when empty.
        map.put("gameid",gameid);
        map.put("orderby",orderby);
        map.put("page",String.valueOf(page));
        // types is fixed to the comma-separated value "3,4" for every call, so callers cannot
        // change it.
        map.put("types","3,4");
        HttpModule.getInstance().dcGamelist2(map, new BaseResultObserver<BaseResult<List<GameAccountBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<GameAccountBean>> result) {
                liveData.setValue(result);
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<List<GameAccountBean>>(msg));
            }
        });
    }
}
