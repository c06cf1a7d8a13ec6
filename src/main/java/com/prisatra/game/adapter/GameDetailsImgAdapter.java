/*
 * Treats each string in the list as an image URL and loads it through GlideUtils.loadCirleImg,
 * with 15 as the rounding argument and ic_place_holder as the placeholder.
 */
package com.prisatra.game.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.GlideUtils;
import com.prisatra.game.R;

public class GameDetailsImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GameDetailsImgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, String games) {
        ImageView img = holder.getView(R.id.iv_img);
        GlideUtils.loadCirleImg(games, img, R.drawable.ic_place_holder,15);

    }
}
