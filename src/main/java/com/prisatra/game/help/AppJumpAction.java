/*
 * Turns a jump description, given as JSON text or as an already parsed JumpAppActionBean, into a
 * screen launch. The string overload parses with Gson and passes the bean to the bean overload,
 * which chooses the target activity from page_type. Both constructors fix the Activity that every
 * launch starts from.
 */
package com.prisatra.game.help;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrario.library.base.BaseFragment;
import com.garrario.library.utils.H5Url;
import com.prisatra.game.activity.BindAccountActivity;
import com.prisatra.game.activity.CollectionActivity;
import com.prisatra.game.activity.H5Activity;
import com.prisatra.game.activity.game.GameDetailsActivity;
import com.prisatra.game.bean.JumpAppActionBean;

import java.lang.reflect.Type;

/**
 * desc : app跳转types
 */
public class AppJumpAction {
    private BaseFragment mBaseFragment;
    private Activity _mActivity;

    public AppJumpAction(Activity activity) {
        _mActivity = activity;
    }

    /**
     * Built this way, navigation goes through the activity the fragment is attached to.
     */
    public AppJumpAction(BaseFragment baseFragment) {
        mBaseFragment = baseFragment;
        // The activity is read only once, here, so the fragment should already be attached when
        // this object is built. Every later jump starts from that activity even if the fragment is
        // detached afterwards.
        _mActivity = baseFragment.getActivity();
    }

    /**
     * Malformed JSON throws inside the try, is printed and then dropped, so bad input never
     * navigates. A parse that yields null, as Gson does for empty input, is skipped as well.
     */
    public void jumpAction(String jsonObject) {
        try {
            Type type = new TypeToken<JumpAppActionBean>() {
            }.getType();
            JumpAppActionBean jumpAppActionBean = new Gson().fromJson(jsonObject, type);

            if (jumpAppActionBean != null) {
                jumpAction(jumpAppActionBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null bean or a null page_type returns early, because a switch on a null String would
     * throw.
     */
    public void jumpAction(JumpAppActionBean jumpAppActionBean) {
        if (jumpAppActionBean == null) {
            return;
        }

        if (jumpAppActionBean.getPage_type() == null) {
            return;
        }
        // Only the six listed page_type values launch anything. "no_jump" and any unknown value
        // both fall through with no effect.
        switch (jumpAppActionBean.getPage_type()) {
            case "openBrowser"://打开浏览器
                H5Activity.ToActivity(_mActivity, jumpAppActionBean.getJump_target(), jumpAppActionBean.getTitle());
                break;
            case "gameinfo":// 游戏详情
                GameDetailsActivity.toActivity(_mActivity, jumpAppActionBean.getJump_target());
                break;
            case "gamelist":// 游戏列表
                CollectionActivity.toActivity(_mActivity, jumpAppActionBean.getJump_target());
                break;
            case "userbound":// 账号绑定
                BindAccountActivity.toActivity(_mActivity);
                break;
            case "kefu":// 客服页
                // The "kefu" and "zhuanti" cases open fixed H5Url pages with fixed titles and
                // ignore jump_target.
                H5Activity.ToActivity(_mActivity, H5Url.kefu, "帮助中心");
                break;
            case "no_jump":// 无跳转
                break;
            case "zhuanti":// 专题页
                H5Activity.ToActivity(_mActivity, H5Url.tkrule, "不好玩可退款");
                break;
            default:
        }
    }

}
