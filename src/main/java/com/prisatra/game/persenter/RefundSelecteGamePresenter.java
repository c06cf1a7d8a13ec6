/*
 * Serves two requests that share one liveData. getgamebyplat lists the games for a plat_id and
 * tags its result 1, and tuikuanapple submits the chosen plat, user, game and type and tags its
 * result 2. Each tag is set on both the success and the error path, so an observer branches on num
 * first and then checks the result.
 */
package com.prisatra.game.persenter;

import android.app.Activity;

import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.bean.GameData;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefundSelecteGamePresenter extends BasePresenter {

    public RefundSelecteGamePresenter(Activity activity) {
        super(activity);
    }

    public void getgamebyplat(String id) {
        Map<String, String> map = new HashMap<>();
        // The id is put into the map as given; a null id is stored in the HashMap as a null value.
        map.put("plat_id", id);
        HttpModule.getInstance().getgamebyplat(map, new BaseResultObserver<BaseResult<List<GameData>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<GameData>> result) {
                liveData.setValue(result.setNum(1));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult(msg).setNum(1));
            }
        });
    }

    /**
     * The four arguments are sent as they are, under keys matching their parameter names, and none
     * of them is checked here for null or empty.
     */
    public void tuikuanapple(String plat_id, String plat_username, String gameid, String typeid) {
        Map<String, String> map = new HashMap<>();
        map.put("plat_id", plat_id);
        map.put("plat_username", plat_username);
        map.put("gameid", gameid);
        map.put("typeid", typeid);
        // BaseResult is used raw here, with no data type declared for this response.
        HttpModule.getInstance().tuikuanapple(map, new BaseResultObserver<BaseResult>(mContext) {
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
}
