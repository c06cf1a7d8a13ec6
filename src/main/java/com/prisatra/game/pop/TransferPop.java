/*
 * Centered dialog for moving coins to a platform account. It shows the account's username and
 * platform name from the bean, plus the user's current coin balance, and reads an amount from a
 * text field. On confirm it closes and passes the platform id, username and typed amount to the
 * listener.
 */
package com.prisatra.game.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrario.library.utils.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.prisatra.game.R;
import com.prisatra.game.bean.AccountRefundBean;
import com.prisatra.game.utils.MMkvUtils;

public class TransferPop extends CenterPopupView {
    private AccountRefundBean bean;
    private OnConfirmListener onConfirmListener;


    public TransferPop(Context context, AccountRefundBean bean, OnConfirmListener onConfirmListener) {
        super(context);
        this.bean = bean;
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_transfer;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText etNum = findViewById(R.id.et_num);
        TextView tvAccount = findViewById(R.id.tv_account);
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvYue = findViewById(R.id.tv_yue);

        // With a null bean, the three labels keep whatever text the layout gives them.
        if (bean != null) {
            tvAccount.setText(bean.getPlat_username());
            tvName.setText(bean.getPlatname());
            // The balance is read once, when the dialog is created, and does not update while it
            // is open.
            tvYue.setText("当前金币余额：" + MMkvUtils.getUserCenter().getPingtaibi());
        }

        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without calling the listener.
                TransferPop.this.toggle();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty only rejects null or zero-length text, so input of just spaces
                // still gets through.
                if (TextUtils.isEmpty(etNum.getText().toString())) {
                    ToastUtils.show("请输入金额");
                    return;
                }
                // Closes first, then reports the amount, just as the refund dialog does.
                TransferPop.this.toggle();
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm(bean.getPlat_id(), bean.getPlat_username(), etNum.getText().toString());
                }
            }
        });

    }

    public interface OnConfirmListener {
        /**
         * amount is the raw text the user typed.
         */
        void onConfirm(String platId, String platUsername, String amount);
    }

}
