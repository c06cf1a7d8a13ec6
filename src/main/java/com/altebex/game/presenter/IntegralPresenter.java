/*
 * Drives the points screens: loading the sign-in page and signing in, the task center, the
 * newcomer task list, reporting and rewarding a task, and refreshing the user profile. Each method
 * makes one request through the shared HttpModule and hands the answer to the single inherited
 * liveData. Each answer is tagged with a number from 1 to 7, so one observer can tell which call
 * answered. Failures become a result built from the error message with the same tag, except in
 * getUserInfo, which posts nothing on error. The methods are independent and can be called in any
 * order.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import com.altebex.game.bean.CommunityNewbieTasklistBean;
import com.altebex.game.bean.CommunityTaskBean;
import com.altebex.game.bean.SigninBean;
import com.prisatra.game.bean.UserCenter;
import com.garrario.library.event.LiveDataBus;
import com.garrario.library.bean.BaseResult;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.utils.MMkvUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分
 */
public class IntegralPresenter extends BasePresenter {


    /**
     * Passes the activity up to BasePresenter, which supplies the mContext and liveData that every
     * request below uses.
     */
    public IntegralPresenter(Activity mContext) {
        super(mContext);
    }

    /**
     * 每日签到入口
     */
    public void communitySignPage() {
        // No parameters are needed, so an empty map is sent; tag 1 marks both the success and the
        // failure result of this call.
        HttpModule.getInstance().communitySignPage(new HashMap<>(),
                new BaseResultObserver<BaseResult<SigninBean>>(mContext) {
                    @Override
                    public void onSucceedListener(BaseResult<SigninBean> baseResult) {
                        liveData.setValue(baseResult.setNum(1));
                    }

                    @Override
                    public void onErrorListener(String msg) {
                        liveData.setValue(new BaseResult<SigninBean>(msg).setNum(1));
                    }
                });
    }

    /**
     * 任务中心入口
     */
    public void communityTaskCenter() {
        HttpModule.getInstance().communityTaskCenter(new HashMap<>(),
                new BaseResultObserver<BaseResult<CommunityTaskBean>>(mContext) {
                    @Override
                    public void onSucceedListener(BaseResult<CommunityTaskBean> baseResult) {
                        liveData.setValue(baseResult.setNum(2));
                    }

                    @Override
                    public void onErrorListener(String msg) {
                        liveData.setValue(new BaseResult<CommunityTaskBean>(msg).setNum(2));
                    }
                });
    }

    /**
     * 新人任务列表
     */
    public void communityNewbieTasklist() {
        HttpModule.getInstance().communityNewbieTasklist(new HashMap<>(),
                new BaseResultObserver<BaseResult<List<CommunityNewbieTasklistBean>>>(mContext) {
                    @Override
                    public void onSucceedListener(BaseResult<List<CommunityNewbieTasklistBean>> baseResult) {
                        liveData.setValue(baseResult.setNum(3));
                    }

                    @Override
                    public void onErrorListener(String msg) {
                        liveData.setValue(new BaseResult<List<CommunityNewbieTasklistBean>>(msg).setNum(3));
                    }
                });
    }

    /**
     * 上传任务进度
     */
    public void communityFinishedTask(String tid) {
        // The task id is the only form field, "tid"; a null tid is put into the HashMap as it is.
        Map<String, String> map = new HashMap<>();
        map.put("tid", tid);
        HttpModule.getInstance().communityFinishedTask(map,
                new BaseResultObserver<BaseResult>(mContext) {
                    @Override
                    public void onSucceedListener(BaseResult baseResult) {
                        liveData.setValue(baseResult.setNum(4));
                    }

                    @Override
                    public void onErrorListener(String msg) {
                        liveData.setValue(new BaseResult(msg).setNum(4));
                    }
                });
    }

    /**
     * 领取任务奖励
     */
    public void communityTaskReward(String tid) {
        // Sends the same "tid" parameter as communityFinishedTask; tag 5 keeps the reward answer
        // apart from the progress report's tag 4.
        Map<String, String> map = new HashMap<>();
        map.put("tid", tid);
        HttpModule.getInstance().communityTaskReward(map,
                new BaseResultObserver<BaseResult>(mContext) {
                    @Override
                    public void onSucceedListener(BaseResult baseResult) {
                        liveData.setValue(baseResult.setNum(5));
                    }

                    @Override
                    public void onErrorListener(String msg) {
                        liveData.setValue(new BaseResult(msg).setNum(5));
                    }
                });
    }

    /**
     * 用户信息
     *
     */
    public void getUserInfo() {
        HttpModule.getInstance().getUserInfo(new HashMap<>(),
                new BaseResultObserver<BaseResult<UserCenter>>(mContext) {
                    @Override
                    public void onSucceedListener(BaseResult<UserCenter> baseResult) {
                        // Only a successful answer is stored and broadcast. Saving comes first, so
                        // anything reacting to the "up_data_center_info" signal reads the new
                        // user. The result is forwarded with tag 6 either way.
                        if(baseResult.isOk()){
                            MMkvUtils.saveUserCenter(baseResult.getData());
                            LiveDataBus.get().with("up_data_center_info").setValue("");
                        }
                        liveData.setValue(baseResult.setNum(6));
                    }

                    // Errors are dropped, so a failed request sends no tag 6 result and an
                    // observer waiting for one gets nothing.
                    @Override
                    public void onErrorListener(String msg) {

                    }
                });
    }

    /**
     * 签到赠送积分
     */
    public void communitySign() {
        // Performs the sign-in itself, unlike communitySignPage, which only loads the page; both
        // outcomes carry tag 7.
        HttpModule.getInstance().communitySign(new HashMap<>(),
                new BaseResultObserver<BaseResult>(mContext) {
                    @Override
                    public void onSucceedListener(BaseResult baseResult) {
                        liveData.setValue(baseResult.setNum(7));
                    }

                    @Override
                    public void onErrorListener(String msg) {
                        liveData.setValue(new BaseResult(msg).setNum(7));
                    }
                });
    }
}
