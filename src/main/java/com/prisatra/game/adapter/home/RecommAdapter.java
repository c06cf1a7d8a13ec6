/*
 * Binds recommended home games to rows, with the library's load-more module enabled. Each row
 * shows a rounded picture, name, genre, a recommended tag, and a discount badge when the game is
 * discounted.
 */
package com.prisatra.game.adapter.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.GlideUtils;
import com.prisatra.game.R;
import com.prisatra.game.bean.HomeBean;

public class RecommAdapter extends BaseQuickAdapter<HomeBean.Gamelist2Bean, BaseViewHolder> implements LoadMoreModule {

    public RecommAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, HomeBean.Gamelist2Bean item) {

        ImageView imageView = helper.getView(R.id.iv_img);
        GlideUtils.loadCirleImg(item.getPic() ,imageView,R.drawable.ic_place_holder,10);

        helper.setText(R.id.tv_gamename,item.getGamename())
                .setText(R.id.tv_genre_str,item.getGenre_str());
        if("1".equals(item.getIs_tui())){
            helper.getView(R.id.tv_tui).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tv_tui).setVisibility(View.GONE);
        }

        // The discount is on a ten-point scale. Below 10, the badge shows the raw text plus 折, and
        // the saving as a truncated percent: "8.5" gives 100 - 85 = 15, shown as "-15%". At 10 or
        // above the badge is hidden. A null or non-numeric discount makes parseDouble throw.
        double dis =  Double.parseDouble(item.getDiscount());
        if(dis<10){
            helper.getView(R.id.lin_dis).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_discount,item.getDiscount()+"折");
            helper.setText(R.id.tv_discount2,"-"+(int)(100.0-(dis*10))+"%");
        }else{
            helper.getView(R.id.lin_dis).setVisibility(View.GONE);
        }

    }


}
