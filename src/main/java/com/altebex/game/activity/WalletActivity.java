/*
 * Lets a logged-in user top up a platform wallet by picking a preset amount or typing one,
 * choosing one of two pay types, and paying. The pay button sends the amount and the current type
 * to the presenter. Its observer then either opens the returned pay_url in H5Activity or starts an
 * in-app payment: aliPay for type 1, WeChatPayInstance for type 2. The aliPay result comes back
 * through mHandler, and the type 2 result arrives as a WX_PAY_EVENT on LiveDataBus; a success in
 * either path calls getUserInfo. The grid selection and the typed amount are kept mutually
 * exclusive, and mTvShowMoney is updated from whichever one was last changed.
 */
package com.altebex.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrario.library.utils.ResCompat;
import com.garrario.library.utils.ToastUtils;
import com.altebex.game.R;
import com.altebex.game.adapter.WalletMoneyAdapter;
import com.garrario.library.base.BaseTitleActivity;
import com.altebex.game.base.WeChatPayInstance;
import com.altebex.game.bean.PayBean;
import com.altebex.game.bean.PayResult;
import com.garrario.library.event.LiveDataBus;
import com.prisatra.game.activity.H5Activity;
import com.altebex.game.h5.PayEnvnt;
import com.prisatra.game.activity.AuthLoginActivity;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.altebex.game.presenter.WalletPresenter;
import com.garrario.library.utils.KeybordUtil;
import com.prisatra.game.utils.MMkvUtils;
import com.garrario.library.view.RecyclerView;
import com.garrario.library.view.round.RoundLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 钱包
 */
public class WalletActivity extends BaseTitleActivity<WalletPresenter> {

    private RecyclerView mRecyclerView;
    private WalletMoneyAdapter moneyAdapter;
    private EditText mEtMoney;
    private RoundLinearLayout mLinAiliPay;
    private RoundLinearLayout mLinWxPay;
    /**
     * Current pay type, 1 or 2, as set by changePayType. It is read twice: when payGold is sent,
     * and again when the order reply arrives.
     */
    private int type = 1;
    private TextView tvPtb;
    private TextView mTvUserName;
    private TextView mTvShowMoney;

    /**
     * The what-code on the message that the aliPay worker thread posts to mHandler, so
     * handleMessage can recognise it.
     */
    private static final int SDK_PAY_ALI = 1;


    /**
     * When MMkvUtils reports no login, the login screen opens instead and the wallet is never
     * started.
     */
    public static void toActivity(Context context) {
        if (MMkvUtils.isLogin()) {
            context.startActivity(new Intent(context, WalletActivity.class));
        } else {
            AuthLoginActivity.toActivity(context);
        }
    }

