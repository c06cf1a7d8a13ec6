/*
 * Binds newbie task rows: task name, reward points, an optional description, and a status button
 * whose text and colors follow tid and task_status. Taps on the status button are reported through
 * the adapter's child click listener.
 */
package com.altebex.game.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.ResCompat;
import com.altebex.game.R;
import com.altebex.game.bean.CommunityNewbieTasklistBean;
import com.garrario.library.view.round.RoundTextView;

public class TaskAdapter extends BaseQuickAdapter<CommunityNewbieTasklistBean, BaseViewHolder> {
    public TaskAdapter(int layoutResId) {
        super(layoutResId);
        // Registers tv_task_status so that taps on it are delivered through the adapter's child
        // click callback.
        addChildClickViewIds(R.id.tv_task_status);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityNewbieTasklistBean item) {
        helper.setText(R.id.tv_task_name, item.getTask_name())
                .setText(R.id.tv_reward_integral, item.getReward_integral() + "积分");
        RoundTextView view = helper.getView(R.id.tv_task_status);
        // An empty or null description hides the view. Setting VISIBLE in the other branch undoes
        // that on a recycled row.
        if (TextUtils.isEmpty(item.getDescription())){
            helper.getView(R.id.tv_description).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.tv_description).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_description, item.getDescription());
        }

        // A tid of "0" or "-1" shows tv_text and forces the button to 待完成, whatever task_status
        // says. For any other tid, task_status "10", "0" and "1" select the three styles below,
        // and any other status changes nothing on the button.
        if (!"0".equals(item.getTid()) && !"-1".equals(item.getTid())){
            helper.getView(R.id.tv_text).setVisibility(View.GONE);
            if ("10".equals(item.getTask_status())){ //已领取
                view.setBackgroungColor(ResCompat.getColor(R.color.c_EFECEC));
                view.setTextColor(ResCompat.getColor(R.color.c_70));
                view.setText("已领取");
            }else if ("0".equals(item.getTask_status())){   //待完成
                view.setGraColor(ResCompat.getColor(R.color.c_FE994B), ResCompat.getColor(R.color.c_FE3764));
                view.setTextColor(ResCompat.getColor(R.color.white));
                view.setText("待完成");
            }else if ("1".equals(item.getTask_status())){   //领取
                view.setBackgroungColor(ResCompat.getColor(R.color.c_FEB123));
                view.setTextColor(ResCompat.getColor(R.color.white));
                view.setText("领取");
            }
        }else {
            helper.getView(R.id.tv_text).setVisibility(View.VISIBLE);
            view.setGraColor(ResCompat.getColor(R.color.c_FE994B), ResCompat.getColor(R.color.c_FE3764));
            view.setTextColor(ResCompat.getColor(R.color.white));
            view.setText("待完成");
        }
    }
}
