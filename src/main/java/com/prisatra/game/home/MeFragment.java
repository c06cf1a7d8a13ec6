/*
 * Renders the profile screen from locally stored login state and sends taps on its entries to
 * other screens. initUserData reads user info and user-center data through MMkvUtils and fills the
 * avatar, name and points. It runs once in initView and again each time the "up_data_center_info"
 * event is posted on LiveDataBus. A single onClick dispatches every registered tap by view id. No
 * presenter is created.
 */
package com.prisatra.game.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.garrario.library.utils.H5Url;
import com.garrario.library.utils.ToastUtils;
import com.prisatra.game.R;
import com.prisatra.game.activity.AuthLoginActivity;
import com.prisatra.game.activity.CertificationActivity;
import com.prisatra.game.activity.FeedBackActivity;
import com.prisatra.game.activity.GameListFlActivity;
import com.prisatra.game.activity.IntegralActivity;
import com.prisatra.game.activity.IntegralDetailedActivity;
import com.prisatra.game.activity.MessageActivity;
import com.prisatra.game.activity.MyGameAccountActivity;
import com.prisatra.game.activity.MyGameCardActivity;
import com.prisatra.game.activity.SettingActivity;
import com.garrario.library.base.BaseFragment;
import com.prisatra.game.bean.UserInfo;
import com.garrario.library.event.LiveDataBus;
import com.prisatra.game.activity.H5Activity;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.utils.DataCleanManager;
import com.prisatra.game.utils.MMkvUtils;

public class MeFragment extends BaseFragment<BasePresenter> implements View.OnClickListener {

    private ImageView mIvUser;
    private TextView mTvPhone,mTvIntegral;

    @Override
    protected int setContentView() {
        return R.layout.zdw_fragment_me;
    }

    @Override
    protected void initView() {
        mIvUser=findViewById(R.id.iv_user);
        mTvPhone=findViewById(R.id.tv_phone);
        mTvIntegral=findViewById(R.id.tv_integral);
        // Every entry shares the one onClick, so a new entry needs both a registration here and a
        // branch there.
        findViewById(R.id.lin_login).setOnClickListener(this::onClick);
        findViewById(R.id.tv_to_integral).setOnClickListener(this::onClick);
        findViewById(R.id.lin_account).setOnClickListener(this::onClick);
        findViewById(R.id.lin_card).setOnClickListener(this::onClick);
        findViewById(R.id.iv_img).setOnClickListener(this::onClick);
        findViewById(R.id.tv_integral_details).setOnClickListener(this::onClick);
        findViewById(R.id.tv_about).setOnClickListener(this::onClick);
        findViewById(R.id.tv_user_agreement).setOnClickListener(this::onClick);
        findViewById(R.id.tv_priv_agreement).setOnClickListener(this::onClick);
        findViewById(R.id.iv_message).setOnClickListener(this::onClick);
        findViewById(R.id.tv_hc).setOnClickListener(this::onClick);
        findViewById(R.id.tv_feedback).setOnClickListener(this::onClick);
        findViewById(R.id.tv_setting).setOnClickListener(this::onClick);
        findViewById(R.id.tv_certification).setOnClickListener(this::onClick);
        initUserData();
        // Observed with this fragment as lifecycle owner. The string payload is ignored, and any
        // post simply rereads the stored data.
        LiveDataBus.get().with("up_data_center_info",String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                initUserData();
            }
        });
    }

    private void initUserData(){
        // When logged in, the code assumes stored user info exists and reads its username without
        // a null check.
        if (MMkvUtils.isLogin()){
            UserInfo userInfo=MMkvUtils.getUserInfo();
            mIvUser.setImageResource(R.mipmap.icon_me_user_logined);
            mTvPhone.setText(userInfo.getUsername());
            // Points are updated only when user-center data is stored; otherwise the text shown
            // before stays in place.
            if (MMkvUtils.getUserCenter()!=null){
                mTvIntegral.setText(MMkvUtils.getUserCenter().getIntegral());
            }
        }else {
            // Logged-out defaults: unlogged avatar, the login/register prompt and zero points.
            mIvUser.setImageResource(R.mipmap.icon_me_user_unlogin);
            mTvPhone.setText("登陆/注册");
            mTvIntegral.setText("0");
        }
    }

    @Override
    public BasePresenter getPersenter() {
        // This screen makes no presenter calls; everything it shows comes from local storage.
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.lin_login){
            // The login row navigates only when logged out; a tap while logged in does nothing.
            if (!MMkvUtils.isLogin()){
                AuthLoginActivity.toActivity(mContext);
            }
        }else if (v.getId()==R.id.tv_to_integral){
            IntegralActivity.toActivity(mContext);
        }else if (v.getId()==R.id.lin_account){
            MyGameAccountActivity.toActivity(mContext);
        }else if (v.getId()==R.id.lin_card){
            MyGameCardActivity.toActivity(mContext);
        }else if (v.getId()==R.id.iv_img){
            GameListFlActivity.toActivity(mContext);
        }else if (v.getId()==R.id.tv_integral_details){
            IntegralDetailedActivity.toActivity(mContext);
        }else if (v.getId()==R.id.tv_about){
            // The three web pages open in H5Activity with a URL constant and a fixed title.
            H5Activity.ToActivity(mContext,H5Url.about,"关于我们");
        }else if (v.getId()==R.id.tv_user_agreement){
            H5Activity.ToActivity(mContext,H5Url.APP_REGISTRATION_PROTOCOL,"用户协议");
        }else if (v.getId()==R.id.tv_priv_agreement){
            H5Activity.ToActivity(mContext,H5Url.APP_PRIVACY_PROTOCOL,"隐私协议");
        }else if (v.getId()==R.id.iv_message){
            MessageActivity.toActivity(mContext);
        }else if (v.getId()==R.id.tv_hc){
            clearCache();
        }else if (v.getId()==R.id.tv_feedback){
            FeedBackActivity.toActivity(mContext);
        }else if (v.getId()==R.id.tv_setting){
            SettingActivity.toActivity(mContext);
        }else if (v.getId()==R.id.tv_certification){
            // This branch passes mActivity rather than mContext to the target screen.
            CertificationActivity.toActivity(mActivity);
        }
    }

    /**
     * Asks for confirmation first. Only the "是" button clears the cache through DataCleanManager
     * and shows a success toast, while "否" just closes the dialog.
     */
    private void clearCache(){
        new AlertDialog.Builder(mActivity)
                .setTitle("提示")
                .setMessage("是否清除缓存")
                .setPositiveButton("是", (dialog, which) -> {
                    dialog.dismiss();
                    DataCleanManager.clearIntExtCache(mContext);
                    ToastUtils.show("清理缓存成功");
                }).setNegativeButton("否", (dialog, which) -> dialog.dismiss()).create().show();
    }
}
