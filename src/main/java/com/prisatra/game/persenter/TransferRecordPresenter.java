/*
 * Fetches the jinbizhuanyilog record list with an empty parameter map and passes both success and
 * failure, untagged, to the inherited liveData.
 */
package com.prisatra.game.persenter;

import android.app.Activity;

import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.bean.GoldCoinTransRecorBean;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;

import java.util.HashMap;
import java.util.List;

public class TransferRecordPresenter extends BasePresenter {

    public TransferRecordPresenter(Activity activity) {
        super(activity);
    }


    public void jinbizhuanyilog() {
        HashMap<String, String> map = new HashMap<>();
        HttpModule.getInstance().jinbizhuanyilog(map, new BaseResultObserver<BaseResult<List<GoldCoinTransRecorBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<GoldCoinTransRecorBean>> result) {
                // The result is forwarded without an isOk check, so the observer reads the status
                // and the list from it.
                liveData.setValue(result);
            }

            @Override
            public void onErrorListener(String msg) {
                // On error, the observer gets a BaseResult made from the message alone.
                liveData.setValue(new BaseResult(msg));
            }
        });
    }
}
