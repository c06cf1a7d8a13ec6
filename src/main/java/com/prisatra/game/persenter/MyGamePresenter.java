/*
 * Fetches the game list through HttpModule.mygame with an empty parameter map and posts each
 * outcome, untagged, to the inherited liveData.
 */
package com.prisatra.game.persenter;

import android.app.Activity;

import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.bean.MyGameBean;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;

import java.util.HashMap;
import java.util.List;

public class MyGamePresenter extends BasePresenter {

    public MyGamePresenter(Activity activity) {
        super(activity);
    }


    public void mygame() {
        HashMap<String, String> map = new HashMap<>();
        HttpModule.getInstance().mygame(map, new BaseResultObserver<BaseResult<List<MyGameBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<MyGameBean>> result) {
                // The result is forwarded without an isOk check, so the observer must inspect it.
                liveData.setValue(result);
            }

            @Override
            public void onErrorListener(String msg) {
                // Whatever BaseResultObserver reports as an error reaches the observer as a
                // BaseResult that holds just the message.
                liveData.setValue(new BaseResult(msg));
            }
        });
    }
}
