/*
 * Backs a game detail screen with three requests, all posting to the shared liveData. Game info by
 * unid and/or cid is tagged 1, getting a card by cardid is tagged 2, and usernumget for an account
 * is tagged 3. Errors are wrapped in a BaseResult holding the message with the matching tag, so
 * one observer can route every outcome by number.
 */
package com.prisatra.game.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.prisatra.game.bean.AccountBean;
import com.prisatra.game.bean.CardgetBean;
import com.prisatra.game.bean.GameDetailsBean;
import com.garrario.library.bean.BaseResult;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.garrario.library.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class GameDetailsPresenter extends BasePresenter {

    public GameDetailsPresenter(Activity mContext) {
        super(mContext);
    }

    public void gameinfo(String unid,String cid) {
        Map<String, String> map = new HashMap<>();
        // Either id is enough. For example, ("7", "") sends only unid=7.
        if (!TextUtils.isEmpty(unid)){
            map.put("unid", unid);
        }
        if (!TextUtils.isEmpty(cid)){
            map.put("cid", cid);
        }
        // With both ids empty, the method returns without sending a request and posts nothing, so
        // the observer receives no error value in that case.
        if (map.size()==0){
            return;
        }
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
        // cardid is sent without an empty check, unlike the two id-based calls around it.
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

    public void usernumget(String unid,String cid) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(unid)){
            map.put("unid",unid);
        }
        if (!TextUtils.isEmpty(cid)){
            map.put("cid",cid);
        }
        // As in gameinfo, if both ids are empty nothing is sent or posted; for example, ("", "9")
        // sends only cid=9.
        if (map.size()==0){
            return;
        }
        HttpModule.getInstance().usernumget(map, new BaseResultObserver<BaseResult<AccountBean>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<AccountBean> result) {
                liveData.setValue(result.setNum(3));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<AccountBean>(msg).setNum(3));
            }
        });
    }


}
