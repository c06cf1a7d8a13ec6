/*
 * Turns a jump description into navigation from the wrapped Activity. The description arrives
 * either as JSON text or as an already parsed bean. The string overload parses with Gson and hands
 * a non-null result to the bean overload. That overload dispatches on page_type: the collection
 * screen gets the jump target, and the details screen gets the game id from the param object. A
 * null bean, an empty page type or any other page type does nothing.
 */
package com.altebex.game.base;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prisatra.game.activity.CollectionActivity;
import com.prisatra.game.activity.game.GameDetailsActivity;
import com.prisatra.game.bean.JumpAppActionBean;

import java.lang.reflect.Type;

public class AppJumpAction {

    private Activity _mActivity;

    public AppJumpAction(Activity activity) {
        this._mActivity = activity;
    }

    public void jumpAction(String json) {
        // Malformed JSON throws inside Gson and the exception is only printed, so a bad payload
        // simply produces no navigation.
        try {
            Type type = new TypeToken<JumpAppActionBean>() {
            }.getType();
            Gson gson = new Gson();
            JumpAppActionBean bean = gson.fromJson(json, type);
            if (bean != null) {
                jumpAction(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void jumpAction(JumpAppActionBean mData) {
        if (mData == null)
            return;
        if (TextUtils.isEmpty(mData.getPage_type()))
            return;
        // Read before the switch but used only by the gameinfo case.
        JumpAppActionBean.ParamBean paramBean = mData.getParam();
        switch (mData.getPage_type()) {
            case "gamelist":
                // 游戏合集
                CollectionActivity.toActivity(_mActivity,
                        mData.getJump_target());
                break;
            case "gameinfo":
                // 游戏详情
                GameDetailsActivity.toActivity(_mActivity,
                        paramBean.getGameid());
                break;
        }

    }

}
