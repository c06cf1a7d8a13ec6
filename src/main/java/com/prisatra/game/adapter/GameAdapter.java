/*
 * Binds a game row with the icon (falling back to the game placeholder) and the game name. It
 * implements LoadMoreModule so the hosting list can load further pages.
 */
package com.prisatra.game.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisatra.game.R;
import com.prisatra.game.bean.GameListForGenerBean;
import com.garrario.library.utils.GlideUtils;

public class GameAdapter extends BaseQuickAdapter<GameListForGenerBean, BaseViewHolder> implements LoadMoreModule {
    public GameAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, GameListForGenerBean data) {
        ImageView iv_gameicon = holder.getView(R.id.iv_gameicon);
        GlideUtils.loadImg(data.getGameicon(),iv_gameicon,R.drawable.zdw_ic_place_holder_game);
        holder.setText(R.id.tv_gamename,data.getGamename());
    }
}
