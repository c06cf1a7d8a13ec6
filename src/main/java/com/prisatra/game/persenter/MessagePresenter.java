/*
 * Requests two message lists, kefumsg and msgKefumsg, and delivers each to the same inherited
 * liveData. Neither result gets a num tag, so an observer that triggers both has no tag to tell
 * the two lists apart. Success and error results are both pushed, and errors are wrapped from
 * their message.
 */
package com.prisatra.game.persenter;

import android.app.Activity;

import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.bean.MessageBean;
import com.prisatra.game.bean.OrderMsgBean;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;

import java.util.HashMap;
import java.util.List;

public class MessagePresenter extends BasePresenter {

    public MessagePresenter(Activity activity) {
        super(activity);
    }

    public void msg() {
        HashMap<String, String> map = new HashMap<>();

        // The map is sent empty, and both the success and the error callbacks end in liveData.
        HttpModule.getInstance().kefumsg(map, new BaseResultObserver<BaseResult<List<MessageBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<MessageBean>> result) {
                liveData.setValue(result);
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult(msg));
            }
        });
    }

    /** The messages on the user's claims, for MessageActivity. */
    public void msgKefumsg() {
        HttpModule.getInstance().msgKefumsg(new HashMap<>(), new BaseResultObserver<BaseResult<List<OrderMsgBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<OrderMsgBean>> result) {
                liveData.setValue(result);
            }

            @Override
            public void onErrorListener(String msg) {
                // A failure is reported as a BaseResult holding only the message, matching msg().
                liveData.setValue(new BaseResult(msg));
            }
        });
    }
}
