/*
 * Binds refund applications to list rows. Each row shows the game icon, the game name, the
 * platform name in parentheses, the platform username and the application time. The row's status
 * string picks the state label and its colour, and whether a refund or refusal time is shown. All
 * times are parsed from string timestamps and formatted as year-month-day hour:minute.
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
import com.prisatra.game.bean.RefundBean;
import com.prisatra.game.utils.CommonUtils;

public class Refund24AllAdapter extends BaseQuickAdapter<RefundBean, BaseViewHolder> {
    public Refund24AllAdapter(int layoutRes) {
        super(layoutRes);
        addChildClickViewIds(R.id.tv_selecte_game);
    }
    @Override
    protected void convert(BaseViewHolder helper, RefundBean item) {


        TextView tvState = helper.getView(R.id.tv_state);

        TextView tvEndTime = helper.getView(R.id.tv_end_time);

        // Status "1" is pending. The end time is set INVISIBLE rather than GONE, so it still takes
        // its space in the row. A status other than 1, 3 or -1 sets none of these views, leaving
        // whatever the layout or a reused holder already had.
        if("1".equals(item.getStatus())){
            tvState.setVisibility(View.VISIBLE);
            helper.getView(R.id.lin_time).setVisibility(View.VISIBLE);
            tvEndTime.setVisibility(View.INVISIBLE);
            tvState.setText("受理中...");
            tvState.setTextColor(ResCompat.getColor(R.color.c_FF5353));
        }else if("3".equals(item.getStatus())){
            tvState.setVisibility(View.VISIBLE);
            helper.getView(R.id.lin_time).setVisibility(View.VISIBLE);
            tvEndTime.setVisibility(View.VISIBLE);
            tvState.setText("已完成");
            tvState.setTextColor(ResCompat.getColor(R.color.c_9999A8));
            // Long.parseLong throws if the edit time is null or not a whole number; the add time
            // below follows the same rule.
            helper.setText(R.id.tv_end_time,"退款时间："+CommonUtils.formatTimeStamp(Long.parseLong(item.getEdittime()),"yyyy-MM-dd HH:mm"));
        }else if("-1".equals(item.getStatus())){
            tvState.setVisibility(View.VISIBLE);
            helper.getView(R.id.lin_time).setVisibility(View.VISIBLE);
            tvEndTime.setVisibility(View.VISIBLE);
            tvState.setText("拒绝申请");
            tvState.setTextColor(ResCompat.getColor(R.color.c_9999A8));
            helper.setText(R.id.tv_end_time,"拒绝时间："+CommonUtils.formatTimeStamp(Long.parseLong(item.getEdittime()),"yyyy-MM-dd HH:mm"));
        }

        ImageView ivImg =  helper.getView(R.id.iv_gameicon);
        GlideUtils.loadImg(item.getGameicon(), ivImg,R.drawable.ic_place_holder_game);

        // A null platform name shows as "(null)", because string concatenation turns null into
        // that text.
        helper.setText(R.id.tv_gamename,item.getGamename())
                .setText(R.id.tv_platname,"("+item.getPlatname()+")")
        .setText(R.id.tv_plat_username,item.getPlat_username())
        .setText(R.id.tv_start_time,"申请时间："+CommonUtils.formatTimeStamp(Long.parseLong(item.getAddtime()),"yyyy-MM-dd HH:mm"));



    }
}
