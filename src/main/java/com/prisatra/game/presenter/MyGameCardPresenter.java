package com.prisatra.game.presenter;

import android.app.Activity;

import com.altebex.game.http.HttpModule;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.bean.UserCardBean;
import com.prisatra.game.http.BaseResultObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The gift cards the user has claimed, by game, a page at a time; an error comes as a result holding its message.
 */
public class MyGameCardPresenter extends BasePresenter {

    public MyGameCardPresenter(Activity mContext) {
        super(mContext);
    }

    /**
     * page goes out as its decimal text. Success and failure land on the same liveData untagged;
     * an error result is built from its message alone.
     */
    public void getData(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        HttpModule.getInstance().userCard(map, new BaseResultObserver<BaseResult<List<UserCardBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<UserCardBean>> result) {
                liveData.setValue(result);
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<List<UserCardBean>>(msg));
            }
        });
    }
}
