/*
 * Requests the contents of one collection container and publishes the answer on liveData. The
 * result is not tagged, because this presenter makes only one kind of request. The caller's
 * containerId is sent under the key container_id exactly as given, including null. A failed
 * request publishes a BaseResult built from the error message instead of the data.
 */
package com.prisatra.game.persenter;

import android.app.Activity;

import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.bean.CollectionBean;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;

import java.util.HashMap;
import java.util.Map;

/**
 * 资源收藏
 */
public class CollectionPresenter extends BasePresenter {
    public CollectionPresenter(Activity context) {
        super(context);
    }

    //    container
    public void gameContainer(String containerId) {
        Map<String, String> map = new HashMap<>();
        map.put("container_id", containerId);
        HttpModule.getInstance().gameContainer(map,
                new BaseResultObserver<BaseResult<CollectionBean>>(mContext) {
                    @Override
                    public void onSucceedListener(BaseResult<CollectionBean> result) {
                        liveData.setValue(result);
                    }

                    @Override
                    public void onErrorListener(String msg) {
                        liveData.setValue(new BaseResult(msg));

                    }
                });
    }
}
