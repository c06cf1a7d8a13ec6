/*
 * Loads the refund list through HttpModule.refundlist, optionally filtered by a status value, and
 * pushes the untagged outcome to the inherited liveData.
 */
package com.prisatra.game.persenter;

import android.app.Activity;
import android.text.TextUtils;

import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.bean.RefundBean;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Refund24AllPresenter extends BasePresenter {

    public Refund24AllPresenter(Activity activity) {
        super(activity);
    }

    /**
     * Example: refundlist("3") sends {status=3}, while refundlist(null), refundlist("") and
     * refundlist("0") each send an empty map.
     */
    public void refundlist(String status) {
        Map<String, String> map = new HashMap<>();
        // An empty status or "0" means all records, so no filter is sent
        if (!TextUtils.isEmpty(status) && !"0".equals(status)) {
            map.put("status", status);
        }
        HttpModule.getInstance().refundlist(map, new BaseResultObserver<BaseResult<List<RefundBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<RefundBean>> result) {
                // The result is forwarded unchecked, so the observer reads isOk and the list
                // itself.
                liveData.setValue(result);
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult(msg));
            }
        });
    }
}
