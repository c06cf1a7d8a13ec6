/*
 * Builds the home navigation strip, a rounded white section with five tappable entries that each
 * open a different screen; it has no list or adapter. Only the daily entry uses the Meiri data,
 * and it reads the game id and remark when tapped, not when the section is built. init inflates
 * and appends the section. With a null container nothing is added and no listeners are set.
 */
package com.prisatra.game.help.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.prisatra.game.R;
import com.prisatra.game.activity.CardActivity;
import com.prisatra.game.activity.GameAccountActivity;
import com.prisatra.game.activity.GameListFlActivity;
import com.prisatra.game.activity.GameListKjActivity;
import com.prisatra.game.bean.GameListForGenerBean;
import com.prisatra.game.bean.HomeDataBean;
import com.garrario.library.utils.DpUtils;

public class HomeNavigationHelp {

    private Context mContext;
    private ViewGroup mViewGroup;
    private HomeDataBean.Meiri data;
    private View viewContent;

    public HomeNavigationHelp(Context mContext, ViewGroup mViewGroup, HomeDataBean.Meiri data) {
        this.mContext = mContext;
        this.mViewGroup=mViewGroup;
        this.data=data;
    }

    public void init() {
        onCreate();
    }


    private void onCreate() {
        // The layout is inflated before the container check, so a null container still costs one
        // inflate.
        viewContent = LayoutInflater.from(mContext).inflate(R.layout.zdw_layout_home_navigation, null);
        if (mViewGroup == null)
            return;
        if (viewContent == null)
            return;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DpUtils.dip2px(mContext, 10), DpUtils.dip2px(mContext, 10), DpUtils.dip2px(mContext, 10), DpUtils.dip2px(mContext, 0));
        viewContent.setLayoutParams(layoutParams);
        viewContent.setBackgroundResource(R.drawable.shape_white_radius10);
        mViewGroup.addView(viewContent);

        viewContent.findViewById(R.id.tv_day).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameListForGenerBean bean = new GameListForGenerBean();
                bean.setGameid(data.getGameid());
                bean.setGamename(data.getRemark());

                GameAccountActivity.toActivity(mContext, bean);
            }
        });
        viewContent.findViewById(R.id.lin_kj_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both kj entries open the same list screen. The empty string here and "sort"
                // below are the only difference between them.
                GameListKjActivity.toActivity(mContext,"");

            }
        });
        viewContent.findViewById(R.id.lin_kj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameListKjActivity.toActivity(mContext,"sort");

            }
        });
        viewContent.findViewById(R.id.tv_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The fl and card entries take no argument beyond the context, so they always open
                // the same screen.
                GameListFlActivity.toActivity(mContext);
            }
        });
        viewContent.findViewById(R.id.tv_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CardActivity.toActivity(mContext);
            }
        });
    }
}
