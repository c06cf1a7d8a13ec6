/*
 * Loads the account refund list with the status parameter fixed to "2" and forwards each outcome,
 * untagged, to the inherited liveData.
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

public class Refund24Presenter extends BasePresenter {

    public Refund24Presenter(Activity activity) {
        super(activity);
    }

    public void refundnumberlist() {
        Map<String, String> map = new HashMap<>();
        // Callers cannot change this filter; every request carries status=2.
        map.put("status", "2");
        HttpModule.getInstance().refundnumberlist(map, new BaseResultObserver<BaseResult<List<AccountRefundBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<AccountRefundBean>> result) {
                liveData.setValue(result);
            }

            @Override
            public void onErrorListener(String msg) {
                // A failure produces a BaseResult holding only the message, on the same liveData.
                liveData.setValue(new BaseResult(msg));
            }
        });
    }
}
