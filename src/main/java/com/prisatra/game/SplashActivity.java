/*
 * Runs the splash flow. loadData first gets privacy consent, either from a stored "agreement_yes"
 * flag or from a dialog the user cannot dismiss. Consent then leads to a storage-permission
 * request and to init, which records startTime and asks the presenter for app-init data. A
 * successful init result is cached in MMKV. The observer then posts message 1 to the handler so
 * the splash stays up for at least two seconds. The handler opens the main page or the guide page,
 * depending on the "STEP" flag. Tapping cancel in the dialog finishes the activity without storing
 * consent.
 */
package com.prisatra.game;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.garrario.library.base.BaseActivity;
import com.garrario.library.base.IdUtils;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.garrario.library.utils.H5Url;
import com.garrario.library.utils.ILog;
import com.tencent.mmkv.MMKV;
import com.prisatra.game.activity.H5Activity;
import com.prisatra.game.activity.MainActivity;
import com.prisatra.game.activity.SplashStepActivity;
import com.prisatra.game.base.AttrUtils;
import com.prisatra.game.base.BaseApplication;
import com.prisatra.game.base.PermissionActivity;
import com.prisatra.game.bean.AppInitBean;
import com.prisatra.game.persenter.SplashPresenter;
import com.prisatra.game.pop.CustomDialog;
import com.prisatra.game.utils.MMkvUtils;

public class SplashActivity extends BaseActivity<SplashPresenter> {
    /**
     * Set in init() just before the app-init request; onSuccess measures the elapsed splash time
     * from here.
     */
    private long startTime;

    @Override
    public SplashPresenter getPersenter() {
        return new SplashPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // For a logged-in user, the stored user's tgid is pushed into IdUtils before any request
        // is made.
        if (MMkvUtils.isLogin()) {
            IdUtils.setTgid(MMkvUtils.getUserInfo().getTgid());
        }


        // The handler must exist before the observer is registered, because onSuccess posts to it.
        handler = new Handler();
        mPersenter.observe(new LiveObserver<AppInitBean>() {
            @Override
            public void onSuccess(BaseResult<AppInitBean> o) {
                // Only a result with num 1 that is ok moves the flow on; any other result leaves
                // the splash showing with no navigation.
                if (o.getNum() == 1 && o.isOk()) {
                    MMKV.defaultMMKV().encode("isInit", true);
                    String json = new Gson().toJson(o.getData());
                    MMKV.defaultMMKV().encode("init", json);
                    long time = System.currentTimeMillis();
                    ILog.d("time111", "" + (time - startTime));
                    // keep the splash visible for at least two seconds
                    if (time - startTime > 2000) {
                        handler.sendEmptyMessage(1);

                    } else {
                        // Example: the request starts at 0 ms and succeeds at 700 ms, so the
                        // message is delayed 1300 ms. If it succeeds at 2500 ms instead, the
                        // branch above sends it at once.
                        handler.sendEmptyMessageDelayed(1, 2000 - (time - startTime));
                    }
                }
            }
        });

    }

    @Override
    public void loadData() {
        loadSuccess();
        // If consent is already stored, onConfirm runs immediately and no dialog appears.
        showDialog(new PositiveListener() {
            @Override
            public void onConfirm() {
                AttrUtils.setPrivacyStatus();
                permission();
            }
        });

    }

    private void permission() {
        PermissionActivity.request(mContext, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionActivity.PermissionCallback() {
            @Override
            public void over(boolean ok) {
                if (ok) {
                    // When storage is granted, AttrUtils gets a granted READ_PHONE_STATE result
                    // under request code 1001. init() runs whether or not the permission was
                    // granted.
                    AttrUtils.onRequestPermissionsResult(1001, new String[]{android.Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});

                }
                init();
            }
        });
    }

    /**
     * Handles only what == 1. startActivityAndFinish closes the splash, so pressing back does not
     * return to it.
     */
    private class Handler extends android.os.Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (MMkvUtils.decodeBool("STEP")) {
                    //进首页

