/*
 * Backs the game-details screen with three requests: loading a game's details (tag 1), adding a
 * game-log entry for it (tag 2), and refreshing the stored user profile. The first two publish on
 * the shared liveData and are told apart by their setNum tag. Failures keep the same tag, so the
 * observer can route an error to the request that produced it. userCenter never touches liveData
 * and only writes the profile through MMkvUtils.
 */
package com.prisatra.game.persenter;

import android.app.Activity;

import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.bean.GameDetailsBean;
import com.prisatra.game.bean.UserCenter;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.prisatra.game.utils.MMkvUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏详情
 */
public class GameDetailsPresenter extends BasePresenter {
    public GameDetailsPresenter(Activity context) {
        super(context);
    }

    //游戏详情
    public void gameInfo(String id) {
        Map<String, String> map = new HashMap<>();
        // The id is sent under the key gameid, the same key addgamelog uses, so both calls take
        // the same identifier.
        map.put("gameid", id);
        HttpModule.getInstance().gameInfo(map,
                new BaseResultObserver<BaseResult<GameDetailsBean>>(mContext) {
                    @Override
                    public void onSucceedListener(BaseResult<GameDetailsBean> result) {
                        liveData.setValue(result.setNum(1));
                    }

                    @Override
                    public void onErrorListener(String msg) {
                        liveData.setValue(new BaseResult(msg).setNum(1));

                    }
                });
    }


    //添加游戏记录
    public void addgamelog(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("gameid", id);
        HttpModule.getInstance().addgamelog(map, new BaseResultObserver<BaseResult>(mContext) {
            @Override
            public void onSucceedListener(BaseResult result) {
                liveData.setValue(result.setNum(2));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult(msg).setNum(2));

            }
        });
    }

    //获取用户信息
    public void userCenter() {
        HashMap<String, String> params = new HashMap<>();
        HttpModule.getInstance().userCenter(params,
                new BaseResultObserver<BaseResult<UserCenter>>(mContext) {
                    @Override
                    public void onSucceedListener(BaseResult<UserCenter> result) {
                        // A result that is not ok is dropped rather than saved, and errors are
                        // ignored. In both cases the previously cached profile stays as it was.
                        if (result.isOk()) {
                            MMkvUtils.saveUserCenter(result.getData());
                        }
                    }

                    @Override
                    public void onErrorListener(String msg) {

                    }
                });
    }
}
