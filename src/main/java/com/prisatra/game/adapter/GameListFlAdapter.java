/*
 * Binds a privilege game row: icon, name and genre, plus a row of tag chips in a FlowLayout. The
 * chips come from the title split on '+'. The chip styling matches the privilege section of
 * GameAccountAdapter.
 */
package com.prisatra.game.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisatra.game.R;
import com.prisatra.game.bean.GameFlBean;
import com.garrario.library.utils.DpUtils;
import com.garrario.library.utils.GlideUtils;
import com.prisatra.game.view.FlowLayout;
import com.garrario.library.view.round.RoundTextView;

public class  GameListFlAdapter extends BaseQuickAdapter<GameFlBean, BaseViewHolder> implements LoadMoreModule {
    public GameListFlAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, GameFlBean data) {
        ImageView iv_gameicon = holder.getView(R.id.iv_gameicon);
        GlideUtils.loadImg(data.getGameicon(),iv_gameicon,R.drawable.zdw_ic_place_holder_game);
        holder.setText(R.id.iv_gamename,data.getGamename()).setText(R.id.tv_genre,data.getGenre());
        FlowLayout lin_tag = holder.getView(R.id.lin_tag);
        // Clearing comes before the empty-title return, so a recycled row never keeps chips from
        // an earlier item.
        lin_tag.removeAllViews();
        if (TextUtils.isEmpty(data.getTitle())){
            return;
        }
        String title = data.getTitle();
        // The plus is escaped because split treats its argument as a regex. For example, "A+B+C"
        // yields three chips.
        String[] split = title.split("\\+");
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int spacingPx = DpUtils.dip2px(getContext(), 5);
        int padding = DpUtils.dip2px(getContext(), 5);
        lp.setMargins(0, spacingPx / 2, spacingPx, spacingPx / 2);
        for (String name : split) {
            RoundTextView rtv_tag = new RoundTextView(getContext());
            rtv_tag.setText(name);
            rtv_tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            // Horizontal padding is twice the vertical: at a density of 2, 20px at each side and
            // 5px at top and bottom.
            rtv_tag.setPadding(padding * 2, padding / 2, padding * 2, padding / 2);
            rtv_tag.setCornerRadius(5);
            rtv_tag.setBackgroungColor(Color.parseColor("#FBFBFD"));
            rtv_tag.setTextColor(Color.parseColor("#FF272B"));
            lin_tag.addView(rtv_tag, lp);
        }
    }
}
