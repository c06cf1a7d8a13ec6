/*
 * Binds each OrderMsgBean to a message row, showing its title, content, formatted log time and the
 * remark's game name. It registers the copy and info views so that taps on them reach the
 * activity's child-click listener.
 */
package com.prisatra.game.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisatra.game.R;
import com.prisatra.game.bean.OrderMsgBean;
import com.prisatra.game.utils.TimeUtils;

public class MessageAdapter extends BaseQuickAdapter<OrderMsgBean, BaseViewHolder> {

    public MessageAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.tv_copy_url,R.id.tv_info);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderMsgBean orderMsgBean) {
        // logtime must be a numeric string; it is parsed to a long and formatted as year-month-day
        // hours:minutes:seconds. A null remark leaves the game name empty.
        holder.setText(R.id.tv_msgtitle, orderMsgBean.getMsgtitle())
                .setText(R.id.tv_msgcontent, orderMsgBean.getMsgcontent())
                .setText(R.id.tv_logtime, TimeUtils.getDateToString(Long.parseLong(orderMsgBean.getLogtime()), "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_game_name, orderMsgBean.getRemark() == null ? "" : orderMsgBean.getRemark().getGamename());
        // Rows whose page_type is "5" hide the info view but keep its space. The else branch is
        // needed because a recycled row may still carry the hidden state.
        if ("5".equals(orderMsgBean.getPage_type())) {
            holder.getView(R.id.tv_info).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.tv_info).setVisibility(View.VISIBLE);
        }
    }
}
