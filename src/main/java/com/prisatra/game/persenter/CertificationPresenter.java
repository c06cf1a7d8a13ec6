/*
 * Submits real-name verification and refreshes the cached user profile. certAdd publishes its raw
 * result on liveData without a tag, or the error message wrapped in a BaseResult. userCenter
 * publishes nothing. On success it writes the returned data through MMkvUtils, and on failure it
 * does nothing. A caller that needs the refreshed profile therefore has to read it from that
 * storage, because no callback signals when the write is done.
 */
package com.prisatra.game.persenter;

import android.app.Activity;

import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.bean.UserCenter;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.prisatra.game.utils.MMkvUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证
 */
public class CertificationPresenter extends BasePresenter {
    public CertificationPresenter(Activity context) {
        super(context);
    }

    //certAdd
    public void certAdd(String real_name, String idcard) {
        Map<String, String> map = new HashMap<>();
        // real_name and idcard are sent unchanged, and no format check is done here.
        map.put("real_name", real_name);
        map.put("idcard", idcard);
        HttpModule.getInstance().certAdd(map,
                new BaseResultObserver<BaseResult>(mContext) {
                    @Override
                    public void onSucceedListener(BaseResult result) {
                        liveData.setValue(result);
                    }

                    @Override
                    public void onErrorListener(String msg) {
                        liveData.setValue(new BaseResult(msg));

                    }
                });
    }


    public void userCenter() {
        HashMap<String, String> params = new HashMap<>();
        HttpModule.getInstance().userCenter(params,
                new BaseResultObserver<BaseResult<UserCenter>>(mContext) {
                    @Override
                    public void onSucceedListener(BaseResult<UserCenter> result) {
                        // Whatever getData returns is saved, with no isOk check first.
                        MMkvUtils.saveUserCenter(result.getData());
                    }

                    @Override
                    public void onErrorListener(String msg) {

                    }
                });
    }
}
