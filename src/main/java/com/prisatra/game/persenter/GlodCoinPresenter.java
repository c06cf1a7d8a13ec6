/*
 * Fetches the gold-coin record list, filtered by the type string the caller passes, and publishes
 * it untagged on liveData. The type value is sent under the key type without any check, so the
 * values it accepts are decided by the receiving endpoint. Errors arrive as a BaseResult holding
 * the message, so the observer still gets a value when the request fails.
 */
package com.prisatra.game.persenter;

import android.app.Activity;

import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.bean.GoldRecordBean;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 金币记录
 */
public class GlodCoinPresenter extends BasePresenter {
    public GlodCoinPresenter(Activity context) {
        super(context);
    }

    public void goldRecord(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        HttpModule.getInstance().goldRecord(map,
                new BaseResultObserver<BaseResult<List<GoldRecordBean>>>(mContext) {
                    @Override
                    public void onSucceedListener(BaseResult<List<GoldRecordBean>> result) {
                        liveData.setValue(result);
                    }

                    @Override
                    public void onErrorListener(String msg) {
                        liveData.setValue(new BaseResult(msg));

                    }
                });
    }
}
