/*
 * Binds genre chips in a filter popup, drawing the chip whose genre id equals the stored selection
 * in red with white text and every other chip in light grey with dark text.
 */
package com.prisatra.game.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.ResCompat;
import com.garrario.library.view.round.RoundTextView;
import com.prisatra.game.R;
import com.prisatra.game.bean.GameGenreBean;

public class PopGameClassificAdapter extends BaseQuickAdapter<GameGenreBean, BaseViewHolder> {
    public PopGameClassificAdapter(int layoutResId) {
        super(layoutResId);
    }
    /**
     * An empty id means no selection, so every chip is drawn unselected.
     */
    private String genreId = "";

    /**
     * Only stores the id; chips already on screen change colour only after they are rebound, for
     * example by a `notifyDataSetChanged` call from the caller.
     */
    public void setSelectedId(String id){
        this.genreId = id;
    }

    @Override
    protected void convert(BaseViewHolder helper, GameGenreBean item) {
        RoundTextView tv_item =  helper.getView(R.id.tv_item);
        // The empty check keeps an item with an empty `genre_id` from matching the no-selection
        // state.
        if(!TextUtils.isEmpty(genreId)&&genreId.equals(item.getGenre_id())){
            tv_item.setBackgroungColor(ResCompat.getColor(R.color.c_FF5353));
            tv_item.setTextColor(ResCompat.getColor(R.color.white));
        }else{
            tv_item.setBackgroungColor(ResCompat.getColor(R.color.c_F5F7FB));
            tv_item.setTextColor(ResCompat.getColor(R.color.c_252534));
        }
        helper.setText(R.id.tv_item,item.getGenre_name());
    }


}
