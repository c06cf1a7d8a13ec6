/*
 * Adds a section titled by one collection plaque and shows the plaque's picture below it. The
 * picture is 120 dp tall and centre-cropped, and a tap opens CollectionActivity for the plaque's
 * container.
 */
package com.altebex.game.help.home.recommend;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.altebex.game.R;
import com.altebex.game.bean.HomeRecommendBean;
import com.garrario.library.utils.DpUtils;
import com.garrario.library.utils.GlideUtils;
import com.prisatra.game.activity.CollectionActivity;

/**
 * A collection plaque (position 1, 2 or 3): its title and picture; a tap opens the collection.
 */
public class HomeRecommendCollectionHelp {

    public void init(Context context, LinearLayout content, HomeRecommendBean.TablePlaqueBean plaques, int position) {
        // Positions 1 and 2 pick those plaques, and any other number falls through to position_3,
        // e.g. position 0 shows the third plaque.
        HomeRecommendBean.PlaqueBean plaque = position == 1 ? plaques.getPosition_1()
                : position == 2 ? plaques.getPosition_2() : plaques.getPosition_3();
        ImageView pic = new ImageView(context);
        pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        pic.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtils.dip2px(context, 120)));
        GlideUtils.loadImg(plaque.getPic(), pic, R.drawable.ic_place_holder);
        pic.setOnClickListener(v -> CollectionActivity.toActivity(context, plaque.getContainer_id()));
        // The section is added to content first, and the picture is then placed in that section's
        // items layout.
        RecommendSection.add(context, content, plaque.getTitle()).addView(pic);
    }
}
