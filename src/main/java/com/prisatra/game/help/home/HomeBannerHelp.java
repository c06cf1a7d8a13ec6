/*
 * Inflates a banner carousel section, appends it to a host container and fills it with slider
 * entries. Tapping a slide turns that entry into JSON and hands it to the app's jump handler. The
 * constructor only stores the context, container and list, and nothing is built until init runs;
 * each call to init inflates and appends another copy. The context is cast to both LifecycleOwner
 * and Activity, so it must be an Activity that implements LifecycleOwner.
 */
package com.prisatra.game.help.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.garrario.library.utils.ResCompat;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.prisatra.game.R;
import com.prisatra.game.adapter.ImageAdapter;
import com.prisatra.game.bean.HomeDataBean;
import com.prisatra.game.help.AppJumpAction;
import com.garrario.library.utils.DpUtils;

import java.util.List;

public class HomeBannerHelp {

    private Context mContext;
    private ViewGroup mViewGroup;
    private List<HomeDataBean.SliderList> lists;
    private View viewContent;
    private Banner banner;
    private ImageAdapter adapter;


    public HomeBannerHelp(Context mContext, ViewGroup mViewGroup, List<HomeDataBean.SliderList> lists) {
        this.mContext = mContext;
        this.mViewGroup=mViewGroup;
        this.lists=lists;
    }

    public void init() {
        onCreate();
    }


    private void onCreate() {
        // The view is inflated with a null root, so its layout params are replaced below.
        // Inflation runs even when the container then turns out to be null.
        viewContent = LayoutInflater.from(mContext).inflate( R.layout.zdw_layout_home_banner, null);
        if (mViewGroup == null)
            return;
        if (viewContent == null)
            return;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Sets 10dp margins on the left, top and right and none at the bottom, the same spacing
        // every home section here uses.
        layoutParams.setMargins(DpUtils.dip2px(mContext, 10), DpUtils.dip2px(mContext, 10), DpUtils.dip2px(mContext, 10), DpUtils.dip2px(mContext, 0));
        viewContent.setLayoutParams(layoutParams);
        mViewGroup.addView(viewContent);
        banner = viewContent.findViewById(R.id.banner);
        adapter=new ImageAdapter(lists);
        banner.setAdapter(adapter);
        // Ties the banner to the host's lifecycle; a context that is not a LifecycleOwner throws
        // ClassCastException here.
        banner.addBannerLifecycleObserver((LifecycleOwner) mContext);
        banner.setIndicator(new RectangleIndicator(mContext));
        banner.setIndicatorSelectedColor(ResCompat.getColor(R.color.white));
        banner.setIndicatorNormalColor(ResCompat.getColor(R.color.white));
        banner.setIndicatorHeight(DpUtils.dip2px(mContext,5));
        banner.setIndicatorWidth(DpUtils.dip2px(mContext,9),DpUtils.dip2px(mContext,5));
        banner.setIndicatorRadius(DpUtils.dip2px(mContext,3));
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                AppJumpAction jumpAction=new AppJumpAction((Activity) mContext);
                Gson gson=new Gson();
                // position indexes the same list that was given to ImageAdapter, so that list must
                // stay unchanged between setup and the tap.
                jumpAction.jumpAction(gson.toJson(lists.get(position)));
            }
        });
    }


}
