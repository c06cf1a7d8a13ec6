/*
 * Shows each game client's platform name and its two rebate rates, each as the raw value with a
 * percent sign appended, so 5 appears as "5%".
 */
package com.prisatra.game.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisatra.game.R;
import com.prisatra.game.bean.GameDetailsBean;

//游戏详情返利
public class GameDetailsBlAdapter extends BaseQuickAdapter<GameDetailsBean.GameclientslistBean, BaseViewHolder> {

    public GameDetailsBlAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, GameDetailsBean.GameclientslistBean gameclientslistBean) {
        holder.setText(R.id.tv_jb,gameclientslistBean.getTui_qianbao()+"%")
                .setText(R.id.tv_xj,gameclientslistBean.getTui_xianjin()+"%")
                .setText(R.id.tv_name,gameclientslistBean.getPlatname());

    }
}
