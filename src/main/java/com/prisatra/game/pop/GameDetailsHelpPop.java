/*
 * Centered help popup with a close icon and two help entries. The first entry opens H5Activity
 * with the H5Url.tkrule address and a fixed title. The second stacks a GameDetailsClientPop over
 * this popup, showing the client list passed to the constructor. That list is only stored here and
 * passed on.
 */
package com.prisatra.game.pop;

import android.content.Context;
import android.view.View;

import com.garrario.library.utils.H5Url;
import com.garrario.library.view.round.RoundTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.prisatra.game.R;
import com.prisatra.game.activity.H5Activity;
import com.prisatra.game.bean.GameDetailsBean;

import java.util.List;

public class GameDetailsHelpPop extends CenterPopupView {
    private List<GameDetailsBean.GameclientslistBean> list;

    public GameDetailsHelpPop(Context context, List<GameDetailsBean.GameclientslistBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });

        RoundTextView tv_help1 = findViewById(R.id.tv_help1);
        RoundTextView tv_help2 = findViewById(R.id.tv_help2);

        tv_help1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                H5Activity.ToActivity(getContext(), H5Url.tkrule, "不好玩可退款");
            }
        });

        // This popup is not dismissed first, so the client list opens on top of it.
        tv_help2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(getContext())
                        .asCustom(new GameDetailsClientPop(getContext(), list))
                        .show();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_game_details_help;
    }
}
