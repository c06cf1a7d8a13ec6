/*
 * Binds a news row by setting its main and secondary title texts from the item, without the colour
 * styling used by the details news list.
 */
package com.prisatra.game.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisatra.game.R;
import com.prisatra.game.bean.GameDetailsBean;

public class GameNewsAdapter extends BaseQuickAdapter<GameDetailsBean.NewsListBean, BaseViewHolder> {
    public GameNewsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameDetailsBean.NewsListBean item) {
        // The same `NewsListBean` type as the details news adapter, so both lists can share one
        // data list.
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_title2, item.getTitle2());
    }


}
