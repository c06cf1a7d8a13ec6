/*
 * Handles the wallet screen's two calls. payGold publishes the top-up order, or an error result,
 * on liveData. getUserInfo never touches liveData. On an OK reply it stores the user in MMKV and
 * then posts an empty string on the "up_data_center_info" bus, so other screens reload from
 * storage.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import com.altebex.game.bean.PayBean;
import com.altebex.game.http.HttpModule;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.event.LiveDataBus;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.bean.UserCenter;
import com.prisatra.game.http.BaseResultObserver;
import com.prisatra.game.utils.MMkvUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 钱包: only the top-up order (pay_gold) is published to liveData; the user info is saved and
 * announced on "up_data_center_info".
 */
public class WalletPresenter extends BasePresenter {

    public WalletPresenter(Activity context) {
        super(context);
    }

    /**
     * @param type 1 Alipay, 2 WeChat
     */
    public void payGold(String amount, int type) {
        // Both fields are sent as strings, so type 1 is posted as "1".
        Map<String, String> map = new HashMap<>();
        map.put("amount", amount);
        map.put("type", String.valueOf(type));
        HttpModule.getInstance().payGold(map, new BaseResultObserver<BaseResult<PayBean>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<PayBean> result) {
                liveData.setValue(result);
            }

            @Override
            public void onErrorListener(String msg) {
                // The error result is built without a type parameter, and subscribers receive it
                // in the same liveData as a PayBean result.
                liveData.setValue(new BaseResult(msg));
            }
        });
    }

    public void getUserInfo() {
        HttpModule.getInstance().getUserInfo(new HashMap<>(), new BaseResultObserver<BaseResult<UserCenter>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<UserCenter> result) {
                // A reply that is not OK, like an error, changes nothing and notifies no one.
                if (result.isOk()) {
                    MMkvUtils.saveUserCenter(result.getData());
                    // The data is saved before the bus fires, so listeners that read MMKV see the
                    // new user. The empty string carries no data and only acts as a signal.
                    LiveDataBus.get().with("up_data_center_info").setValue("");
                }
            }

            @Override
            public void onErrorListener(String msg) {
            }
        });
    }
}
