package com.prisatra.game.pop;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.prisatra.game.R;

/**
 * Tells that a bind was submitted and is being verified; closed by its button.
 */
public class AccountBindTipPop extends CenterPopupView {
    public AccountBindTipPop(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggle() closes the popup here, since it is showing whenever its button can be
                // tapped.
                toggle();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_account_bind_tip;
    }
}
