/*
 * Binds account-binding records to list rows showing the platform name, account name, bound time
 * and verification status text. A trailing icon appears only for status "3".
 */
package com.prisatra.game.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.DpUtils;
import com.prisatra.game.R;
import com.prisatra.game.bean.AccountRefundBean;
import com.prisatra.game.utils.CommonUtils;

public class AccountBindRecordAdapter extends BaseQuickAdapter<AccountRefundBean, BaseViewHolder> {

    public AccountBindRecordAdapter(int layoutResId) {
        super(layoutResId);
        // Registers the status area for child clicks, so the host can react when a record's state
        // is tapped.
        addChildClickViewIds(R.id.lin_state);
    }

    @Override
    protected void convert(BaseViewHolder holder, AccountRefundBean accountRefundBean) {
        TextView tv_state = holder.getView(R.id.tv_state);
        Drawable drawable = getContext().getResources().getDrawable(R.mipmap.icon_account_bind_down);
        // setCompoundDrawables draws with the drawable's own bounds, so those bounds are set to
        // its minimum size first; without them the icon would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        holder.setText(R.id.tv_platname,accountRefundBean.getPlatname())
                .setText(R.id.tv_plat_username,accountRefundBean.getPlat_username())
                .setText(R.id.tv_bound_time, CommonUtils.formatTimeStamp(Long.parseLong(accountRefundBean.getBound_time()),"yyyy-MM-dd HH:mm:ss"));
        if ("1".equals(accountRefundBean.getStatus())) {
            tv_state.setText("验证中");
            // Statuses 1 and 2 clear the drawables because a recycled row may still carry the icon
            // from a status 3 row.
            tv_state.setCompoundDrawables(null, null,null,null);
        }else if ("2".equals(accountRefundBean.getStatus())) {
            tv_state.setText("验证通过");
            tv_state.setCompoundDrawables(null, null,null,null);
        }else if ("3".equals(accountRefundBean.getStatus())) {
            tv_state.setText("未通过验证");
            tv_state.setCompoundDrawables(null,null, drawable,null);
            tv_state.setCompoundDrawablePadding(DpUtils.dip2px(getContext(),6));
        }
    }

}
