/*
 * Binds refund-account rows, showing each AccountRefundBean's platform name, platform username and
 * icon. A display mode fixed at construction picks one layout variant for every row. Mode 1 shows
 * the select-game button and hides the state and time. Mode 2 shows an in-progress state in red,
 * with the end time hidden but still taking space. Mode 3 shows a completed state in grey, with
 * the end time visible.
 */
package com.prisatra.game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.GlideUtils;
import com.garrario.library.utils.ResCompat;
import com.prisatra.game.R;
import com.prisatra.game.bean.AccountRefundBean;

public class Refund24Adapter  extends BaseQuickAdapter<AccountRefundBean, BaseViewHolder> {

    /**
     * Display mode, 1 unless the constructor sets another value. Values other than 1, 2 or 3
     * change no visibility, so rows keep the layout's defaults.
     */
    private int type=1;
    public Refund24Adapter(int layoutRes,int type) {
        super(layoutRes);
        this.type = type;
        // Registers the select-game text as a child click target, so the base adapter forwards its
        // taps to whatever child click listener is attached.
        addChildClickViewIds(R.id.tv_selecte_game);
    }
    @Override
    protected void convert(BaseViewHolder helper, AccountRefundBean item) {
        TextView tvState = helper.getView(R.id.tv_state);
        TextView tvSelectGame = helper.getView(R.id.tv_selecte_game);
        TextView tvEndTime = helper.getView(R.id.tv_end_time);
        if(type==1){
            tvState.setVisibility(View.GONE);
            tvSelectGame.setVisibility(View.VISIBLE);
            helper.getView(R.id.view_line).setVisibility(View.GONE);
            helper.getView(R.id.lin_time).setVisibility(View.GONE);
        }else if(type==2){
            tvState.setVisibility(View.VISIBLE);
            tvSelectGame.setVisibility(View.GONE);
            helper.getView(R.id.view_line).setVisibility(View.VISIBLE);
            helper.getView(R.id.lin_time).setVisibility(View.VISIBLE);
            tvEndTime.setVisibility(View.INVISIBLE);
            tvState.setText("受理中...");
            tvState.setTextColor(ResCompat.getColor(R.color.c_FF5353));
        }else if(type==3){
            tvState.setVisibility(View.VISIBLE);
            tvSelectGame.setVisibility(View.GONE);
            helper.getView(R.id.view_line).setVisibility(View.VISIBLE);
            helper.getView(R.id.lin_time).setVisibility(View.VISIBLE);
            tvEndTime.setVisibility(View.VISIBLE);
            tvState.setText("已完成");
            tvState.setTextColor(ResCompat.getColor(R.color.c_9999A8));
        }

        helper.setText(R.id.tv_platname,item.getPlatname())
        .setText(R.id.tv_plat_username,item.getPlat_username());
        ImageView ivImg =  helper.getView(R.id.iv_plat_icon);
        GlideUtils.loadImg(item.getPlat_icon(), ivImg,R.drawable.ic_place_holder_game);

    }
}
