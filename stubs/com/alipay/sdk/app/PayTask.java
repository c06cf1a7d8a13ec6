package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for Alipay's PayTask (its SDK is not served here): billing, so an order is not paid
 * ("6001", the user left) unless a test's own payer says it paid the order string.
 */
public class PayTask {
    private static Predicate<String> payer;

    public PayTask(Activity activity) {
    }

    /** For tests only: who pays the orders shown to Alipay from now on (null: nobody). */
    public static void setPayer(Predicate<String> payer) {
        PayTask.payer = payer;
    }

    /**
     * Ignores showPayLoading and shows no payment screen, unlike Alipay's SDK.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        boolean paid = payer != null && payer.test(orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("memo", paid ? "" : "用户中途取消");
        result.put("result", paid ? orderInfo : "");
        return result;
    }
}
