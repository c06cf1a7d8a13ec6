/*
 * Binds one game row in a game-details list: name, genre text, score text and icon are set
 * directly, then the score string is turned into a number that picks images for five star slots.
 * The score is read as a 0–10 value where each slot covers two points. An exact even score fills
 * whole slots, and a score strictly between two even numbers adds one `icon_home_start2` image
 * after the filled ones. Rows are recycled by `BaseQuickAdapter`, so every branch sets all five
 * slots.
 */
package com.prisatra.game.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.GlideUtils;
import com.prisatra.game.R;
import com.prisatra.game.bean.GameDetailsBean;

public class GameDetailsListAdapter extends BaseQuickAdapter<GameDetailsBean.GamelistBean, BaseViewHolder> {
    public GameDetailsListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameDetailsBean.GamelistBean item) {
        helper.setText(R.id.tv_gamename, item.getGamename());
        helper.setText(R.id.tv_genre_str, item.getGenre_str());
        helper.setText(R.id.tv_pf, item.getPingfen());
        // The icon loads through `GlideUtils` with the game placeholder drawable, so a recycled
        // row does not keep the previous game's icon while the new one loads.
        ImageView view = (ImageView) helper.getView(R.id.iv_gameicon);
        GlideUtils.loadImg(item.getGameicon(), view, R.drawable.ic_place_holder_game);
        ImageView iv_start1 = (ImageView) helper.getView(R.id.iv_start1);
        ImageView iv_start2 = (ImageView) helper.getView(R.id.iv_start2);
        ImageView iv_start3 = (ImageView) helper.getView(R.id.iv_start3);
        ImageView iv_start4 = (ImageView) helper.getView(R.id.iv_start4);
        ImageView iv_start5 = (ImageView) helper.getView(R.id.iv_start5);

        // `Double.parseDouble` throws `NumberFormatException` for a non-numeric score such as an
        // empty string, so the same text shown in `tv_pf` must hold a plain number.
        Double pf = Double.parseDouble(item.getPingfen());
        // Branches are ordered so each `<` test only sees values above the previous even number;
        // for 5.5 the tests 0, <2, ==2, <4 and ==4 all fail and `pf<6` gives start, start, start2,
        // start3, start3.
        if(pf==0){
            iv_start1.setImageResource(R.mipmap.icon_home_start3);
            iv_start2.setImageResource(R.mipmap.icon_home_start3);
            iv_start3.setImageResource(R.mipmap.icon_home_start3);
            iv_start4.setImageResource(R.mipmap.icon_home_start3);
            iv_start5.setImageResource(R.mipmap.icon_home_start3);
        }else if(pf<2){
            iv_start1.setImageResource(R.mipmap.icon_home_start2);
            iv_start2.setImageResource(R.mipmap.icon_home_start3);
            iv_start3.setImageResource(R.mipmap.icon_home_start3);
            iv_start4.setImageResource(R.mipmap.icon_home_start3);
            iv_start5.setImageResource(R.mipmap.icon_home_start3);
        }else if(pf==2){
            iv_start1.setImageResource(R.mipmap.icon_home_start);
            iv_start2.setImageResource(R.mipmap.icon_home_start3);
            iv_start3.setImageResource(R.mipmap.icon_home_start3);
            iv_start4.setImageResource(R.mipmap.icon_home_start3);
            iv_start5.setImageResource(R.mipmap.icon_home_start3);
        }else if(pf<4){
            iv_start1.setImageResource(R.mipmap.icon_home_start);
            iv_start2.setImageResource(R.mipmap.icon_home_start2);
            iv_start3.setImageResource(R.mipmap.icon_home_start3);
            iv_start4.setImageResource(R.mipmap.icon_home_start3);
            iv_start5.setImageResource(R.mipmap.icon_home_start3);
        }else if(pf==4){
            iv_start1.setImageResource(R.mipmap.icon_home_start);
            iv_start2.setImageResource(R.mipmap.icon_home_start);
            iv_start3.setImageResource(R.mipmap.icon_home_start3);
            iv_start4.setImageResource(R.mipmap.icon_home_start3);
            iv_start5.setImageResource(R.mipmap.icon_home_start3);
        }else if(pf<6){
            iv_start1.setImageResource(R.mipmap.icon_home_start);
            iv_start2.setImageResource(R.mipmap.icon_home_start);
            iv_start3.setImageResource(R.mipmap.icon_home_start2);
            iv_start4.setImageResource(R.mipmap.icon_home_start3);
            iv_start5.setImageResource(R.mipmap.icon_home_start3);
        }else if(pf==6){
            iv_start1.setImageResource(R.mipmap.icon_home_start);
            iv_start2.setImageResource(R.mipmap.icon_home_start);
            iv_start3.setImageResource(R.mipmap.icon_home_start);
            iv_start4.setImageResource(R.mipmap.icon_home_start3);
            iv_start5.setImageResource(R.mipmap.icon_home_start3);
        }else if(pf<8){
            iv_start1.setImageResource(R.mipmap.icon_home_start);
            iv_start2.setImageResource(R.mipmap.icon_home_start);
            iv_start3.setImageResource(R.mipmap.icon_home_start);
            iv_start4.setImageResource(R.mipmap.icon_home_start2);
            iv_start5.setImageResource(R.mipmap.icon_home_start3);
        }else if(pf==8){
            iv_start1.setImageResource(R.mipmap.icon_home_start);
            iv_start2.setImageResource(R.mipmap.icon_home_start);
            iv_start3.setImageResource(R.mipmap.icon_home_start);
            iv_start4.setImageResource(R.mipmap.icon_home_start);
            iv_start5.setImageResource(R.mipmap.icon_home_start3);
        }else if(pf<10){
            iv_start1.setImageResource(R.mipmap.icon_home_start);
            iv_start2.setImageResource(R.mipmap.icon_home_start);
            iv_start3.setImageResource(R.mipmap.icon_home_start);
            iv_start4.setImageResource(R.mipmap.icon_home_start);
            iv_start5.setImageResource(R.mipmap.icon_home_start2);
        }else if(pf==10){
            iv_start1.setImageResource(R.mipmap.icon_home_start);
            iv_start2.setImageResource(R.mipmap.icon_home_start);
            iv_start3.setImageResource(R.mipmap.icon_home_start);
            iv_start4.setImageResource(R.mipmap.icon_home_start);
            iv_start5.setImageResource(R.mipmap.icon_home_start);
        }
    }
}
