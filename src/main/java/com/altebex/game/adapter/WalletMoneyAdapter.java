/*
 * Lists preset top-up amounts as "<n>元" tiles and tints the tile whose layout position equals
 * selectedPosition. setSelectedPosition redraws the whole list, so the old choice loses its tint
 * as the new one gains it.
 */
package com.altebex.game.adapter;

import com.altebex.game.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.ResCompat;

/**
 * Preset top-up amounts (yuan); the one at selectedPosition (-1 for none) is drawn as chosen.
 */
public class WalletMoneyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * -1 matches no row, so no tile is tinted until a choice is made.
     */
    private int selectedPosition = -1;

    public WalletMoneyAdapter(int layoutResId) {
        super(layoutResId);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, String money) {
        holder.setText(R.id.tv_money, money + "元")
                .setBackgroundColor(R.id.tv_money, ResCompat.getColor(holder.getLayoutPosition() == selectedPosition ? R.color.c_FFEEE6 : R.color.c_fa));
    }
}
