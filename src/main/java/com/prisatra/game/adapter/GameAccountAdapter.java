/*
 * Binds game account rows from one layout with two sections, picked by the item's type string.
 * Type "3" shows the privilege section with the icon, the prefixed name and tag chips built from
 * the title. Type "4" shows the finished section with the picture, the prefixed title and the
 * points price. LoadMoreModule lets the host page the list.
 */
package com.prisatra.game.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisatra.game.R;
import com.prisatra.game.bean.GameAccountBean;
import com.garrario.library.utils.DpUtils;
import com.garrario.library.utils.GlideUtils;
import com.prisatra.game.view.FlowLayout;
import com.garrario.library.view.round.RoundTextView;

public class GameAccountAdapter extends BaseQuickAdapter<GameAccountBean, BaseViewHolder> implements LoadMoreModule {
    public GameAccountAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, GameAccountBean data) {
        // Only "3" and "4" change section visibility; any other type leaves a recycled row with
        // whatever the previous binding set.
        if ("3".equals(data.getType())){//代表特权行
            holder.getView(R.id.lin_fl).setVisibility(View.VISIBLE);
            holder.getView(R.id.lin_kj).setVisibility(View.GONE);
            ImageView iv_gameicon = holder.getView(R.id.iv_gameicon);
            GlideUtils.loadImg(data.getGameicon(), iv_gameicon, R.drawable.zdw_ic_place_holder_game);
            holder.setText(R.id.tv_tq_gamename,"【特权号】"+data.getGamename());
            FlowLayout lin_tag = holder.getView(R.id.lin_tag);
            // Holders are recycled, so old chips must be removed first or they would pile up
            // across bindings.
            lin_tag.removeAllViews();
            if (TextUtils.isEmpty(data.getTitle())){
                return;
            }
            String title = data.getTitle();
            // split takes a regex, so the plus sign is escaped to split on a literal '+'. For
            // example, "VIP+Gift" gives two chips; a trailing '+' adds none, but "A++B" gives an
            // empty chip between A and B.
            String[] split = title.split("\\+");
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int spacingPx = DpUtils.dip2px(getContext(), 5);
            int padding = DpUtils.dip2px(getContext(), 5);
            // At a density of 2, 5dp is 10px, giving 5px above and below each chip and 10px to its
            // right.
            lp.setMargins(0, spacingPx / 2, spacingPx, spacingPx / 2);
            for (String name : split) {
                RoundTextView rtv = new RoundTextView(getContext());
                rtv.setText(name);
                rtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                rtv.setPadding(padding * 2, padding / 2, padding * 2, padding / 2);
                rtv.setCornerRadius(5);
                rtv.setBackgroungColor(Color.parseColor("#FBFBFD"));
                rtv.setTextColor(Color.parseColor("#FF272B"));
                lin_tag.addView(rtv, lp);
            }
        }else if ("4".equals(data.getType())){//代表成品行
            holder.getView(R.id.lin_fl).setVisibility(View.GONE);
            holder.getView(R.id.lin_kj).setVisibility(View.VISIBLE);
            ImageView iv_pic = holder.getView(R.id.iv_pic);
            GlideUtils.loadCirleImg(data.getPic(),iv_pic,R.drawable.zdw_ic_place_holder,10);
            holder.setText(R.id.tv_title,"【成品号】"+data.getTitle()).setText(R.id.tv_cp_gamename, data.getGamename());
            TextView tv_need_integral = holder.getView(R.id.tv_need_integral);
            // Free items show 0 next to the original price, which is struck through and prefixed
            // with '/'. For example, need_integral 50 shows "0" and "/50积分".
            if (data.getFree()==1){
                tv_need_integral.setVisibility(View.VISIBLE);
                // setFlags replaces all paint flags, so anti-aliasing is set again alongside
                // strike-through.
                tv_need_integral.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tv_need_integral.setText("/"+data.getNeed_integral()+"积分");
                holder.setText(R.id.tv_free, "0");
            }else {
                tv_need_integral.setVisibility(View.GONE);
                // Paid items hide the struck price and show the full price with the points suffix.
                holder.setText(R.id.tv_free, data.getNeed_integral()+"积分");
            }

        }
    }
}
