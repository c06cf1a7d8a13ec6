/*
 * Handles the splash screen with two calls that write to the same inherited liveData. marketInit
 * fetches start-up data and tags its answer 1. toMain waits one second and then posts a result
 * tagged 4 as the signal to move on.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.bean.InitBean;
import com.garrario.library.bean.BaseResult;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class SplashPresenter extends BasePresenter {

    public SplashPresenter(Activity context) {
        super(context);
    }

    public void marketInit() {
        HttpModule.getInstance().marketInit(new HashMap<>(),
                new BaseResultObserver<BaseResult<InitBean>>(mContext) {
                    @Override
                    public void onSucceedListener(BaseResult<InitBean> baseResult) {
                        liveData.setValue(baseResult.setNum(1));
                    }

                    @Override
                    public void onErrorListener(String msg) {
                        liveData.setValue(new BaseResult<InitBean>(msg).setNum(1));
                    }
                });
    }

    public void toMain() {
        // The timer emits once after a second and then completes. Only onComplete acts, so the
        // other callbacks stay empty.
        Observable.timer(1, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Long aLong) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                // RxJava's timer runs on a background scheduler by default, so postValue is used
                // here; setValue must be called on the main thread.
                liveData.postValue(new BaseResult<String>("").setNum(4));
            }
        });
    }

}
