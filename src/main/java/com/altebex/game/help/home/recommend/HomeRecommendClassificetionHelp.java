/*
 * Adds a "热门分类" section and fills it with one padded text row per genre. A tap passes an empty
 * first argument, the genre's id and its name to GameClassificActivity.
 */
package com.altebex.game.help.home.recommend;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altebex.game.bean.HomeRecommendBean;
import com.garrario.library.utils.DpUtils;
import com.prisatra.game.activity.game.GameClassificActivity;

import java.util.List;

/**
 * The hot genres by name; a tap opens the genre's games.
 */
public class HomeRecommendClassificetionHelp {

    public void init(Context context, LinearLayout content, List<HomeRecommendBean.GenreBean> list) {
        LinearLayout items = RecommendSection.add(context, content, "热门分类");
        // An empty list leaves the section with its title and no rows.
        for (HomeRecommendBean.GenreBean genre : list) {
            TextView name = new TextView(context);
            name.setText(genre.getGenre_name());
            // 8 dp above and below each name, converted to pixels for the device.
            name.setPadding(0, DpUtils.dip2px(context, 8), 0, DpUtils.dip2px(context, 8));
            name.setOnClickListener(v -> GameClassificActivity.toActivity(context, "", genre.getGenre_id(), genre.getGenre_name()));
            items.addView(name);
        }
    }
}
