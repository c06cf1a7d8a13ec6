package com.altebex.game.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.altebex.game.bean.PayBean;
import com.altebex.game.h5.PayEnvnt;
import com.garrario.library.event.LiveDataBus;

import java.util.function.Predicate;

/**
 * Stand-in for the WeChat pay hand-off (the WeChat SDK is not served here): billing, so the pay
 * result posted back on PayEnvnt.WX_PAY_EVENT is CANCEL (unpaid) unless a test's own payer says it
 * paid the order.
 */
public class WeChatPayInstance {
    private static final WeChatPayInstance INSTANCE = new WeChatPayInstance();
    private static Predicate<PayBean> payer;

    public static WeChatPayInstance getInstance() {
        return INSTANCE;
    }

    /** For tests only: who pays the orders handed to WeChat from now on (null: nobody). */
    public static void setPayer(Predicate<PayBean> payer) {
        WeChatPayInstance.payer = payer;
    }

    public void startPay(Context context, PayBean order) {
        String code = payer != null && payer.test(order) ? "SUCCESS" : "CANCEL";
        new Handler(Looper.getMainLooper()).post(() ->
                LiveDataBus.get().with(PayEnvnt.WX_PAY_EVENT).setValue(new PayEnvnt.WxBean(code)));
    }
}
