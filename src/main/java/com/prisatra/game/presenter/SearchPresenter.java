/*
 * Runs the same keyword-and-page query against two product lists and posts both replies to the one
 * inherited liveData, tagged so the screen can tell them apart. The private search helper builds
 * the parameter map for both calls.
 */
package com.prisatra.game.presenter;

import android.app.Activity;

import com.altebex.game.http.HttpModule;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.bean.GameFlBean;
import com.prisatra.game.bean.GameKjBean;
import com.prisatra.game.http.BaseResultObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Searches the account products by keyword, a page at a time: num 1 the privilege accounts
 * (index_more2), num 2 the finished accounts (index_more).
 */
public class SearchPresenter extends BasePresenter {

    public SearchPresenter(Activity mContext) {
        super(mContext);
    }

    /**
     * Searches the privilege accounts; success and failure alike arrive with num 1.
     */
    public void index_more2(int page, String kw) {
        HttpModule.getInstance().indexMore2(search(page, kw), new BaseResultObserver<BaseResult<List<GameFlBean>>>(mContext) {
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

    /**
     * Searches the finished accounts; both outcomes arrive with num 2, and the rows are GameKjBean
     * rather than GameFlBean.
     */
    public void index_more(int page, String kw) {
        HttpModule.getInstance().indexMore(search(page, kw), new BaseResultObserver<BaseResult<List<GameKjBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<GameKjBean>> result) {
                liveData.setValue(result.setNum(2));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<List<GameKjBean>>(msg).setNum(2));
            }
        });
    }

    /**
     * Builds a fresh map on each call, with "page" as a decimal string and "kw" as given. For page
     * 3 and kw "A" it holds page="3" and kw="A". A null kw is stored as a null value, which
     * HashMap allows.
     */
    private static Map<String, String> search(int page, String kw) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("kw", kw);
        return map;
    }
}
