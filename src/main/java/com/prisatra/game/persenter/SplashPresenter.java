/*
 * Runs the start-up requests. appInit requests init data and tags its outcome 1 on the inherited
 * liveData, then calls autoLogin at once without waiting for that reply. autoLogin acts only when
 * MMkvUtils reports a login and holds user info; it sends the stored auth and, on an ok reply,
 * chains into userCenter, which saves the user centre to MMkvUtils. A reply that is not ok clears
 * the stored user, logs out of Unicorn and calls IdUtils.initTgid. The init and login requests run
 * side by side, so their replies may arrive in either order.
 */
package com.prisatra.game.persenter;

import android.app.Activity;

import com.garrario.library.base.IdUtils;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.BasePresenter;
import com.qiyukf.unicorn.api.Unicorn;
import com.prisatra.game.bean.AppInitBean;
import com.prisatra.game.bean.AuthLoginBean;
import com.prisatra.game.bean.UserCenter;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.prisatra.game.utils.MMkvUtils;

import java.util.HashMap;
import java.util.Map;

public class SplashPresenter extends BasePresenter {

    public SplashPresenter(Activity activity) {
        super(activity);
    }

    public void appInit() {
        HashMap<String, String> map = new HashMap<>();
        HttpModule.getInstance().init(map, new BaseResultObserver<BaseResult<AppInitBean>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<AppInitBean> result) {
                liveData.setValue(result.setNum(1));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult(msg).setNum(1));
            }
        });
        // This call comes right after the init request is issued, not from its callback, so login
        // does not depend on init succeeding.
        autoLogin();
    }

    public void autoLogin() {
        Map<String, String> map = new HashMap<>();
        // getUserInfo is read again on the next line for getAuth, so the null check is what keeps
        // that call from running on null.
        if (MMkvUtils.isLogin() && MMkvUtils.getUserInfo() != null) {
            map.put("auth", MMkvUtils.getUserInfo().getAuth());
            HttpModule.getInstance().autoLogin(map, new BaseResultObserver<BaseResult<AuthLoginBean>>(mContext) {
                @Override
                public void onSucceedListener(BaseResult<AuthLoginBean> result) {
                    // Only a reply that is not ok signs the user out; the error callback below
                    // leaves the stored session as it is.
                    if (result.isOk()) {
                        userCenter();
                    } else {
                        MMkvUtils.saveUserInfo(null);
                        Unicorn.logout();
                        IdUtils.initTgid();
                    }
                }

                @Override
                public void onErrorListener(String msg) {

                }
            });
        }
    }

    public void userCenter() {
        HashMap<String, String> map = new HashMap<>();
        HttpModule.getInstance().userCenter(map, new BaseResultObserver<BaseResult<UserCenter>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<UserCenter> result) {
                // Unlike MainPresenter.userCenter, nothing is posted after saving and liveData is
                // not touched; a result that is not ok is ignored.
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
