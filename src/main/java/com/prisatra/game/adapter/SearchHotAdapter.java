/*
 * Binds hot-search game entries to rows, loading each game's icon with the game placeholder and
 * setting the game name.
 */
package com.prisatra.game.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.GlideUtils;
import com.prisatra.game.R;
import com.prisatra.game.bean.SearchHotBean;

public class SearchHotAdapter extends BaseQuickAdapter<SearchHotBean, BaseViewHolder> {
    public SearchHotAdapter(int layoutRes) {
        super(layoutRes);
    }
    @Override
    protected void convert(BaseViewHolder helper, SearchHotBean item) {

        ImageView ivImg =  helper.getView(R.id.iv_gameicon);
        // The placeholder fills the icon view until the image loads.
        GlideUtils.loadImg(item.getGameicon(), ivImg,R.drawable.ic_place_holder_game);

        helper.setText(R.id.tv_gamename,item.getGamename());
    }
}
