/*
 * Supports the main screen with two requests. The version check sends its result to liveData with
 * tag 1, on success or failure. The user info refresh only stores the user and signals the bus.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import com.prisatra.game.bean.UserCenter;
import com.garrario.library.event.LiveDataBus;
import com.garrario.library.bean.BaseResult;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.utils.MMkvUtils;
import com.prisatra.game.utils.down.dialog.bean.VersionVo;

import java.util.HashMap;

public class MainPresenter extends BasePresenter {


    public MainPresenter(Activity mContext) {
        super(mContext);
    }

    public void getVersion() {

        HttpModule.getInstance().getVersion(new HashMap<>(),
                new BaseResultObserver<BaseResult<VersionVo>>(mContext) {
                    @Override
                    public void onSucceedListener(BaseResult<VersionVo> data) {
                        liveData.setValue(data.setNum(1));
                    }

                    @Override
                    public void onErrorListener(String msg) {
                        liveData.setValue(new BaseResult<VersionVo>(msg).setNum(1));
                    }
                });
    }

    /**
     * Nothing reaches liveData here. On success the user is saved through MMkvUtils and an empty
     * string is sent on the "up_data_center_info" channel; errors are ignored.
     */
    public void getUserInfo() {
        HttpModule.getInstance().getUserInfo(new HashMap<>(),
                new BaseResultObserver<BaseResult<UserCenter>>(mContext) {
                    @Override
                    public void onSucceedListener(BaseResult<UserCenter> baseResult) {
                        if(baseResult.isOk()){
                            MMkvUtils.saveUserCenter(baseResult.getData());
                            LiveDataBus.get().with("up_data_center_info").setValue("");
                        }
                    }

                    @Override
                    public void onErrorListener(String msg) {
                    }
                });
    }

}
