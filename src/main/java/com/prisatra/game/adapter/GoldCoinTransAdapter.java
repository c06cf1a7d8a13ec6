/*
 * Lists accounts for a coin transfer, showing each platform's icon and the account name prefixed
 * with "账号：", with a transfer button whose clicks go to the adapter's child-click listener.
 */
package com.prisatra.game.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.GlideUtils;
import com.prisatra.game.R;
import com.prisatra.game.bean.AccountRefundBean;

public class GoldCoinTransAdapter extends BaseQuickAdapter<AccountRefundBean, BaseViewHolder> {
    public GoldCoinTransAdapter(int layoutResId) {
        super(layoutResId);
        // Only `tv_transfer` is registered, so clicks on the icon or name are not reported as
        // child clicks.
        addChildClickViewIds(R.id.tv_transfer);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountRefundBean item) {
        ImageView iv_plat_icon = helper.getView(R.id.iv_plat_icon);
        GlideUtils.loadImg(item.getPlat_icon(),iv_plat_icon, R.drawable.ic_place_holder_game);
        helper.setText(R.id.tv_plat_username, "账号："+item.getPlat_username());
    }



}