    /**
     * Built with the looper of the thread that creates the activity, so the Alipay result posted
     * from the worker thread is handled there, where the toast and getUserInfo run. Only status
     * "9000" counts as success and refreshes user info; any other status shows the result's memo.
     * Returning false lets Handler's own handleMessage run afterwards.
     */
    private Handler mHandler = new Handler(Looper.myLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case SDK_PAY_ALI: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    if (TextUtils.equals("9000", payResult.getResultStatus())) {
                        ToastUtils.show("充值成功");
                        mPersenter.getUserInfo();
                    } else {
                        ToastUtils.show(payResult.getMemo());
                    }

                    Log.d("payresult", payResult.toString());
                }
                break;
            }
            return false;
        }
    });

    @Override
    public WalletPresenter getPersenter() {
        return new WalletPresenter(mActivity);
    }


    @Override
    public int getContentView() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView = findViewById(R.id.recyclerView);
        mEtMoney = findViewById(R.id.et_money);
        mLinAiliPay = findViewById(R.id.lin_aili_pay);
        mLinWxPay = findViewById(R.id.lin_wx_pay);
        tvPtb = findViewById(R.id.tv_ptb);
        mTvUserName = findViewById(R.id.tv_user_name);
        mTvShowMoney = findViewById(R.id.tv_show_money);

        moneyAdapter = new WalletMoneyAdapter(R.layout.item_wallet_money);
        // Three columns, so the six amounts from getMoney fill two rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.setAdapter(moneyAdapter);
        moneyAdapter.setList(getMoney());
        moneyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Picking a preset clears the typed amount and hides its cursor, so the pay button
                // takes the preset.
                moneyAdapter.setSelectedPosition(position);
                KeybordUtil.closeKeybord(mActivity);
                mEtMoney.setCursorVisible(false);
                // Clearing the text fires afterTextChanged, which resets the shown amount to 0.
                // The line below must come after this one, or the picked preset would be
                // overwritten with 0.
                mEtMoney.setText("");
                // Reads back the item at the stored position rather than using the raw position,
                // so it shows what setSelectedPosition kept.
                mTvShowMoney.setText("支付金额:" + moneyAdapter.getItem(moneyAdapter.getSelectedPosition()) + "元");
            }
        });

        mLinAiliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePayType(1);
            }
        });

        mLinWxPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePayType(2);
            }
        });

        mEtMoney.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only the first touch of a gesture acts: it drops the preset selection to -1 so
                // the typed amount is what gets paid. Returning false leaves the touch to the
                // EditText for focus and keyboard.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    mEtMoney.setCursorVisible(true);
                    moneyAdapter.setSelectedPosition(-1);
                }
                return false;
            }
        });

        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text shows 0; typing "25" shows 支付金额:25元.
                if (TextUtils.isEmpty(s.toString())) {
                    mTvShowMoney.setText("支付金额:0元");
                } else {
                    mTvShowMoney.setText("支付金额:" + s.toString() + "元");
                }
            }
        });


        findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Refuses to pay when no preset is selected and the trimmed input is empty; input
                // made only of spaces counts as empty.
                if (moneyAdapter.getSelectedPosition() < 0 && TextUtils.isEmpty(mEtMoney.getText().toString().trim())) {
                    ToastUtils.show("请输入充值钱包数量");
                    return;
                }

                // A selected preset wins over typed text. For example, preset position 2 sends
                // "100" with the current type.
                if (moneyAdapter.getSelectedPosition() >= 0) {
                    mPersenter.payGold(moneyAdapter.getItem(moneyAdapter.getSelectedPosition()), type);
                } else if (!TextUtils.isEmpty(mEtMoney.getText().toString().trim())) {
                    mPersenter.payGold(mEtMoney.getText().toString().trim(), type);
                } else {
                    ToastUtils.show("请选择充值金额");
                }
            }
        });

        findViewById(R.id.tv_recharge_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(RechargeDetailsActivity.class);
            }
        });

        // Handles the order reply for both types, and replies that are not ok are dropped here. An
        // act of "jump" opens pay_url in H5Activity whatever the type. Otherwise, type 1 goes to
        // aliPay only when version is "v2" (other versions do nothing), and type 2 hands the whole
        // PayBean to WeChatPayInstance.
        mPersenter.observe(new LiveObserver<PayBean>() {
            @Override
            public void onSuccess(BaseResult<PayBean> response) {
                if (response.isOk()) {
                    if (type == 1) {
                        if ("jump".equals(response.getData().getAct())) {
                            H5Activity.ToActivity(mContext, response.getData().getPay_url(), "");
                        } else if ("v2".equals(response.getData().getVersion())) {
                            aliPay(response.getData().getPay_str());
                        }
                    } else if (type == 2) {
                        if ("jump".equals(response.getData().getAct())) {
                            H5Activity.ToActivity(mContext, response.getData().getPay_url(), "");
                        } else {
                            WeChatPayInstance.getInstance()
                                    .startPay(mContext, response.getData());
                        }
                    }
                }
            }
        });

        // The type 2 outcome arrives here. return_code is compared case-insensitively, only
        // SUCCESS refreshes user info, and any code other than the three listed shows nothing.
        LiveDataBus.get().with(PayEnvnt.WX_PAY_EVENT, PayEnvnt.WxBean.class)
                .observe(this, new Observer<PayEnvnt.WxBean>() {
                    @Override
                    public void onChanged(PayEnvnt.WxBean wxBean) {
                        if ("SUCCESS".equalsIgnoreCase(wxBean.getReturn_code())) {
                            ToastUtils.show("支付成功");
                            mPersenter.getUserInfo();
                        } else if ("FAIL".equalsIgnoreCase(wxBean.getReturn_code())) {
                            ToastUtils.show("支付失败");
                        } else if ("CANCEL".equalsIgnoreCase(wxBean.getReturn_code())) {
                            ToastUtils.show("支付取消");
                        }
                    }
                });

        // Whenever this event is posted, the name and balance are re-read from the user data
        // cached in MMkvUtils.
        LiveDataBus.get().with("up_data_center_info", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        mTvUserName.setText(MMkvUtils.getUserCenter().getUsername());
                        tvPtb.setText(MMkvUtils.getUserCenter().getPingtaibi());
                    }
                });

        // Highlights pay type 1 so the UI matches the field's starting value of 1.
        changePayType(1);
    }

    @Override
    public void initData() {
        // Shows the balance already cached in MMkvUtils; the up_data_center_info observer
        // overwrites it whenever that event fires.
        tvPtb.setText(MMkvUtils.getUserCenter().getPingtaibi());
    }

    @Override
    public void loadData() {
        // Marks loading done at once, then asks the presenter for current user info.
        loadSuccess();
        mPersenter.getUserInfo();
    }

    @Override
    public String getTitleName() {
        return "平台钱包";
    }

    /**
     * Preset amounts as strings, passed unchanged to payGold when picked. List order sets the grid
     * position, so position 3 is "500".
     */
    private List<String> getMoney() {
        List<String> list = new ArrayList<>();
        list.add("10");
        list.add("50");
        list.add("100");
        list.add("500");
        list.add("1000");
        list.add("3000");

        return list;
    }


    /**
     * 切换支付类型
     *
     * @param type 支付类型 1：支付宝，2：微信
     */
    private void changePayType(int type) {
        // The type is stored before repainting so that later payGold calls and the order observer
        // see the new value. The chosen option gets c_FFEEE6 and the other gets c_fa; any value
        // other than 1 paints as type 2.
        this.type = type;
        if (type == 1) {
            mLinAiliPay.setBackgroungColor(ResCompat.getColor(R.color.c_FFEEE6));
            mLinWxPay.setBackgroungColor(ResCompat.getColor(R.color.c_fa));
        } else {
            mLinAiliPay.setBackgroungColor(ResCompat.getColor(R.color.c_fa));
            mLinWxPay.setBackgroungColor(ResCompat.getColor(R.color.c_FFEEE6));
        }
    }

    //支付宝支付
    private void aliPay(String orderInfo) {
        // payV2 runs on a new thread and returns only when the payment flow ends. Its result map
        // is posted to mHandler, so handling happens on the handler's looper rather than on this
        // thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_ALI;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread alipayThread = new Thread(payRunnable);
        alipayThread.start();
    }

}
