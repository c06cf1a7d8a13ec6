/*
 * Draws a sign-in calendar where each Integer item is that day's points reward and its position is
 * the day number minus one. signDay and signState come from the constructor or setSigninData.
 * setSigninData only stores the values, so rows change only after the list is redrawn.
 */
package com.prisatra.game.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisatra.game.R;

public class SigninAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * Compared with each row position: rows at positions below it are drawn as signed.
     */
    private int signDay;
    private int signState;
    public SigninAdapter(int layoutResId, int signDay,int signState) {
        super(layoutResId);
        this.signDay = signDay;
        this.signState = signState;
    }

    public void setSigninData(int signDay, int signState) {
        this.signDay = signDay;
        this.signState = signState;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        ImageView imageView = helper.getView(R.id.iv_signin);
        String integralText;

        // When signState is 1, positions below signDay show jb1 and "+reward" and every later one
        // shows jb2; signDay 3 marks positions 0–2. Otherwise, position equal to signDay alone
        // gets jb2 and later positions get jb3.
        if (signState==1){
            if (signDay>=helper.getLayoutPosition()+1){
                integralText = "+"+item;
                imageView.setImageResource(R.mipmap.icon_integral_jb1);
            }else{
                imageView.setImageResource(R.mipmap.icon_integral_jb2);
                integralText = item+"";
            }
        }else {
            if (signDay>helper.getLayoutPosition()) {
                // 已签到
                imageView.setImageResource(R.mipmap.icon_integral_jb1);
                integralText = "+"+item;
            } else if (signDay==helper.getLayoutPosition()) {
                // 可签到
                imageView.setImageResource(R.mipmap.icon_integral_jb2);
                integralText = item+"";
            } else {
                imageView.setImageResource(R.mipmap.icon_integral_jb3);
                integralText = item+"";
            }
        }


        // The day label is position plus one, so position 0 reads "第1天".
        helper.setText(R.id.tv_day,"第"+(helper.getLayoutPosition()+1)+"天");

        helper.setText(R.id.tv_integral,integralText);
    }
}
