package com.altebex.game.base;

import android.content.Context;

import com.altebex.game.bean.PayBean;
import com.altebex.game.h5.PayEnvnt;
import com.garrario.library.event.LiveDataBus;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands a WeChat top-up order to WeChat. WeChat answers the app's wxapi.WXPayEntryActivity, which
 * posts the result on PayEnvnt.WX_PAY_EVENT; an order WeChat does not take (no WeChat app) is
 * posted there at once as FAIL.
 */
public class WeChatPayInstance {
    /**
     * Holds no state, so one instance serves every payment.
     */
    private static final WeChatPayInstance INSTANCE = new WeChatPayInstance();

    public static WeChatPayInstance getInstance() {
        return INSTANCE;
    }

    public void startPay(Context context, PayBean order) {
        PayReq req = new PayReq();
        req.prepayId = order.getPrepayid();
        req.nonceStr = order.getNoncestr();
        req.timeStamp = order.getTimestamp();
        // The fixed package value WeChat's app pay expects.
        req.packageValue = "Sign=WXPay";
        // sendReq is false when WeChat does not take the order; FAIL then goes on the same
        // channel, so one listener sees every outcome.
        if (!WXAPIFactory.createWXAPI(context, null).sendReq(req)) {
            LiveDataBus.get().with(PayEnvnt.WX_PAY_EVENT).setValue(new PayEnvnt.WxBean("FAIL"));
        }
    }
}
