/*
 * Binds gold-coin transfer records, showing the add time as a full date with seconds, the amount,
 * and a status remark.
 */
package com.prisatra.game.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisatra.game.R;
import com.prisatra.game.bean.GoldCoinTransRecorBean;
import com.prisatra.game.utils.CommonUtils;

public class TransferRecordAdapter extends BaseQuickAdapter<GoldCoinTransRecorBean, BaseViewHolder> {
    public TransferRecordAdapter(int layoutRes) {
        super(layoutRes);
    }
    @Override
    protected void convert(BaseViewHolder helper, GoldCoinTransRecorBean item) {
        helper.setText(R.id.tv_logtime,CommonUtils.formatTimeStamp(Long.parseLong(item.getAddtime()), "yyyy-MM-dd HH:mm:ss"))
        .setText(R.id.tv_jiapingtaibi,item.getAmout());
        // Statuses "1" and "2" both read as in progress. Any status not listed here leaves the
        // remark that the layout or a reused holder already held.
        if("1".equals(item.getStatus())||"2".equals(item.getStatus())){
            helper.setText(R.id.tv_remark,"转移中");
        }else if("3".equals(item.getStatus())){
            helper.setText(R.id.tv_remark,"转移成功");
        }else if("-1".equals(item.getStatus())){
            helper.setText(R.id.tv_remark,"转移失败");
        }

    }
}
