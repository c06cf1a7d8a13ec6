/*
 * Fetches the game-genre catalogue for the category screen and publishes it on liveData tagged 1.
 * An empty parameter map is sent. On failure the error message is wrapped in a new BaseResult with
 * the same tag 1. The observer therefore gets a tag-1 value either way and has to inspect the
 * result itself to tell success from failure.
 */
package com.prisatra.game.persenter;

import android.app.Activity;

import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.bean.ClassificBean;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;

import java.util.HashMap;
import java.util.Map;

/**
 * 分类 游戏类型
 */
public class ClassificPresenter extends BasePresenter {
    public ClassificPresenter(Activity context) {
        super(context);
    }


    //gamegenrelist
    public void gamegenrelist() {
        Map<String, String> map = new HashMap<>();
        HttpModule.getInstance().gamegenrelist(map,
                new BaseResultObserver<BaseResult<ClassificBean>>(mContext) {
                    @Override
                    public void onSucceedListener(BaseResult<ClassificBean> result) {
                        liveData.setValue(result.setNum(1));
                    }

                    @Override
                    public void onErrorListener(String msg) {
                        liveData.setValue(new BaseResult(msg).setNum(1));

                    }
                });
    }

}
