/*
 * Fills a platform picker row with the platform name and its icon, loaded through GlideUtils with
 * the game placeholder drawable as fallback.
 */
package com.prisatra.game.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.GlideUtils;
import com.prisatra.game.R;
import com.prisatra.game.bean.PlatBean;

public class AccountBindSelectePlatformAdapter extends BaseQuickAdapter<PlatBean, BaseViewHolder> {

    public AccountBindSelectePlatformAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, PlatBean platBean) {
        holder.setText(R.id.tv_plat_name, platBean.getPlat_name());
        ImageView view = holder.getView(R.id.iv_plat_icon);
        GlideUtils.loadImg(platBean.getPlat_icon(),view,R.drawable.ic_place_holder_game);
    }
}
