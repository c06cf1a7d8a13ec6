/*
 * A fresh launch and a relaunch both pass their intent to handle, where the WeChat SDK dispatches
 * it to onReq or onResp. The screen closes once a response is handled, or straight away when the
 * SDK does not accept the intent.
 */
package com.prisatra.game.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.altebex.game.h5.PayEnvnt;
import com.garrario.library.event.LiveDataBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's answer to a pay request: its code goes to the wallet on PayEnvnt.WX_PAY_EVENT.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest launch.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        if (!WXAPIFactory.createWXAPI(this, null).handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Any error code other than ok or user cancel counts as FAIL.
            String code = resp.errCode == BaseResp.ErrCode.ERR_OK ? "SUCCESS"
                    : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "CANCEL" : "FAIL";
            LiveDataBus.get().with(PayEnvnt.WX_PAY_EVENT).setValue(new PayEnvnt.WxBean(code));
        }
        // Closes for every response type, not only pay ones.
        finish();
    }
}
