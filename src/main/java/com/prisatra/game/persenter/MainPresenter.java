/*
 * Fetches the app version and the user centre through HttpModule, each call sending an empty
 * parameter map with a BaseResultObserver bound to the presenter's context. getVersion pushes both
 * success and failure into the inherited liveData, so an observer must inspect the result rather
 * than rely on which callback ran. userCenter instead writes the data to MMkvUtils and then posts
 * on the "up_data_center_info" bus channel.
 */
package com.prisatra.game.persenter;

import android.app.Activity;

import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.BasePresenter;
import com.garrario.library.event.LiveDataBus;
import com.prisatra.game.bean.UserCenter;
import com.prisatra.game.http.BaseResultObserver;
import com.prisatra.game.utils.MMkvUtils;
import com.altebex.game.http.HttpModule;
import com.prisatra.game.utils.down.dialog.bean.VersionVo;

import java.util.HashMap;

/**
 * Presenter for the version check; every outcome of getVersion reaches observers through the
 * inherited liveData, tagged 1. userCenter refreshes the stored user centre.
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
                // Tagging with 1 lets an observer of this shared liveData tell the version result
                // apart; setNum's return value is what gets passed to setValue.
                liveData.setValue(result.setNum(1));
            }

            @Override
            public void onErrorListener(String msg) {
                // A failure is wrapped in a BaseResult built from the message and tagged 1 as
                // well, so the observer receives both outcomes on one stream.
                liveData.setValue(new BaseResult(msg).setNum(1));
            }
        });
    }

    /** Stores the logged-in user's centre and tells the screens showing it. */
    public void userCenter() {
        HttpModule.getInstance().userCenter(new HashMap<>(), new BaseResultObserver<BaseResult<UserCenter>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<UserCenter> result) {
                // The save runs before the bus post, so a listener that reads MMkvUtils when the
                // signal arrives sees the new data; a result that is not ok stores and signals
                // nothing.
                if (result.isOk()) {
                    MMkvUtils.saveUserCenter(result.getData());
                    LiveDataBus.get().with("up_data_center_info").setValue("");
                }
            }

            // A failed request stores nothing and posts nothing.
            @Override
            public void onErrorListener(String msg) {
            }
        });
    }
}
