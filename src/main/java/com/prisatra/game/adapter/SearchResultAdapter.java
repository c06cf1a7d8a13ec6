package com.prisatra.game.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisatra.game.R;
import com.prisatra.game.bean.GameListForGenerBean;
import com.garrario.library.utils.GlideUtils;

public class SearchResultAdapter extends BaseQuickAdapter<GameListForGenerBean, BaseViewHolder> implements LoadMoreModule {

    public SearchResultAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameListForGenerBean item) {
        ImageView iv_gameicon = helper.getView(R.id.iv_gameicon);
        // No placeholder is passed here, unlike the other game icon lists.
        GlideUtils.loadImg(item.getGameicon(),iv_gameicon);
        helper.setText(R.id.tv_gamename,item.getGamename());
    }


}
