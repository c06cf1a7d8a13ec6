/*
 * Drives the gold-coin transfer screen with three requests. The first lists refund-number accounts
 * with status "2" (tag 1). The second transfers an amount to a chosen platform account (tag 2).
 * The third refreshes the cached user profile. The two tagged requests share liveData, and each
 * failure keeps its request's tag, so the observer can tell a failed transfer from a failed list.
 * userCenter only writes through MMkvUtils and publishes nothing. A caller wanting the refreshed
 * profile after a transfer must therefore read that storage once the request has returned, since
 * no callback signals it.
 */
package com.prisatra.game.persenter;

import android.app.Activity;

import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.bean.AccountRefundBean;
import com.prisatra.game.bean.UserCenter;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.prisatra.game.utils.MMkvUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值金券转移
 */
public class GoldCoinTransferPresenter extends BasePresenter {
    public GoldCoinTransferPresenter(Activity context) {
        super(context);
    }

    //    refundnumberlist
    public void refundnumberlist() {
        Map<String, String> map = new HashMap<>();
        map.put("status", "2");
        HttpModule.getInstance().refundnumberlist(map,
                new BaseResultObserver<BaseResult<List<AccountRefundBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<AccountRefundBean>> result) {
                liveData.setValue(result.setNum(1));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult(msg).setNum(1));

            }
        });
    }


    //金币转移 jinbizhuanyiapple

    public void jinbizhuanyiapple(String plat_id, String plat_username, String amout) {
        Map<String, String> map = new HashMap<>();
        map.put("plat_id", plat_id);
        map.put("plat_username", plat_username);
        // The amount is passed through as a string under the key amout, spelled exactly as here.
        // No parsing, range or sign check is done, so values such as "0" or "-5" reach the request
        // unchanged.
        map.put("amout", amout);

        HttpModule.getInstance().jinbizhuanyiapple(map,
                new BaseResultObserver<BaseResult>(mContext) {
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
                        // getData is saved with no isOk check, and errors are ignored.
                        MMkvUtils.saveUserCenter(result.getData());
                    }

                    @Override
                    public void onErrorListener(String msg) {

                    }
                });
    }
}
