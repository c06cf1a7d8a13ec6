/*
 * Lists game genre names and marks only the first row with the hot badge.
 */
package com.prisatra.game.adapter.classific;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisatra.game.R;
import com.prisatra.game.bean.ClassificBean;

public class HotAdapter extends BaseQuickAdapter<ClassificBean.GenrelistBean, BaseViewHolder> {


    public HotAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassificBean.GenrelistBean item) {

        helper.setText(R.id.tv_genre_name,item.getGenre_name());
        // Both branches are needed because holders are reused: a recycled row that once sat at
        // position 0 would otherwise keep its badge.
        if(helper.getLayoutPosition()==0){
            helper.getView(R.id.iv_hot).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.iv_hot).setVisibility(View.GONE);
        }

    }
}
