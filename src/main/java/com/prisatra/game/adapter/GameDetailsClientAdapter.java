/*
 * Lists a game's clients with platform name, icon and a discount label that is hidden when the
 * discount equals 10.
 */
package com.prisatra.game.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.GlideUtils;
import com.prisatra.game.R;
import com.prisatra.game.bean.GameDetailsBean;

//游戏详情
public class GameDetailsClientAdapter extends BaseQuickAdapter<GameDetailsBean.GameclientslistBean, BaseViewHolder> {

    public GameDetailsClientAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, GameDetailsBean.GameclientslistBean gameclientslistBean) {
        holder.setText(R.id.tv_platname,gameclientslistBean.getPlatname());
        ImageView img = holder.getView(R.id.iv_plat_icon);
        GlideUtils.loadImg(gameclientslistBean.getPlat_icon(), img,R.drawable.ic_place_holder_game);
        // The discount text must parse as a number. Since it is compared as a double, "10" and
        // "10.0" both hide the label, while "8.5" shows "8.5折".
        if (Double.parseDouble(gameclientslistBean.getDiscount())==10){
            holder.getView(R.id.tv_discount).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.tv_discount).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_discount,gameclientslistBean.getDiscount()+"折");
        }
    }
}
