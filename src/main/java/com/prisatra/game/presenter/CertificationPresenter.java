/*
 * Submits a certification form and refreshes the locally saved user center. certAdd posts its
 * result untagged to liveData. userCenter sends an empty map, stores an ok result through
 * MMkvUtils instead of posting it, and ignores errors, so callers only ever observe certAdd
 * outcomes.
 */
package com.prisatra.game.presenter;

import android.app.Activity;

import com.prisatra.game.bean.UserCenter;
import com.garrario.library.bean.BaseResult;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.utils.MMkvUtils;

import java.util.HashMap;
import java.util.Map;

public class CertificationPresenter extends BasePresenter {

    public CertificationPresenter(Activity mContext) {
        super(mContext);
    }

    /**
     * The form map comes from the caller and is sent unchanged.
     */
    public void certAdd(Map<String,String> map) {
        HttpModule.getInstance().certAdd(map, new BaseResultObserver<BaseResult>(mContext) {
            @Override
            public void onSucceedListener(BaseResult result) {
                liveData.setValue(result);
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<>(msg));
            }
        });
    }

    public void userCenter() {
        HashMap<String, String> map = new HashMap<>();
        HttpModule.getInstance().userCenter(map, new BaseResultObserver<BaseResult<UserCenter>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<UserCenter> result) {
                // The success callback still checks isOk, so a response that arrives but is not ok
                // leaves the saved user center untouched.
                if (result.isOk()) {
                    MMkvUtils.saveUserCenter(result.getData());
                }
            }

            @Override
            public void onErrorListener(String msg) {

            }
        });
    }
}
