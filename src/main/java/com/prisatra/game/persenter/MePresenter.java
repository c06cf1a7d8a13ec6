/*
 * Loads the user centre through HttpModule with no parameters and hands each outcome, untagged and
 * unsaved, to the inherited liveData.
 */
package com.prisatra.game.persenter;

import android.app.Activity;

import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.bean.UserCenter;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;

import java.util.HashMap;

public class MePresenter extends BasePresenter {

    public MePresenter(Activity activity) {
        super(activity);
    }


    public void userCenter() {
        HashMap<String, String> map = new HashMap<>();
        HttpModule.getInstance().userCenter(map, new BaseResultObserver<BaseResult<UserCenter>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<UserCenter> result) {
                // The raw result is passed on whether or not it is ok, so the observer decides how
                // to treat a refused request.
                liveData.setValue(result);
            }

            @Override
            public void onErrorListener(String msg) {
                // Errors become a BaseResult that carries only the message, the same type that the
                // success path delivers.
                liveData.setValue(new BaseResult(msg));
            }
        });
    }
}
