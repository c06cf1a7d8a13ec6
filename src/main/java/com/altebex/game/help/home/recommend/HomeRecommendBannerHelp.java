/*
 * Builds an image banner of the recommend tab's slides, appends it to the given layout and hands a
 * tapped slide to AppJumpAction. A new banner is created and added on each init call, so calling
 * init twice for one layout shows two banners.
 */
package com.altebex.game.help.home.recommend;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.altebex.game.R;
import com.altebex.game.base.AppJumpAction;
import com.altebex.game.bean.HomeRecommendBean;
import com.garrario.library.utils.DpUtils;
import com.garrario.library.utils.GlideUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * The recommend tab's slides; a tap goes where the slide's jump action leads.
 */
public class HomeRecommendBannerHelp {

    public void init(Context context, LinearLayout content, List<HomeRecommendBean.SliderBean> list) {
        Banner<HomeRecommendBean.SliderBean, BannerImageAdapter<HomeRecommendBean.SliderBean>> banner = new Banner<>(context);
        // Full width and 150 dp high, converted to pixels for the device, e.g. 450 px at a density
        // of 3.
        banner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtils.dip2px(context, 150)));
        // Added before the adapter is set, so the banner sits in the layout even while its
        // pictures are still loading.
        content.addView(banner);
        banner.setAdapter(new BannerImageAdapter<HomeRecommendBean.SliderBean>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, HomeRecommendBean.SliderBean data, int position, int size) {
                // Each slide's picture is loaded with ic_place_holder shown until it arrives.
                GlideUtils.loadImg(data.getPic(), holder.imageView, R.drawable.ic_place_holder);
            }
        });
        // The context is the tab's activity.
        banner.setOnBannerListener((data, position) -> new AppJumpAction((Activity) context).jumpAction(data));
    }
}
