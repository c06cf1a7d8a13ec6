/*
 * Shows one row per points record in a list that supports load-more paging. Each row has a
 * formatted timestamp and a remark, and positive amounts get a plus sign.
 */
package com.prisatra.game.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisatra.game.R;
import com.prisatra.game.bean.IntegralDetaileBean;
import com.prisatra.game.utils.TimeUtils;

public class IntegralDetaileAdapter extends BaseQuickAdapter<IntegralDetaileBean, BaseViewHolder> implements LoadMoreModule {

    public IntegralDetaileAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralDetaileBean item) {
        // add_time is a numeric string parsed with Long.parseLong, so a null or non-numeric value
        // throws NumberFormatException while binding.
        helper.setText(R.id.tv_time, TimeUtils.getDateToString(Long.parseLong(item.getAdd_time()),"yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_remark,item.getRemark());
        // Only amounts above zero get the prefix, so "5" shows "+5" while "-3" and "0" show as
        // given; getAmount must parse as a double.
        if (Double.parseDouble(item.getAmount())>0) {
            helper.setText(R.id.amount,"+"+item.getAmount());
        }else {
            helper.setText(R.id.amount,item.getAmount());
        }
    }


}
