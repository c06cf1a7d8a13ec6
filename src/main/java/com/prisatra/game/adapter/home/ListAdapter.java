/*
 * Binds featured home-page games to rows with a rounded cover, name, genre text, summary, score,
 * recommended tag and a five-star rating. The score string is read as a number from 0 to 10, and
 * each star covers two points. Covers load with no memory or disk caching, so each bind fetches
 * the picture again.
 */
package com.prisatra.game.adapter.home;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.DpUtils;
import com.prisatra.game.CornerTransform;
import com.prisatra.game.R;
import com.prisatra.game.bean.HomeBean;

public class ListAdapter extends BaseQuickAdapter<HomeBean.Gamelist1Bean, BaseViewHolder> {


    public ListAdapter(int layoutRes) {
        super(layoutRes);
    }

    /**
     * Only delegates to the base adapter, so item ids are the ones BaseQuickAdapter gives.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.Gamelist1Bean item) {

        ImageView imageView = helper.getView(R.id.iv_img);
        // A new transform is built on every bind, and the 10 dp radius is converted to pixels for
        // the current screen density.
        CornerTransform cornerTransform = new CornerTransform(getContext(),DpUtils.dip2px(getContext(),10)); //圆角大小
        cornerTransform.setExceptCorner(false,false,true,true); //设置那边不需要圆角
        // With both caches skipped, the image loads anew each time a row is bound or rebound, and
        // the placeholder shows until it arrives.
        Glide.with(getContext())
                .load(item.getPic())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.ic_place_holder)
                .transform(cornerTransform)
                .into(imageView);

        helper.setText(R.id.tv_gamename,item.getGamename())
                .setText(R.id.tv_genre_str,item.getGenre_str())
                .setText(R.id.tv_game_summary,item.getGame_summary())
                .setText(R.id.tv_pingfen,item.getPingfen());
        // Only the exact string "1" shows the recommended tag; the else branch hides it again on
        // reused holders.
        if("1".equals(item.getIs_tui())){
            helper.getView(R.id.tv_tui).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tv_tui).setVisibility(View.GONE);
        }

        //0,2.4.6.8.10

        ImageView start1 = helper.getView(R.id.iv_start1);
        ImageView start2 = helper.getView(R.id.iv_start2);
        ImageView start3 = helper.getView(R.id.iv_start3);
        ImageView start4 = helper.getView(R.id.iv_start4);
        ImageView start5 = helper.getView(R.id.iv_start5);
        // Double.parseDouble throws on a null or non-numeric score. At an even score k (2, 4, 6, 8
        // or 10), stars 1 to k/2 get icon_home_start. A score strictly between two even steps
        // gives the next star icon_home_start2, and the remaining stars get icon_home_start3. For
        // example, 5.0 falls in the num<6 branch: stars 1 and 2 get start, star 3 gets start2, and
        // stars 4 and 5 get start3.
        Double num = Double.parseDouble(item.getPingfen());
        // Checks run in ascending order, so each "<" test only sees scores above the previous
        // step. A negative score lands in num<2. A score above 10, or NaN, matches no branch and
        // leaves the stars as the holder last had them.
        if(num==0){
            start1.setImageResource(R.mipmap.icon_home_start3);
            start2.setImageResource(R.mipmap.icon_home_start3);
            start3.setImageResource(R.mipmap.icon_home_start3);
            start4.setImageResource(R.mipmap.icon_home_start3);
            start5.setImageResource(R.mipmap.icon_home_start3);
        }else if(num<2){
            start1.setImageResource(R.mipmap.icon_home_start2);
            start2.setImageResource(R.mipmap.icon_home_start3);
            start3.setImageResource(R.mipmap.icon_home_start3);
            start4.setImageResource(R.mipmap.icon_home_start3);
            start5.setImageResource(R.mipmap.icon_home_start3);
        }else if(num==2){
            start1.setImageResource(R.mipmap.icon_home_start);
            start2.setImageResource(R.mipmap.icon_home_start3);
            start3.setImageResource(R.mipmap.icon_home_start3);
            start4.setImageResource(R.mipmap.icon_home_start3);
            start5.setImageResource(R.mipmap.icon_home_start3);
        }else if(num<4){
            start1.setImageResource(R.mipmap.icon_home_start);
            start2.setImageResource(R.mipmap.icon_home_start2);
            start3.setImageResource(R.mipmap.icon_home_start3);
            start4.setImageResource(R.mipmap.icon_home_start3);
            start5.setImageResource(R.mipmap.icon_home_start3);
        }else if(num==4){
            start1.setImageResource(R.mipmap.icon_home_start);
            start2.setImageResource(R.mipmap.icon_home_start);
            start3.setImageResource(R.mipmap.icon_home_start3);
            start4.setImageResource(R.mipmap.icon_home_start3);
            start5.setImageResource(R.mipmap.icon_home_start3);
        }else if(num<6){
            start1.setImageResource(R.mipmap.icon_home_start);
            start2.setImageResource(R.mipmap.icon_home_start);
            start3.setImageResource(R.mipmap.icon_home_start2);
            start4.setImageResource(R.mipmap.icon_home_start3);
            start5.setImageResource(R.mipmap.icon_home_start3);
        }else if(num==6){
            start1.setImageResource(R.mipmap.icon_home_start);
            start2.setImageResource(R.mipmap.icon_home_start);
            start3.setImageResource(R.mipmap.icon_home_start);
            start4.setImageResource(R.mipmap.icon_home_start3);
            start5.setImageResource(R.mipmap.icon_home_start3);
        }else if(num<8){
            start1.setImageResource(R.mipmap.icon_home_start);
            start2.setImageResource(R.mipmap.icon_home_start);
            start3.setImageResource(R.mipmap.icon_home_start);
            start4.setImageResource(R.mipmap.icon_home_start2);
            start5.setImageResource(R.mipmap.icon_home_start3);
        }else if(num==8){
            start1.setImageResource(R.mipmap.icon_home_start);
            start2.setImageResource(R.mipmap.icon_home_start);
            start3.setImageResource(R.mipmap.icon_home_start);
            start4.setImageResource(R.mipmap.icon_home_start);
            start5.setImageResource(R.mipmap.icon_home_start3);
        }else if(num<10){
            start1.setImageResource(R.mipmap.icon_home_start);
            start2.setImageResource(R.mipmap.icon_home_start);
            start3.setImageResource(R.mipmap.icon_home_start);
            start4.setImageResource(R.mipmap.icon_home_start);
            start5.setImageResource(R.mipmap.icon_home_start2);
        }else if(num==10){
            start1.setImageResource(R.mipmap.icon_home_start);
            start2.setImageResource(R.mipmap.icon_home_start);
            start3.setImageResource(R.mipmap.icon_home_start);
            start4.setImageResource(R.mipmap.icon_home_start);
            start5.setImageResource(R.mipmap.icon_home_start);
        }

    }
}
