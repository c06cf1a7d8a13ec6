/*
 * Binds a finished item row: picture, prefixed title and game name, and its points price. Free
 * items (getFree() equal to 1) show 0 beside the struck-through original price. Other items hide
 * the struck view and show the price.
 */
package com.prisatra.game.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisatra.game.R;
import com.prisatra.game.bean.GameKjBean;
import com.garrario.library.utils.GlideUtils;

public class GameListKjAdapter extends BaseQuickAdapter<GameKjBean, BaseViewHolder> implements LoadMoreModule {
    public GameListKjAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, GameKjBean data) {
        ImageView iv_pic = holder.getView(R.id.iv_pic);
        GlideUtils.loadCirleImg(data.getPic(),iv_pic,R.drawable.zdw_ic_place_holder,10);
        holder.setText(R.id.tv_title,"【成品号】"+data.getTitle()).setText(R.id.tv_gamename, data.getGamename());
        TextView tv_need_integral = holder.getView(R.id.tv_need_integral);
        if (data.getFree()==1){
            tv_need_integral.setVisibility(View.VISIBLE);
            // setFlags overwrites the paint's flags, which is why anti-aliasing is passed again
            // with strike-through.
            tv_need_integral.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_need_integral.setText("/"+data.getNeed_integral()+"积分");
            holder.setText(R.id.tv_free, "0");
        }else {
            tv_need_integral.setVisibility(View.GONE);
            // The price appears as a bare number here, without the points suffix that
            // GameAccountAdapter adds.
            holder.setText(R.id.tv_free, data.getNeed_integral()+"");
        }

    }
}
