/*
 * Binds gold-coin record rows: a formatted log time, the amount text and a remark.
 */
package com.prisatra.game.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisatra.game.R;
import com.prisatra.game.bean.GoldRecordBean;
import com.prisatra.game.utils.CommonUtils;

public class GoldCoinDetailsAdapter extends BaseQuickAdapter<GoldRecordBean, BaseViewHolder> {
    public GoldCoinDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoldRecordBean item) {
        // `logtime` is a numeric string; `Long.parseLong` throws `NumberFormatException` for empty
        // or non-digit text before `CommonUtils.formatTimeStamp` renders it as "yyyy-MM-dd
        // HH:mm:ss".
        helper.setText(R.id.tv_logtime, CommonUtils.formatTimeStamp(Long.parseLong(item.getLogtime()),"yyyy-MM-dd HH:mm:ss"));
        helper.setText(R.id.tv_jiapingtaibi, item.getJiapingtaibi());
        helper.setText(R.id.tv_remark, item.getRemark());
    }
}
