/*
 * Binds the recommended entries of the game details to a plain list, each row showing a picture
 * and a title. The picture goes through GlideUtils.loadCirleImg with a placeholder and the value
 * 10; no paging or click targets are set up.
 */
package com.prisatra.game.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisatra.game.R;
import com.prisatra.game.bean.GameDetailsBean;
import com.garrario.library.utils.GlideUtils;

public class RecommendAdapter extends BaseQuickAdapter<GameDetailsBean.ListDTO, BaseViewHolder> {

    public RecommendAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, GameDetailsBean.ListDTO item) {
        ImageView imageView = helper.getView(R.id.iv_pic);
        GlideUtils.loadCirleImg(item.getPic(),imageView,R.drawable.zdw_ic_place_holder,10);
        helper.setText(R.id.tv_title,item.getTitle());
    }
}
