/*
 * Feeds home slider entries into a banner carousel. onCreateHolder builds a bare full-size
 * ImageView for each page, and the ViewHolder keeps that same view as its image. onBindView then
 * loads each entry's picture into it through GlideUtils, with a placeholder drawable.
 */
package com.prisatra.game.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.prisatra.game.R;
import com.prisatra.game.bean.HomeDataBean;
import com.garrario.library.utils.GlideUtils;

import java.util.List;

public class ImageAdapter extends BannerAdapter<HomeDataBean.SliderList, ImageAdapter.ViewHolder> {


    public ImageAdapter(List<HomeDataBean.SliderList> mDatas) {
        super(mDatas);
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP fills the whole page and trims the overflow, so pictures of any aspect ratio
        // leave no empty bands.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return new ViewHolder(imageView);
    }

    @Override
    public void onBindView(ViewHolder holder, HomeDataBean.SliderList data, int position, int size) {
        // The placeholder drawable and the value 15 are handed to GlideUtils.loadCirleImg together
        // with the entry's picture address.
        GlideUtils.loadCirleImg(data.getPic(), holder.img, R.drawable.zdw_ic_place_holder,15);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            // The cast holds because onCreateHolder always passes an ImageView as the item view; a
            // holder built around any other view would throw ClassCastException here.
            img= (ImageView) itemView;
        }
    }
}
