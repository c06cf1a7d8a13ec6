/*
 * Loads the list of refund-number records for the account-binding record screen and publishes the
 * outcome on the presenter's shared liveData, with no tag. The request sends an empty parameter
 * map, so no status filter goes out, unlike the sibling presenters that call the same endpoint
 * with status "2".
 */
package com.prisatra.game.persenter;

import android.app.Activity;

import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.bean.AccountRefundBean;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账号绑定 小号记录
 */
public class AccountBindRecordPresenter extends BasePresenter {
    public AccountBindRecordPresenter(Activity context) {
        super(context);
    }

    //    refundnumberlist
    public void refundnumberlist() {
        Map<String, String> map = new HashMap<>();
        HttpModule.getInstance().refundnumberlist(map,
                new BaseResultObserver<BaseResult<List<AccountRefundBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<AccountRefundBean>> result) {
                liveData.setValue(result);
            }

            @Override
            public void onErrorListener(String msg) {
                // A failed request still publishes a value: a BaseResult built from the error
                // message, so the observer hears back in both cases.
                liveData.setValue(new BaseResult(msg));

            }
        });
    }
}
