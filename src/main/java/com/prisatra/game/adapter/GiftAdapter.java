package com.prisatra.game.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisatra.game.R;
import com.prisatra.game.bean.GameDetailsBean;

/**
 * Binds gift card rows with the card name and its content after a label.
 */
public class GiftAdapter extends BaseQuickAdapter<GameDetailsBean.Card, BaseViewHolder> {
    public GiftAdapter(int layoutResId) {
        super(layoutResId);
        // Registering tv_lq routes taps on it to the adapter's child-click listener instead of the
        // row click.
        addChildClickViewIds(R.id.tv_lq);
    }

    @Override
    protected void convert(BaseViewHolder holder, GameDetailsBean.Card data) {
        holder.setText(R.id.tv_cardname,data.getCardname()).setText(R.id.tv_cardcontent,"礼包内容："+data.getCardcontent());
    }
}
