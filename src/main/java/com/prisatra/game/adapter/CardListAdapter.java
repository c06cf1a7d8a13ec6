/*
 * Binds a card list row: the game icon (with the game placeholder), the name and the genre. It
 * implements LoadMoreModule so the hosting screen can page through results.
 */
package com.prisatra.game.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisatra.game.R;
import com.prisatra.game.bean.CardListBean;
import com.garrario.library.utils.GlideUtils;

public class CardListAdapter extends BaseQuickAdapter<CardListBean, BaseViewHolder> implements LoadMoreModule {
    public CardListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CardListBean data) {
        ImageView iv_img = holder.getView(R.id.iv_img);
        GlideUtils.loadImg(data.getGameicon(),iv_img,R.drawable.zdw_ic_place_holder_game);
        holder.setText(R.id.tv_name,data.getGamename());
        holder.setText(R.id.tv_genre,data.getGenre());
    }
}
