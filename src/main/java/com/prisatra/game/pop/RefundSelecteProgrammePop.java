/*
 * Shows a centered dialog with two refund options, each labeled with a percentage passed in, and
 * reports the chosen option's type code when the user confirms. The two option views act as a pair
 * of radio buttons: each click handler sets typeid, paints its own view as selected with a check
 * icon, and resets the other view. onCreate ends by simulating a click on the second option, so
 * the dialog opens with type "1" selected. Confirm closes the dialog and then passes typeid to the
 * listener, while cancel only closes it.
 */
package com.prisatra.game.pop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.garrario.library.utils.ResCompat;
import com.garrario.library.view.round.RoundTextView;
import com.lxj.xpopup.core.CenterPopupView;
import com.prisatra.game.R;

public class RefundSelecteProgrammePop extends CenterPopupView {
    /**
     * Starts at "1", the coin option, which onCreate draws as selected.
     */
    private String typeid = "1";//1=金币，2=现金
    private TextView mTvCancel;
    private TextView mTvConfirm;
    private RoundTextView mTvProgramme1;
    private RoundTextView mTvProgramme2;
    private OnRefundListener onRefundListener;
    /**
     * xj goes into the first option's label and jb into the second, inserted as-is into the text.
     */
    private String xj;
    private String jb;

    /**
     * The listener may be null, in which case confirm closes the dialog without reporting
     * anything.
     */
    public RefundSelecteProgrammePop(Context context, String xj, String jb, OnRefundListener onRefundListener) {
        super(context);
        this.xj = xj;
        this.jb = jb;
        this.onRefundListener = onRefundListener;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_refund_selecte_programme;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mTvProgramme1 = findViewById(R.id.tv_programme1);
        mTvProgramme2 = findViewById(R.id.tv_programme2);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mTvProgramme1.setText("退现金（" + xj + "%)");
        mTvProgramme2.setText("退金币（" + jb + "%)");

        // The first option, labeled with xj, maps to type "2".
        mTvProgramme1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                typeid = "2";
                //选中状态
                mTvProgramme1.setBackgroungColor(ResCompat.getColor(R.color.c_FF6060));
                mTvProgramme1.setTextColor(ResCompat.getColor(R.color.white));
                // Bounds must be set here because setCompoundDrawables draws the drawable at its
                // own bounds; without them the icon would not show.
                Drawable selectedIcon = getContext().getResources().getDrawable(R.mipmap.icon_refund_selected);
                selectedIcon.setBounds(0, 0, selectedIcon.getMinimumWidth(), selectedIcon.getMinimumHeight());
                mTvProgramme1.setCompoundDrawables(null, null, selectedIcon, null);
                //未选中状态
                mTvProgramme2.setBackgroungColor(ResCompat.getColor(R.color.c_FFEFEF));
                mTvProgramme2.setTextColor(ResCompat.getColor(R.color.c_252534));
                // Passing null for all four positions removes the check icon from the deselected
                // option.
                mTvProgramme2.setCompoundDrawables(null, null, null, null);
            }
        });
        // The second option, labeled with jb, maps to type "1", the same value typeid starts with.
        mTvProgramme2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                typeid = "1";
                //选中状态
                mTvProgramme2.setBackgroungColor(ResCompat.getColor(R.color.c_FF6060));
                mTvProgramme2.setTextColor(ResCompat.getColor(R.color.white));
                Drawable selectedIcon = getContext().getResources().getDrawable(R.mipmap.icon_refund_selected);
                selectedIcon.setBounds(0, 0, selectedIcon.getMinimumWidth(), selectedIcon.getMinimumHeight());
                mTvProgramme2.setCompoundDrawables(null, null, selectedIcon, null);
                //未选中状态
                mTvProgramme1.setBackgroungColor(ResCompat.getColor(R.color.c_FFEFEF));
                mTvProgramme1.setTextColor(ResCompat.getColor(R.color.c_252534));
                mTvProgramme1.setCompoundDrawables(null, null, null, null);
            }
        });

        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RefundSelecteProgrammePop.this.toggle();
            }
        });

        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback runs, and typeid still holds the last
                // option clicked.
                RefundSelecteProgrammePop.this.toggle();
                //回调选中方案
                if (onRefundListener != null) {
                    onRefundListener.onRefund(typeid);
                }
            }
        });
        // This has to run after the listeners above are attached, so that the click both sets
        // typeid and applies the selected style.
        mTvProgramme2.callOnClick();

    }

    /**
     * Receives "1" or "2", whichever option was selected last.
     */
    public interface OnRefundListener {
        void onRefund(String typeid);
    }


}
