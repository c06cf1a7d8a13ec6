/*
 * Runs the launch screen. On first use it shows an agreement dialog that cannot be dismissed, and
 * once the user agrees, now or on an earlier launch, it initialises AppSdk if needed and resolves
 * the init data. That data comes either from SplashPresenter, whose result reaches the InitBean
 * observer registered in initView, or from JSON that the same observer cached in MMKV on an
 * earlier launch. Both sources end in control(), which may rewrite the stored tgid, and then
 * MainActivity opens and the splash finishes.
 */
package com.altebex.game.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.garrario.library.base.IdUtils;
import com.garrario.library.utils.H5Url;
import com.garrario.library.utils.ResCompat;
import com.tencent.mmkv.MMKV;
import com.altebex.game.R;
import com.altebex.game.base.AppSdk;
import com.garrario.library.base.BaseActivity;
import com.prisatra.game.base.BaseApplication;
import com.prisatra.game.activity.H5Activity;
import com.prisatra.game.activity.MainActivity;
import com.altebex.game.presenter.SplashPresenter;
import com.prisatra.game.utils.MMkvUtils;
import com.prisatra.game.pop.CustomDialog;
import com.prisatra.game.bean.InitBean;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.zqhy.sdk.db.SdkManager;

public class SplashActivity extends BaseActivity<SplashPresenter> {

    @Override
    public SplashPresenter getPersenter() {
        return new SplashPresenter(mActivity);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // For a logged-in user the tgid is taken from the saved user info; otherwise IdUtils keeps
        // whatever value it already holds.
        if (MMkvUtils.isLogin()) {
            IdUtils.setTgid(MMkvUtils.getUserInfo().getTgid());
        }
        mPersenter.observe(new LiveObserver<BaseResult>() {
            @Override
            public void onSuccess(BaseResult<BaseResult> result) {
                // Result number 4 opens the main screen directly and closes the splash.
                if (result.getNum() == 4) {
                    startActivity(new Intent(mContext, MainActivity.class));
                    finish();
                }
            }
        });

        mPersenter.observe(new LiveObserver<InitBean>() {
            @Override
            public void onSuccess(BaseResult<InitBean> result) {
                // Result number 1 carries the init payload; a good one is cached as JSON with an
                // "isInit" flag so later launches skip the request and go straight to control().
                if (result.getNum() == 1) {
                    if (result.isOk()) {
                        MMKV.defaultMMKV().encode("init", new Gson().toJson(result.getData()));
                        MMKV.defaultMMKV().encode("isInit", true);
                    }
                    // control() runs even when isOk() is false, with whatever data the result
                    // carries; a null payload there falls back to appInit().
                    control(result.getData());
                }
            }
        });
    }

    @Override
    public void initData() {
        // Hands SdkManager this fixed tgid string, as it stands, each time the splash sets up its
        // data.
        SdkManager.getInstance().cacheAppTgid("tsyule");
    }

    @Override
    public int getContentView() {
        return R.layout.activity_splash;
    }

    @Override
    public void loadData() {
        // The splash has no content of its own to wait for, so loading is reported done at once,
        // before the agreement step.
        loadSuccess();

        marketInit();
    }

    private void marketInit() {
        // The boolean from showDialog is not needed here: the callback runs at once when the
        // agreement was accepted earlier, or later when the user taps confirm.
        showDialog(new PositiveListener() {
            @Override
            public void onConfirm() {
                // This flag is written on every confirm, including the case where the dialog was
                // skipped. It is separate from the "agreement_yes" flag that showDialog checks.
                MMkvUtils.encode("isAgreeAgreement", true);

                // The isInitSdk check keeps AppSdk from being initialised a second time when the
                // application has already done it.
                if (!BaseApplication.isInitSdk) {
                    AppSdk.init(BaseApplication.getInstance());
                }
                init();
            }
        });
    }

    private void init() {
        // Init data is requested only until one good response has been cached, and the stored JSON
        // is used after that. If the flag is set but no "init" string is stored, Gson returns null
        // for the null input, and control() falls back to appInit().
        if (!MMKV.defaultMMKV().decodeBool("isInit", false)) {
            mPersenter.marketInit();
        } else {
            String initJson = MMKV.defaultMMKV().decodeString("init");
            control(new Gson().fromJson(initJson, InitBean.class));
        }
    }

    /**
     * Both routes open the one main screen. Only
     * status "1" stores the old tgid and resets the tgid from the APK channel to it first.
     */
    private void control(InitBean init) {
        if (init == null) {
            appInit();
        } else {
            if ("1".equals(init.getStatus())) {
                // After these two steps MMKV holds the old tgid from the server, while IdUtils
                // holds the channel value read from the APK.
                MMkvUtils.encode(IdUtils.tgidMMkvKey, init.getOldtgid());
                IdUtils.setTgid(IdUtils.getChannelFromApk());
                toMain();
            } else {
                appInit();
            }
        }
    }

    private void appInit() {
        startActivity(new Intent(mContext, MainActivity.class));
        // finish() removes the splash, so pressing Back in MainActivity does not return here.
        finish();
    }

    private void toMain () {
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    /**
     * Callback for an accepted agreement, whether the user accepted it in this launch or an
     * earlier one.
     */
    interface PositiveListener {
        void onConfirm();
    }

    /**
     * Returns false when the agreement was already accepted, after running the callback right
     * away. Returns true when the dialog is shown, and then the callback waits for the confirm
     * tap.
     */
    private boolean showDialog(PositiveListener positiveListener) {
        if (MMkvUtils.decodeBool("agreement_yes")) {
            if (positiveListener != null) {
                positiveListener.onConfirm();
            }
            return false;
        }

        SpannableString spannableString = new SpannableString(ResCompat.getString(R.string.agreement_xieyi));
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.color_3478f6));
            }

            @Override
            public void onClick(@NonNull View widget) {
                H5Activity.ToActivity(mContext,
                        H5Url.APP_REGISTRATION_PROTOCOL,
                        "用户协议");
            }
        };
        // The span bounds are fixed character offsets into the agreement_xieyi string, here 5 to
        // 11 and 12 to 18. Any change to that text's wording means these numbers must be moved to
        // match.
        spannableString.setSpan(agreementSpan, 5, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.color_3478f6));
            }

            @Override
            public void onClick(@NonNull View widget) {
                H5Activity.ToActivity(mContext,
                        H5Url.APP_PRIVACY_PROTOCOL,
                        "隐私协议");
            }
        };
        spannableString.setSpan(privacySpan, 12, 18, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        View dialogView = LayoutInflater.from(this).inflate(R.layout.aop_dialog_splash, null);

        final CustomDialog dialog = new CustomDialog(this, dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Neither an outside touch nor Back closes the dialog, so the user has to choose confirm
        // or cancel.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView textView = dialog.findViewById(R.id.content);
        textView.setText(spannableString);
        // LinkMovementMethod is what makes the ClickableSpans react to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        TextView confirmView = dialog.findViewById(R.id.btn_confirm);
        TextView cancelView = dialog.findViewById(R.id.btn_cancel);

        confirmView.setOnClickListener(v -> {
            // The flag is saved before the callback, so the next launch skips the dialog; the
            // callback also runs before dismiss().
            MMkvUtils.encode("agreement_yes", true);
            if (positiveListener != null) {
                positiveListener.onConfirm();
            }
            dialog.dismiss();
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancelling closes the splash without running init or opening the main screen.
                finishAfterTransition();
            }
        });

        dialog.show();

        return true;
    }
}
