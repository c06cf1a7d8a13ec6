/*
 * Loads the news and analysis entries for one game and publishes them on liveData without a tag.
 * The game is chosen by the gameid parameter, which is sent unchanged. The list elements reuse the
 * nested type GameDetailsBean.NewsListBean rather than a type of their own. On failure the error
 * message is wrapped in a new BaseResult and published instead of the list.
 */
package com.prisatra.game.persenter;

import android.app.Activity;

import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.bean.GameDetailsBean;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资讯解析 列表
 */
public class GameNewsPresenter extends BasePresenter {
    public GameNewsPresenter(Activity context) {
        super(context);
    }

    //    资讯解析
    public void gamenews(String gameid) {
        Map<String, String> map = new HashMap<>();
        map.put("gameid", gameid);
        HttpModule.getInstance().gamenews(map,
                new BaseResultObserver<BaseResult<List<GameDetailsBean.NewsListBean>>>(mContext) {
                    @Override
                    public void onSucceedListener(BaseResult<List<GameDetailsBean.NewsListBean>> result) {
                        liveData.setValue(result);
                    }

                    @Override
                    public void onErrorListener(String msg) {
                        liveData.setValue(new BaseResult(msg));

                    }
                });
    }
}
