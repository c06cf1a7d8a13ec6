package com.altebex.game.help.home.recommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altebex.game.R;
import com.altebex.game.bean.HomeRecommendBean;
import com.garrario.library.utils.GlideUtils;
import com.prisatra.game.activity.game.GameDetailsActivity;

import java.util.List;

/**
 * What the recommend sections share: a titled block added to the page, and game rows that open the
 * game's page on a tap.
 */
class RecommendSection {

    /** Adds a block titled title to the page and returns the layout its items go in. */
    static LinearLayout add(Context context, LinearLayout content, String title) {
        // Inflated against content but not attached, so the layout's own size applies; addView
        // attaches it once.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_recommend_section, content, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        content.addView(view);
        // The inner list, not the block, so items sit under the title.
        return view.findViewById(R.id.lin_items);
    }

    static void games(Context context, LinearLayout content, String title, List<HomeRecommendBean.GameBean> games) {
        LinearLayout items = add(context, content, title);
        // An empty list leaves the title with no rows.
        for (HomeRecommendBean.GameBean game : games) {
            View row = LayoutInflater.from(context).inflate(R.layout.item_recommend_game, items, false);
            GlideUtils.loadImg(game.getGameicon(), (ImageView) row.findViewById(R.id.iv_gameicon), R.drawable.ic_place_holder_game);
            ((TextView) row.findViewById(R.id.tv_gamename)).setText(game.getGamename());
            // The row keeps its own game, so a tap opens that game's page.
            row.setOnClickListener(v -> GameDetailsActivity.toActivity(context, game.getGameid()));
            items.addView(row);
        }
    }
}
