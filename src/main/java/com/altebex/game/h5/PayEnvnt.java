package com.altebex.game.h5;

/**
 * The bus channel on which the WeChat pay result comes back, and that result.
 */
public class PayEnvnt {
    /**
     * Poster and listener must use this same key.
     */
    public static final String WX_PAY_EVENT = "wx_pay_event";

    public static class WxBean {
        /**
         * Final, so a posted result never changes.
         */
        private final String return_code;

        /** @param return_code SUCCESS, FAIL or CANCEL */
        public WxBean(String return_code) {
            this.return_code = return_code;
        }

        public String getReturn_code() {
            return return_code;
        }
    }
}
