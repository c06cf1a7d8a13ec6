/*
 * Reuses BindAccountPresenter's platform, bind and unbind requests, with their tags 1, 2 and 4,
 * and replaces only its refund-number query.
 */
package com.prisatra.game.persenter;

import android.app.Activity;

import com.garrario.library.bean.BaseResult;
import com.prisatra.game.bean.AccountRefundBean;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账号绑定 小号绑定
 */
public class AccountManagementPresenter extends BindAccountPresenter {
    public AccountManagementPresenter(Activity context) {
        super(context);
    }

    //    refundnumberlist
    public void refundnumberlist() {
        // Overrides the parent version and sends the same status "2" filter. Success and failure
        // are tagged 1 instead of 3, which is also the tag the inherited getplatinfo uses.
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
}
