/*
 * Binds home navigation entries to rows, loading each picture with the game placeholder and using
 * the entry title as the row label.
 */
package com.prisatra.game.adapter.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.GlideUtils;
import com.prisatra.game.R;
import com.prisatra.game.bean.HomeBean;

public class NaviAdapter extends BaseQuickAdapter<HomeBean.TutuiListBean, BaseViewHolder> {


    public NaviAdapter(int layoutRes) {
        super(layoutRes);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.TutuiListBean item) {

        ImageView imageView = helper.getView(R.id.iv_img);
        // Uses the game-sized placeholder, not the plain one used for home covers.
        GlideUtils.loadImg(item.getPic() ,imageView,R.drawable.ic_place_holder_game);
        helper.setText(R.id.tv_name,item.getTitle());

    }
}
