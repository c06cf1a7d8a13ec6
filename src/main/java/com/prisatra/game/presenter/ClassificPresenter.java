/*
 * Feeds a category screen with two requests. getTabData loads the genre list, tagged 1.
 * getContentData loads one page of games, filtered by genre and kwszm, tagged 2. Both post to
 * liveData, and errors are wrapped in a BaseResult carrying the message and the same tag, so one
 * observer can handle the tabs and the content apart.
 */
package com.prisatra.game.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.prisatra.game.bean.GameListForGenerBean;
import com.prisatra.game.bean.GenerBean;
import com.garrario.library.bean.BaseResult;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.garrario.library.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassificPresenter extends BasePresenter {
    public ClassificPresenter(Activity mContext) {
        super(mContext);
    }

    public void getTabData() {
        // The map stays empty, so the genre request carries no parameters from this side.
        HashMap<String, String> map = new HashMap<>();
        HttpModule.getInstance().genre(map, new BaseResultObserver<BaseResult<List<GenerBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<GenerBean>> result) {
                liveData.setValue(result.setNum(1));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<List<GenerBean>>(msg).setNum(1));
            }
        });
    }

    public void getContentData(int page, String genreId, String kwszm) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        // Page size is fixed at 20, so callers choose only the page number.
        map.put("pagesize", "20");
        if(!TextUtils.isEmpty(genreId)){
            // Empty values leave the filter off.
            map.put("genre_id", genreId);
        }
        // kwszm follows the same rule as genre_id. With both empty, only page and pagesize are
        // sent.
        if(!TextUtils.isEmpty(kwszm)){
            map.put("kwszm", kwszm);
        }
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
