/*
 * Renders collected games as rows with name, rating, summary and icon. Each bind also rebuilds a
 * row of rounded genre tags from the '|'-separated genre string.
 */
package com.prisatra.game.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.DpUtils;
import com.garrario.library.utils.GlideUtils;
import com.garrario.library.view.round.RoundTextView;
import com.prisatra.game.R;
import com.prisatra.game.bean.CollectionBean;

public class CollectionAdapter extends BaseQuickAdapter<CollectionBean.GamelistBean, BaseViewHolder>{


    public CollectionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CollectionBean.GamelistBean homeBean) {
        holder.setText(R.id.tv_gamename, homeBean.getGamename())
                .setText(R.id.tv_pingfen, homeBean.getPingfen())
                .setText(R.id.tv_game_summary, homeBean.getGame_summary());

        ImageView img = holder.getView(R.id.iv_gameicon);
        GlideUtils.loadImg(homeBean.getGameicon(), img,R.drawable.ic_place_holder_game);
        LinearLayout linearLayout = holder.getView(R.id.lin_tag);
        // Rows are recycled, so the old tags are removed first; otherwise each rebind would append
        // another set.
        linearLayout.removeAllViews();
        // The bar is escaped because split takes a regex. For example, "RPG | Card" splits into
        // "RPG " and " Card", which are trimmed to "RPG" and "Card".
        String[] split = homeBean.getGenre_str().split("\\|");
        for (String str : split) {
            RoundTextView roundTextView=new RoundTextView(getContext());
            roundTextView.setText(str.trim());
            roundTextView.setTextSize(12);
            roundTextView.setTextColor(Color.parseColor("#808080"));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margin (5 dp right), corner radius (4 dp) and padding (8 by 3 dp) go through dip2px
            // so they scale with screen density.
            layoutParams.setMargins(0,0,DpUtils.dip2px(getContext(),5),0);
            roundTextView.setLayoutParams(layoutParams);
            roundTextView.setBackgroungColor(Color.parseColor("#F6F6F6"));
            roundTextView.setCornerRadius(DpUtils.dip2px(getContext(),4));
            roundTextView.setPadding(DpUtils.dip2px(getContext(),8),DpUtils.dip2px(getContext(),3),DpUtils.dip2px(getContext(),8),DpUtils.dip2px(getContext(),3));
            linearLayout.addView(roundTextView);
        }
    }
}
