/*
 * Runs the points screen's four requests through HttpModule and posts every reply, success or
 * failure, to the single inherited liveData. Because the four share one channel, each result is
 * stamped with setNum before posting. The observer must branch on that number to know which
 * request answered. Nothing here orders the requests, so several may be in flight at once.
 */
package com.prisatra.game.presenter;

import android.app.Activity;

import com.altebex.game.http.HttpModule;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.bean.TaskBean;
import com.prisatra.game.bean.UserCenter;
import com.prisatra.game.http.BaseResultObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Points screen: each reply goes to the one liveData, tagged 1 user centre, 2 sign-in, 3 task list,
 * 4 task reward; an error comes as a result holding its message under the same tag.
 */
public class IntegralPresenter extends BasePresenter {

    public IntegralPresenter(Activity mContext) {
        super(mContext);
    }

    public void userCenter() {
        HttpModule.getInstance().userCenter(new HashMap<>(), new BaseResultObserver<BaseResult<UserCenter>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<UserCenter> result) {
                // 1 marks the user-centre reply; the stamped value that setNum returns is what
                // gets posted.
                liveData.setValue(result.setNum(1));
            }

            @Override
            public void onErrorListener(String msg) {
                // An error carries the same tag as its success, so a failed user-centre call still
                // arrives under 1.
                liveData.setValue(new BaseResult<UserCenter>(msg).setNum(1));
            }
        });
    }

    public void communitySign() {
        // The sign-in sends an empty map, and its reply uses the raw BaseResult type because no
        // body is read from it here.
        HttpModule.getInstance().communitySign(new HashMap<>(), new BaseResultObserver<BaseResult>(mContext) {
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

    public void communityNewbieTasklist() {
        // The task list comes from communityNewbieTasks and is posted under 3, whether the call
        // succeeds or fails.
        HttpModule.getInstance().communityNewbieTasks(new HashMap<>(), new BaseResultObserver<BaseResult<List<TaskBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<TaskBean>> result) {
                liveData.setValue(result.setNum(3));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<List<TaskBean>>(msg).setNum(3));
            }
        });
    }

    /**
     * tid is sent unchanged under the key "tid", and the reply is tagged 4 whether it succeeds or
     * fails.
     */
    public void communityTaskReward(String tid) {
        Map<String, String> map = new HashMap<>();
        map.put("tid", tid);
        HttpModule.getInstance().communityTaskReward(map, new BaseResultObserver<BaseResult>(mContext) {
            @Override
            public void onSucceedListener(BaseResult result) {
                liveData.setValue(result.setNum(4));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult(msg).setNum(4));
            }
        });
    }
}
