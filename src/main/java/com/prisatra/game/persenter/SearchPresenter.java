/*
 * Backs searching with two requests that share the inherited liveData. gamelist searches by
 * keyword and tags its result 1, and selecthot fetches the SearchHotBean list and tags its result
 * 2. Both tags are applied on success and on failure, so an observer switches on num first and
 * then checks whether the result is ok.
 */
package com.prisatra.game.persenter;

import android.app.Activity;

import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.bean.HomeBean;
import com.prisatra.game.bean.SearchHotBean;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPresenter extends BasePresenter {

    public SearchPresenter(Activity activity) {
        super(activity);
    }

    public void gamelist(String keyword) {
        Map<String, String> map = new HashMap<>();
        // The keyword is put under "kw" unchanged; nothing here rejects an empty or null keyword.
        map.put("kw", keyword);
        HttpModule.getInstance().gamelist(map, new BaseResultObserver<BaseResult<List<HomeBean.Gamelist2Bean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<HomeBean.Gamelist2Bean>> result) {
                liveData.setValue(result.setNum(1));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult(msg).setNum(1));
            }
        });
    }

    public void selecthot() {
        HashMap<String, String> map = new HashMap<>();
        HttpModule.getInstance().selecthot(map, new BaseResultObserver<BaseResult<List<SearchHotBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<SearchHotBean>> result) {
                liveData.setValue(result.setNum(2));
            }

            @Override
            public void onErrorListener(String msg) {
                // The 2 tag on errors keeps a failed selecthot request from being taken for a
                // failed search.
                liveData.setValue(new BaseResult(msg).setNum(2));
            }
        });
    }
}
