/*
 * A centered popup that shows a game name with an account and a password, lets the user copy
 * either value to the clipboard, and closes on a button. The constructor only stores the values
 * and a display mode. onCreate looks up the views from the layout named by getImplLayoutId, uses
 * the mode to hide parts of the layout, and then fills in the text and click handlers.
 */
package com.prisatra.game.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrario.library.utils.AppUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.prisatra.game.R;
import com.garrario.library.view.round.RoundLinearLayout;
import com.garrario.library.view.round.RoundTextView;

public class UserNumgetPop extends CenterPopupView {
    private RoundLinearLayout mLinAccount;
    private TextView mTvAccount;
    private TextView mTvCopyC;
    private RoundLinearLayout mLinPass;
    private TextView mTvPass;
    private TextView mTvCopyP;
    private ImageView mIvEp;
    private TextView mTvTip1;
    private TextView mTvTip2;
    private RoundTextView mTvClose;
    private TextView tvGamename;
    private String name;
    private String account;
    private String pass;
    /**
     * Display mode, read only in onCreate.
     */
    private int type;

    public UserNumgetPop(Context context, int type, String name, String account, String pass) {
        super(context);
        this.type=type;
        this.name=name;
        this.account=account;
        this.pass=pass;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zdw_pop_usernumget;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mLinAccount = findViewById(R.id.lin_account);
        mTvAccount = findViewById(R.id.tv_account);
        mTvCopyC = findViewById(R.id.tv_copy_c);
        mLinPass = findViewById(R.id.lin_pass);
        mTvPass = findViewById(R.id.tv_pass);
        mTvCopyP =findViewById(R.id.tv_copy_p);
        mIvEp =findViewById(R.id.iv_ep);
        mTvTip1 = findViewById(R.id.tv_tip1);
        mTvTip2 = findViewById(R.id.tv_tip2);
        mTvClose = findViewById(R.id.tv_close);
        tvGamename = findViewById(R.id.tv_gamename);

        // Mode 1 keeps both credential rows but hides the image and the second tip. Mode 2 hides
        // both credential rows and the first tip. Any other value hides nothing, so the whole
        // layout shows.
        if (type==1){
            mTvPass.setText("密码："+pass);
            mIvEp.setVisibility(GONE);
            mTvTip2.setVisibility(GONE);
        }else if (type==2){
            mLinAccount.setVisibility(GONE);
            mLinPass.setVisibility(GONE);
            mTvTip1.setVisibility(GONE);
        }
        // The labels are filled in every mode. In mode 2 the rows holding them are hidden, so the
        // text is set but not seen.
        tvGamename.setText(name);
        mTvAccount.setText("账号："+account);
        mTvPass.setText("密码："+pass);
        mTvCopyC.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the raw account field, not the labelled text shown in the view; the
                // password handler below does the same with pass.
                AppUtils.putTextIntoClip(getContext(), account);
            }
        });
        mTvCopyP.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.putTextIntoClip(getContext(), pass);
            }
        });
        mTvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // dialog is inherited from the popup base, and dismissing it closes this popup.
                dialog.dismiss();
            }
        });
    }

}
