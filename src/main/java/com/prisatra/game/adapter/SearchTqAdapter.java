/*
 * Lists games in a load-more search with icon, name and genre, plus a row of tag chips built from
 * the title. convert clears the FlowLayout, returns early when the title is empty, and otherwise
 * splits the title on "+". It adds one styled RoundTextView per piece, and all chips share a
 * single margin object.
 */
package com.prisatra.game.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisatra.game.R;
import com.prisatra.game.bean.GameFlBean;
import com.garrario.library.utils.DpUtils;
import com.garrario.library.utils.GlideUtils;
import com.prisatra.game.view.FlowLayout;
import com.garrario.library.view.round.RoundTextView;

public class SearchTqAdapter extends BaseQuickAdapter<GameFlBean, BaseViewHolder> implements LoadMoreModule {

    public SearchTqAdapter(int layoutResId) {
        super(layoutResId);

    }
    @Override
    protected void convert(BaseViewHolder helper, GameFlBean item) {
        ImageView ivGameIcon =  helper.getView(R.id.iv_gameicon);
        GlideUtils.loadImg(item.getGameicon(),ivGameIcon,R.drawable.zdw_ic_place_holder_game);
        helper.setText(R.id.iv_gamename, item.getGamename())
                .setText(R.id.tv_genre,item.getGenre());
        FlowLayout flowLayout = helper.getView(R.id.lin_tag);
        // Rows are recycled, so clearing first keeps the previous item's chips from piling up; it
        // also leaves an empty-title row with no chips.
        flowLayout.removeAllViews();
        if (TextUtils.isEmpty(item.getTitle())){
            return;
        }
        // split takes a regular expression, so "+" is escaped; "首充+返利" gives two chips. Trailing
        // empty pieces are dropped, but "a++b" still yields an empty chip in the middle.
        String[] strings = item.getTitle().split("\\+");

        // One params instance is passed to every addView of this row, so each chip gets the same
        // margins.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int space = DpUtils.dip2px(getContext(), 5);
        int pSpace = DpUtils.dip2px(getContext(), 5);
        // With 5dp as space, chips get no left margin, a 5dp right gap, and half of that in pixels
        // (integer division) above and below.
        layoutParams.setMargins(0, space / 2, space, space / 2);
        for (String  text:strings){
            RoundTextView roundTextView = new RoundTextView(getContext());
            roundTextView.setText(text);
            roundTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10);
            // Padding is 10dp left and right and half of 5dp in pixels top and bottom.
            roundTextView.setPadding(pSpace * 2, pSpace / 2, pSpace * 2, pSpace / 2);
            roundTextView.setCornerRadius(5);
            roundTextView.setBackgroungColor(Color.parseColor("#FBFBFD"));
            roundTextView.setTextColor(Color.parseColor("#FF272B"));
            flowLayout.addView(roundTextView,layoutParams);
        }
    }
}
