/*
 * Loads the points mall data through HttpModule and hands the answer, or a result built from the
 * error message, to the inherited liveData.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import com.altebex.game.bean.CommunityIntegralMallBean;
import com.garrario.library.bean.BaseResult;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.garrario.library.lifecycle.BasePresenter;

import java.util.HashMap;

/**
 * 积分mall
 */
public class IntegralShopPresenter extends BasePresenter {


    public IntegralShopPresenter(Activity mContext) {
        super(mContext);
    }

    /**
     * Requests the points mall data; an error comes as a result holding its message.
     */
    public void communityIntegralMall() {
        HttpModule.getInstance().communityIntegralMall(new HashMap<>(),
                new BaseResultObserver<BaseResult<CommunityIntegralMallBean>>(mContext) {
                    @Override
                    public void onSucceedListener(BaseResult<CommunityIntegralMallBean> data) {
                        // No number tag is set, because this presenter makes only one kind of
                        // request and every value on liveData comes from it.
                        liveData.setValue(data);
                    }

                    @Override
                    public void onErrorListener(String msg) {
                        liveData.setValue(new BaseResult<CommunityIntegralMallBean>(msg));
                    }
                });
    }

}
