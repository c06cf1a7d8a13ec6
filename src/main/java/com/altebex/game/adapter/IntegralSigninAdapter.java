/*
 * Binds one sign-in day into a row: day label, sign label, icon, and the +integral reward text and
 * color. It works in two passes over is_sign and is_today. For is_today 0, 1 or 2, the second pass
 * overwrites the label and icon set by the first, while the first pass's visibility settings
 * remain. For any other is_today, only the first pass applies.
 */
package com.altebex.game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.ResCompat;
import com.altebex.game.R;
import com.altebex.game.bean.SigninBean;

public class IntegralSigninAdapter extends BaseQuickAdapter<SigninBean.SignList, BaseViewHolder> {
    public IntegralSigninAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SigninBean.SignList item) {
        ImageView imageView = helper.getView(R.id.iv_signin);
        helper.setText(R.id.tv_day_time, item.getDay_time());
        TextView tvIntegral = helper.getView(R.id.tv_integral);
        // is_sign -1 marks the day as not signed; at this stage, any other value is shown as
        // signed.
        if (item.getIs_sign() == -1){
            helper.setText(R.id.tv_sign, "未签");
            imageView.setImageResource(R.mipmap.icon_integral_signin1);
        }else{
            helper.setText(R.id.tv_sign, "已签");
            imageView.setImageResource(R.mipmap.icon_integral_signin3);
        }

        // Visibility is set here and in both other branches, so a recycled view never keeps the
        // last day's state.
        if (item.getIs_today() == 0){
            helper.getView(R.id.tv_integral).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_integral, "+" + item.getIntegral());

        }else{
            // A future day (2) hides the reward. Any other non-zero value keeps it visible and
            // shows 待签 only while is_sign is 0.
            if (item.getIs_today() == 2){
                helper.getView(R.id.tv_integral).setVisibility(View.GONE);
                helper.setText(R.id.tv_sign, "待签");
                imageView.setImageResource(R.mipmap.icon_integral_signin3);

            }else{
                helper.getView(R.id.tv_integral).setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.icon_integral_signin3);
                if (item.getIs_sign() == 0){
                    helper.setText(R.id.tv_sign, "待签");
                }else{
                    helper.setText(R.id.tv_sign, "已签");
                }
            }
        }

        // Final look for a past day. For example, with is_today 0 and is_sign 1, the first pass
        // set 已签 with icon signin3, and this branch swaps in icon signin2 and paints the reward
        // c_FD4415.
        if (item.getIs_today() == 0){   //历史
            if (item.getIs_sign() == -1){
                helper.setText(R.id.tv_sign, "未签");
                imageView.setImageResource(R.mipmap.icon_integral_signin1);
                tvIntegral.setText("+" + item.getIntegral());
                tvIntegral.setTextColor(ResCompat.getColor(R.color.c_FD9E15));
            }else {
                helper.setText(R.id.tv_sign, "已签");
                imageView.setImageResource(R.mipmap.icon_integral_signin2);
                tvIntegral.setText("+" + item.getIntegral());
                tvIntegral.setTextColor(ResCompat.getColor(R.color.c_FD4415));
            }
        } else if (item.getIs_today() == 1){    //今天
            // Today: only is_sign 0 counts as unsigned, shown in c_FD9E15. Every other is_sign, -1
            // included, shows 已签 in c_FD4415.
            if(item.getIs_sign() == 0){
                helper.setText(R.id.tv_sign, "待签");
                imageView.setImageResource(R.mipmap.icon_integral_signin3);
                tvIntegral.setText("+" + item.getIntegral());
                tvIntegral.setTextColor(ResCompat.getColor(R.color.c_FD9E15));
            }else {
                helper.setText(R.id.tv_sign, "已签");
                imageView.setImageResource(R.mipmap.icon_integral_signin3);
                tvIntegral.setText("+" + item.getIntegral());
                tvIntegral.setTextColor(ResCompat.getColor(R.color.c_FD4415));
            }
        }else if (item.getIs_today() == 2){     //未来
            // Future days get icon signin4 and an empty reward text, on a reward view the first
            // pass has already set to GONE.
            helper.setText(R.id.tv_sign, "待签");
            imageView.setImageResource(R.mipmap.icon_integral_signin4);
            tvIntegral.setText("");
        }
    }
}
