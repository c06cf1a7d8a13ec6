/*
 * Shows each search-result game by setting only its name text; the row layout comes from the
 * constructor, and no click targets are registered here.
 */
package com.prisatra.game.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisatra.game.R;
import com.prisatra.game.bean.HomeBean;

public class SearchAdapter  extends BaseQuickAdapter<HomeBean.Gamelist2Bean, BaseViewHolder> {
    public SearchAdapter(int layoutRes) {
        super(layoutRes);
    }
    @Override
    protected void convert(BaseViewHolder helper, HomeBean.Gamelist2Bean item) {
        helper.setText(R.id.tv_gamename,item.getGamename());
    }
}
