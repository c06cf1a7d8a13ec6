package com.altebex.game.help.home.recommend;

import android.content.Context;
import android.widget.LinearLayout;

import com.altebex.game.bean.HomeRecommendBean;

import java.util.List;

/**
 * The recommend tab's games coming online: one row each, a tap opens the game's page.
 */
public class HomeRecommendComingOnlineHelp {

    public void init(Context context, LinearLayout content, List<HomeRecommendBean.GameBean> list) {
        // Same game rows as the hot, new and liked sections; only the title differs.
        RecommendSection.games(context, content, "即将上线", list);
    }
}
