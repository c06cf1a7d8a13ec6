package com.altebex.game.bean;

/**
 * A top-up order (pay_gold): act "jump" opens pay_url; otherwise Alipay "v2" pays pay_str, and
 * WeChat pays prepayid (with noncestr and timestamp).
 */
public class PayBean {
    /**
     * Only "jump" is told apart; any other act pays in the app.
     */
    private String act;
    private String pay_url;
    private String version;
    private String pay_str;
    private String prepayid;
    private String noncestr;
    /**
     * Text, matching PayReq.timeStamp, which is a String.
     */
    private String timestamp;

    public String getAct() {
        return act;
    }

    public String getPay_url() {
        return pay_url;
    }

    public String getVersion() {
        return version;
    }

    public String getPay_str() {
        return pay_str;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
