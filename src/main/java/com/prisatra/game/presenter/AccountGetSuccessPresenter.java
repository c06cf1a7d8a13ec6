/*
 * Sends the dc_game_like request for one game id. It posts the result to the presenter's liveData
 * tagged with number 1, or on error a BaseResult built from the message with the same tag.
 */
package com.prisatra.game.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.garrario.library.utils.ToastUtils;
import com.prisatra.game.bean.GameDetailsBean;
import com.garrario.library.bean.BaseResult;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.garrario.library.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountGetSuccessPresenter extends BasePresenter {

    public AccountGetSuccessPresenter(Activity mContext) {
        super(mContext);
    }


    public void dc_game_like(String cid) {
        Map<String, String> map = new HashMap<>();
        // A null or empty cid leaves the map empty. The size check below then shows a toast and
        // returns without sending anything or posting to liveData.
        if (!TextUtils.isEmpty(cid)){
            map.put("cid", cid);
        }
        if (map.size()<=0){
            ToastUtils.show("数据异常");
            return;
        }
        HttpModule.getInstance().dcGameLike(map, new BaseResultObserver<BaseResult<List<GameDetailsBean.ListDTO>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<GameDetailsBean.ListDTO>> result) {
                liveData.setValue(result.setNum(1));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<>(msg).setNum(1));
            }
        });
    }
}
