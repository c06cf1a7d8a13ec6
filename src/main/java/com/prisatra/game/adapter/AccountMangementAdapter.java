/*
 * Shows bound accounts as rows of platform name and account name. The unbind button is registered
 * for child clicks, so the host handles unbinding for each row.
 */
package com.prisatra.game.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisatra.game.R;
import com.prisatra.game.bean.AccountRefundBean;

public class AccountMangementAdapter extends BaseQuickAdapter<AccountRefundBean, BaseViewHolder> {

    public AccountMangementAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.tv_unbind);
    }

    @Override
    protected void convert(BaseViewHolder holder, AccountRefundBean accountRefundBean) {
        holder.setText(R.id.tv_platname,accountRefundBean.getPlatname())
                .setText(R.id.tv_plat_username,accountRefundBean.getPlat_username());
    }

}
