/*
 * Shows searched listings in a load-more list, tagging each title with "【成品号】" and showing its
 * game name and points price. When the item is marked free, the price is shown as 0 with the
 * original price crossed out beside it.
 */
package com.prisatra.game.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisatra.game.R;
import com.prisatra.game.bean.GameKjBean;
import com.garrario.library.utils.GlideUtils;

public class SearchCpAdapter extends BaseQuickAdapter<GameKjBean, BaseViewHolder> implements LoadMoreModule {

    public SearchCpAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameKjBean item) {
        ImageView imageView = helper.getView(R.id.iv_pic);
        GlideUtils.loadCirleImg(item.getPic(),imageView, R.drawable.zdw_ic_place_holder,10);
        helper.setText(R.id.tv_title,"【成品号】"+item.getTitle())
                .setText(R.id.tv_gamename,item.getGamename());
        TextView textView = helper.getView(R.id.tv_need_integral);
        // For free==1, tv_free shows "0" and the struck text shows the original price, so
        // need_integral 200 gives "0" and "/200积分"; any other value hides the struck text and
        // shows 200 in tv_free.
        if (item.getFree()==1){
            textView.setVisibility(View.VISIBLE);
            // setFlags replaces every paint flag, so anti-aliasing is set together with
            // strike-through to keep the text smooth.
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            textView.setText("/"+item.getNeed_integral()+"积分");
            helper.setText(R.id.tv_free,"0");
        }else {
            // Hiding the view matters because a recycled row may still show the struck price from
            // a free item.
            textView.setVisibility(View.GONE);
            helper.setText(R.id.tv_free,item.getNeed_integral()+"");
        }

    }
}
