/*
 * Binds a "my games" row with icon, name, score and summary, then rebuilds a row of rounded grey
 * genre tags from the pipe-separated genre string.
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
import com.prisatra.game.bean.MyGameBean;

public class MyGameAdapter extends BaseQuickAdapter<MyGameBean, BaseViewHolder> {
    public MyGameAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGameBean item) {
        ImageView iv_gameicon = (ImageView) helper.getView(R.id.iv_gameicon);
        GlideUtils.loadImg(item.getGameicon(),iv_gameicon, R.drawable.ic_place_holder_game);
        helper.setText(R.id.tv_gamename,item.getGamename());
        helper.setText(R.id.tv_pingfen,item.getPingfen());
        helper.setText(R.id.tv_game_summary,item.getGame_summary());
        LinearLayout linearLayout=helper.getView(R.id.lin_tag);
        // Recycled rows still hold the previous game's tags, so they are cleared before new ones
        // are added; without this, tags would pile up on scroll.
        linearLayout.removeAllViews();
        // The pipe is escaped because `split` takes a regex; "Action| RPG" gives "Action" and "
        // RPG", trimmed below. Trailing empty pieces are dropped by `split`, but an empty genre
        // string still yields one empty tag.
        String[]list= item.getGenre_str().split("\\|");
        for(String st:list){
            RoundTextView textView=new RoundTextView(getContext());
            textView.setText(st.trim());
            textView.setTextSize(12);
            textView.setTextColor(Color.parseColor("#808080"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only a right margin of 5dp is set, so tags sit flush on the left with gaps between
            // them.
            params.setMargins(0,0, DpUtils.dip2px(getContext(),5),0);
            textView.setLayoutParams(params);
            textView.setBackgroungColor(Color.parseColor("#F6F6F6"));
            textView.setCornerRadius(DpUtils.dip2px(getContext(),4));
            // Padding is 8dp horizontally and 3dp vertically, converted to pixels for the device
            // density.
            textView.setPadding(DpUtils.dip2px(getContext(),8),DpUtils.dip2px(getContext(),3),DpUtils.dip2px(getContext(),8),DpUtils.dip2px(getContext(),3));
            linearLayout.addView(textView);
        }
    }
}
