/*
 * Issues the account-binding requests through HttpModule and publishes every response on the
 * single liveData inherited from BasePresenter. Because all requests share that one stream, each
 * result is stamped with setNum before publishing: 1 for the platform list, 2 for a bind, 3 for
 * the refund-number list and 4 for an unbind. Observers branch on that number. A failure is
 * wrapped as new BaseResult(msg) and carries the same tag as its request, so an error can be
 * routed back to the call that caused it. The calls are independent of each other, and nothing
 * here enforces an order between them.
 */
package com.prisatra.game.persenter;

import android.app.Activity;

import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.bean.AccountRefundBean;
import com.prisatra.game.bean.PlatBean;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账号绑定 小号绑定
 */
public class BindAccountPresenter extends BasePresenter {
    public BindAccountPresenter(Activity context) {
        super(context);
    }

    //getplatinfo
    public void getplatinfo() {
        Map<String, String> map = new HashMap<>();
        // An empty map is sent, so this request adds no filter of its own.
        HttpModule.getInstance().getplatinfo(map,
                new BaseResultObserver<BaseResult<List<PlatBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<PlatBean>> result) {
                liveData.setValue(result.setNum(1));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult(msg).setNum(1));

            }
        });
    }


    //bounduser 账号绑定
    public void bounduser(String plat_id, String plat_username) {
        // The values go in exactly as given, with no check for null or empty strings. unbounduser
        // builds the same two keys in the same way.
        Map<String, String> map = new HashMap<>();
        map.put("plat_id", plat_id);
        map.put("plat_username", plat_username);
        HttpModule.getInstance().bounduser(map,
                new BaseResultObserver<BaseResult>(mContext) {
                    @Override
                    public void onSucceedListener(BaseResult result) {
                        liveData.setValue(result.setNum(2));
                    }

                    @Override
                    public void onErrorListener(String msg) {
                        liveData.setValue(new BaseResult(msg).setNum(2));

                    }
                });
    }



    //refundnumberlist
    public void refundnumberlist() {
        Map<String, String> map = new HashMap<>();
        // The status filter "2" matches the one AccountManagementPresenter and
        // GoldCoinTransferPresenter send, while AccountBindRecordPresenter omits it.
        map.put("status", "2");
        HttpModule.getInstance().refundnumberlist(map, new BaseResultObserver<BaseResult<List<AccountRefundBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<AccountRefundBean>> result) {
                liveData.setValue(result.setNum(3));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult(msg).setNum(3));

            }
        });
    }

    //unbounduser 账号解绑
    public void unbounduser(String plat_id, String plat_username) {
        Map<String, String> map = new HashMap<>();
        map.put("plat_id", plat_id);
        map.put("plat_username", plat_username);
        HttpModule.getInstance().unbounduser(map,
                new BaseResultObserver<BaseResult>(mContext) {
                    @Override
                    public void onSucceedListener(BaseResult result) {
                        // Tag 4 is what separates an unbind answer from a bind answer (tag 2),
                        // since the two requests are built from the same two keys.
                        liveData.setValue(result.setNum(4));
                    }

                    @Override
                    public void onErrorListener(String msg) {
                        liveData.setValue(new BaseResult(msg).setNum(4));

                    }
                });
    }
}
