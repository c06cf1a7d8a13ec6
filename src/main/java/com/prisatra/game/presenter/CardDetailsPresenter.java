/*
 * Backs a card detail screen with three requests that all post to the shared liveData. Game info
 * by gameid and plat_id is tagged 1, getting a card by cardid is tagged 2, and getcardyj by cid
 * with an optional unid is tagged 3. Each error path posts a BaseResult holding the message with
 * the same tag, so the observer can route both outcomes by number.
 */
package com.prisatra.game.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.prisatra.game.bean.CardgetBean;
import com.prisatra.game.bean.GameDetailsBean;
import com.garrario.library.bean.BaseResult;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.garrario.library.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class CardDetailsPresenter extends BasePresenter {

    public CardDetailsPresenter(Activity mContext) {
        super(mContext);
    }

    public void gameinfo(String gameid, String plat_id) {
        Map<String, String> map = new HashMap<>();
        // Both ids are put as given, even when null or empty.
        map.put("gameid", gameid);
        map.put("plat_id", plat_id);
        HttpModule.getInstance().gameinfo(map, new BaseResultObserver<BaseResult<GameDetailsBean>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<GameDetailsBean> result) {
                liveData.setValue(result.setNum(1));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<GameDetailsBean>(msg).setNum(1));
            }
        });
    }

    public void getCard(String cardid) {
        Map<String, String> map = new HashMap<>();
        // cardid is sent without any empty check.
        map.put("cardid", cardid);
        HttpModule.getInstance().getCard(map, new BaseResultObserver<BaseResult<CardgetBean>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<CardgetBean> result) {
                liveData.setValue(result.setNum(2));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<CardgetBean>(msg).setNum(2));
            }
        });
    }

    public void getcardyj(String unid,String cid) {
        Map<String, String> map = new HashMap<>();
        // cid is always sent, while unid is added only when it is not empty. For example, ("",
        // "5") sends just cid=5.
        map.put("cid", cid);
        if (!TextUtils.isEmpty(unid)){
            map.put("unid",unid);
        }
        // Uses the raw BaseResult type, so results tagged 3 carry no typed payload.
        HttpModule.getInstance().getcardyj(map, new BaseResultObserver<BaseResult>(mContext) {
            @Override
            public void onSucceedListener(BaseResult result) {
                liveData.setValue(result.setNum(3));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult(msg).setNum(3));
            }
        });
    }
}
