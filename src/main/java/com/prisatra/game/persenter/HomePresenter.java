/*
 * Supplies the home screen's data: the index page (tag 1) and successive pages of the game list
 * (tag 2). Both are published on the shared liveData, and failures are tagged the same way as
 * their request. loadData works separately: it waits one second on an RxJava timer and then posts
 * an empty BaseResult, without making any network call.
 */
package com.prisatra.game.persenter;

import android.app.Activity;

import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.bean.HomeBean;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HomePresenter extends BasePresenter {
    public HomePresenter(Activity activity) {
        super(activity);
    }

    public void loadData() {
        // Observable.timer runs on RxJava's computation scheduler by default, so onComplete fires
        // off the calling thread. That path uses postValue, whereas the HTTP callbacks in this
        // class call setValue.
        Observable.timer(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // The timer emits a single 0L tick, which is ignored here. Publishing waits
                    // for onComplete, which follows that one emission.
                    @Override
                    public void onNext(Long value) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        //模拟业务请求，并将结果添加进去
                        liveData.postValue(new BaseResult());
                    }

                });
    }

    //    indexPage
    public void indexPage() {
        HashMap<String, String> params = new HashMap<>();
        HttpModule.getInstance().indexPage(params,
                new BaseResultObserver<BaseResult<HomeBean>>(mContext) {
                    @Override
                    public void onSucceedListener(BaseResult<HomeBean> result) {
                        liveData.setValue(result.setNum(1));
                    }

                    @Override
                    public void onErrorListener(String msg) {
                        liveData.setValue(new BaseResult(msg).setNum(1));

                    }
                });
    }


    //    gamelist
    public void gamelist(int page) {
        Map<String, String> map = new HashMap<>();
        // page 1 is sent as "1". No lower bound is checked, so 0 or a negative value is sent as
        // given.
        map.put("page", String.valueOf(page));
        HttpModule.getInstance().gamelist(map,
                new BaseResultObserver<BaseResult<List<HomeBean.Gamelist2Bean>>>(mContext) {
                    @Override
                    public void onSucceedListener(BaseResult<List<HomeBean.Gamelist2Bean>> result) {
                        liveData.setValue(result.setNum(2));
                    }

                    @Override
                    public void onErrorListener(String msg) {
                        liveData.setValue(new BaseResult(msg).setNum(2));

                    }
                });
    }
}
