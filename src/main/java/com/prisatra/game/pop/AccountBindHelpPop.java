/*
 * A centred popup that shows the binding-help layout and closes when tv_close is tapped.
 */
package com.prisatra.game.pop;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.prisatra.game.R;

/**
 * How binding a game account works; read only, closed by its button.
 */
public class AccountBindHelpPop extends CenterPopupView {
    public AccountBindHelpPop(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggle() closes the popup here, because it is showing whenever its button can be
                // tapped.
                toggle();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_account_bind_help;
    }
}
