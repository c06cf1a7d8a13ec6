package com.altebex.game.help.home.recommend;

import android.content.Context;
import android.widget.LinearLayout;

import com.altebex.game.bean.HomeRecommendBean;

import java.util.List;

/**
 * The recommend tab's hot games: one row each, a tap opens the game's page.
 */
public class HomeRecommendHotHelp {

    public void init(Context context, LinearLayout content, List<HomeRecommendBean.GameBean> list) {
        // Builds its block through RecommendSection.games; only the title is its own.
        RecommendSection.games(context, content, "热门游戏", list);
    }
}
