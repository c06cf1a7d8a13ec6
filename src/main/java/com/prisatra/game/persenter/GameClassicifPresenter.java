/*
 * Serves the category-browsing screen with two requests: one pages through games filtered by genre
 * and sort order, and the other loads the genre list. Both publish untagged on the same liveData.
 * An observer that receives values from both can tell them apart only by the contents of each
 * result. Failures from either request arrive as BaseResult objects built from the error message.
 */
package com.prisatra.game.persenter;

import android.app.Activity;

import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.bean.GameGenreBean;
import com.prisatra.game.bean.HomeBean;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 游戏分类目录 列表
 */
public class GameClassicifPresenter extends BasePresenter {
    public GameClassicifPresenter(Activity context) {
        super(context);
    }

    //gamelist 游戏列表
    public void gamelist(int page, String orderby, String genre_id) {
        Map<String, String> map = new HashMap<>();
        // page is converted with String.valueOf, so page 3 is sent as "3". orderby and genre_id go
        // in unchanged, including null if the caller passes null, since HashMap accepts null
        // values.
        map.put("page", String.valueOf(page));
        map.put("orderby", orderby);
        map.put("genre_id", genre_id);
        HttpModule.getInstance().gamelist(map,
                new BaseResultObserver<BaseResult<List<HomeBean.Gamelist2Bean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<HomeBean.Gamelist2Bean>> result) {
                liveData.setValue(result);
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult(msg));

            }
        });
    }

    //gameGenre 游戏类型
    public void gameGenre() {
        // A fresh empty map is sent, so the genre request carries no filter.
        HttpModule.getInstance().gameGenre(new HashMap<>(),
                new BaseResultObserver<BaseResult<List<GameGenreBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<GameGenreBean>> result) {
                liveData.setValue(result);
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult(msg));

            }
        });
    }
}
