/*
 * Binds each string item as an image source into R.id.image through GlideUtils.loadCirleImg, with
 * the vertical placeholder shown while loading or on failure.
 */
package com.prisatra.game.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisatra.game.R;
import com.garrario.library.utils.GlideUtils;

public class BannerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public BannerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        GlideUtils.loadCirleImg(s, (ImageView) holder.getView(R.id.image), R.drawable.zdw_ic_placeholder_vertical,10);
    }
}