                    startActivityAndFinish(MainActivity.class);
                } else {
                    //进引导页
                    startActivityAndFinish(SplashStepActivity.class);
                }
            }
        }
    }

    private Handler handler;

    @Override
    public void initData() {

    }

    /**
     * Either branch ends in mPersenter.appInit(), so the request is made whether or not "isInit"
     * is stored. startTime is reset on each call.
     */
    private void init() {
        startTime = System.currentTimeMillis();
        if (!MMKV.defaultMMKV().decodeBool("isInit", false)) {
            mPersenter.appInit();
        } else {
            appInit();
        }

    }

    private void appInit() {
        mPersenter.appInit();
    }
    /**
     * 显示dialog.
     */
    private boolean showDialog(PositiveListener positiveListener) {
        // Returns false when consent was already given and the listener was called directly.
        // Returns true when the dialog is shown. A null listener is allowed on both paths.
        boolean isEnableAgree = MMkvUtils.decodeBool("agreement_yes");
        if (isEnableAgree) {
            if (positiveListener != null) {
                positiveListener.onConfirm();
            }
            return false;
        }
        String content = "请你务必审慎阅读、充分理解\"服务协议\"和\"隐私政策\"各条款，包括但不限于：为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。\n" +
                "你可阅读";
        String agreementTitle = "《用户协议》";
        String privacyTitle = "《隐私政策》";
        String contentTail = "了解详细信息。如你同意，请点击\"同意\"开始接受我们的服务。";
        StringBuilder builder = new StringBuilder(content);
        // Offsets are recorded around each append so each span covers exactly its title. For
        // example, yhEnd = yhStart + 6 for the six characters of 《用户协议》, and ysStart = yhEnd + 1
        // to skip "和".
        int yhStart = builder.length();
        builder.append(agreementTitle);
        int yhEnd = builder.length();
        builder.append("和");
        int ysStart = builder.length();
        builder.append(privacyTitle);
        int ysEnd = builder.length();
        builder.append(contentTail);
        SpannableString spanUseResult = new SpannableString(builder.toString());
        ClickableSpan yh = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding without calling super only sets the color, so the default link
                // underline is not drawn.
                ds.setColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.c_FF5353));
            }

            @Override
            public void onClick(@NonNull View widget) {
                H5Activity.ToActivity(mContext, H5Url.APP_REGISTRATION_PROTOCOL, "用户协议");
            }
        };

        ClickableSpan ys = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.c_FF5353));
            }

            @Override
            public void onClick(@NonNull View widget) {
                H5Activity.ToActivity(mContext, H5Url.APP_PRIVACY_PROTOCOL, "隐私协议");

            }
        };

        // Both spans are clickable ranges inside one TextView; each opens its own H5 page.
        spanUseResult.setSpan(yh, yhStart, yhEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanUseResult.setSpan(ys, ysStart, ysEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        CustomDialog dialog = new CustomDialog(SplashActivity.this, LayoutInflater.from(SplashActivity.this).inflate(R.layout.aop_dialog_splash, null),
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Neither back nor an outside touch closes the dialog, so the user must tap agree or
        // cancel.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView contentView = dialog.findViewById(R.id.content);
        contentView.setText(spanUseResult);
        // Without LinkMovementMethod the ClickableSpans would draw but not react to taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        TextView btnConfirm = dialog.findViewById(R.id.btn_confirm);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);
        btnConfirm.setOnClickListener(v -> {
            // Consent is stored before the listener runs, so later launches skip the dialog even
            // if the flow stops partway.
            MMkvUtils.encode("agreement_yes", true);
            if (positiveListener != null) {
                positiveListener.onConfirm();
            }
            dialog.dismiss();
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                // Cancel stores nothing, so the dialog shows again on the next launch.
                finishAfterTransition();
            }
        });
        dialog.show();
        return true;
    }

    interface PositiveListener {
        void onConfirm();
    }

    @Override
    public int getContentView() {//重写方法
        return R.layout.activity_splash;
    }
}
