/*
 * Fetches one page of the user's claimed game accounts through HttpModule. It posts either the
 * server's result or a result built from the error message to the inherited liveData.
 */
package com.prisatra.game.presenter;

import android.app.Activity;

import com.altebex.game.http.HttpModule;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.bean.MyUsernumBean;
import com.prisatra.game.http.BaseResultObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The game accounts the user has claimed, a page at a time; an error comes as a result holding its message.
 */
public class MyGameAccountPresenter extends BasePresenter {

    public MyGameAccountPresenter(Activity mContext) {
        super(mContext);
    }

    /**
     * The page number goes out as a string under "page", so page 1 is sent as "1". Results are not
     * tagged, since this presenter makes only one kind of request.
     */
    public void myUsernum(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        HttpModule.getInstance().myUsernum(map, new BaseResultObserver<BaseResult<List<MyUsernumBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<MyUsernumBean>> result) {
                liveData.setValue(result);
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<List<MyUsernumBean>>(msg));
            }
        });
    }
}
