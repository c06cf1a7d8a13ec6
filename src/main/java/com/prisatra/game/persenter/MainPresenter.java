package com.prisatra.game.persenter;

import android.app.Activity;

import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.prisatra.game.utils.down.dialog.bean.VersionVo;

import java.util.HashMap;

/**
 * Presenter for the version check; every outcome of getVersion reaches observers through the
 * inherited liveData.
 */
public class MainPresenter extends BasePresenter {

    public MainPresenter(Activity context) {
        super(context);
    }

    public void getVersion() {
        HashMap<String, String> map = new HashMap<>();
        HttpModule.getInstance().getVersion(map,new BaseResultObserver<BaseResult<VersionVo>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<VersionVo> result) {
                liveData.setValue(result);
            }

            @Override
            public void onErrorListener(String msg) {
                // Failures are wrapped in a BaseResult built from the message, so observers always
                // receive a result object and never need a separate error path.
                liveData.setValue(new BaseResult(msg));
            }
        });
    }
}
