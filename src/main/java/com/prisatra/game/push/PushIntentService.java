/*
 * Receives callbacks from the push SDK's intent service. Only the client-id callback does
 * anything: it hands the id to MMkvUtils. Every other callback, and the private pushNotification
 * helper, has an empty body, so messages, notifications, online-state changes and command results
 * are all ignored.
 */
package com.prisatra.game.push;

import android.content.Context;
import android.os.Message;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.prisatra.game.utils.MMkvUtils;

/**
 * 继承 GTIntentService 接收来⾃个推的消息。
 */
public class PushIntentService extends GTIntentService {
    public static String PUSH_CLIENT_ID = "PUSH_CLIENT_ID";
    public static String SP_PUSH_SERVICE = "SP_PUSH_SERVICE";

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    private static int count = 1;

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
    }

    private void pushNotification(Context context, Message msg) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // Each client id the SDK reports is passed straight to MMkvUtils for storage.
        MMkvUtils.savePushClientId(clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }
}
