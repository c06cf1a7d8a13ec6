/*
 * Binds news rows for a game-details screen, setting two title texts and colouring the second
 * title's text and rounded border from the item's own colour string.
 */
package com.prisatra.game.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.view.round.RoundTextView;
import com.prisatra.game.R;
import com.prisatra.game.bean.GameDetailsBean;

public class GameDetailsNewsAdapter extends BaseQuickAdapter<GameDetailsBean.NewsListBean, BaseViewHolder> {
    public GameDetailsNewsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameDetailsBean.NewsListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_title2, item.getTitle2());
        RoundTextView tv_title2 = (RoundTextView) helper.getView(R.id.tv_title2);
        // `Color.parseColor` needs a form such as `#RRGGBB` and throws `IllegalArgumentException`
        // otherwise, so a missing or malformed colour stops the bind; text and border always share
        // the one colour.
        tv_title2.setTextColor(Color.parseColor(item.getColor()));
        tv_title2.setBorderColor(Color.parseColor(item.getColor()));
    }
}
