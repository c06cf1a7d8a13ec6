/*
 * Lists tasks with icon, name and "+reward", and styles the state button by task_status: 0 shows
 * "未完成", 1 shows "立即领取", and any other value shows "已完成". The constructor registers the button as
 * a child-click view, so the adapter's listener gets its taps in every state.
 */
package com.prisatra.game.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.ResCompat;
import com.prisatra.game.R;
import com.prisatra.game.bean.TaskBean;
import com.garrario.library.utils.GlideUtils;
import com.garrario.library.view.round.RoundTextView;

public class TaskAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {

    public TaskAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.tv_state);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskBean item) {
        helper.setText(R.id.tv_name,item.getTask_name())
                .setText(R.id.tv_integral,"+"+item.getReward_integral());
        RoundTextView textView = helper.getView(R.id.tv_state);

        ImageView imageView = helper.getView(R.id.iv_img);
        GlideUtils.loadImg(item.getTask_icon(),imageView,R.drawable.zdw_ic_place_holder_game);

        // Each branch sets text, text color and background because the RoundTextView is reused
        // between rows; status 0 gives a white button with a 1-wide teal_200 border.
        if (item.getTask_status()==0){
            textView.setText("未完成");
            textView.setTextColor(ResCompat.getColor(R.color.teal_200));
            textView.setBackgroungColor(ResCompat.getColor(R.color.white));
            textView.setBorderColor(ResCompat.getColor(R.color.teal_200),1);
        }else if (item.getTask_status()==1){
            textView.setText("立即领取");
            textView.setTextColor(ResCompat.getColor(R.color.white));
            // Border width 0 combined with a gradient from c_FF4332 to c_FF9D52 gives the filled
            // claim button.
            textView.setBorderColor(ResCompat.getColor(R.color.teal_200),0);
            textView.setGraColor(ResCompat.getColor(R.color.c_FF4332),ResCompat.getColor(R.color.c_FF9D52));
        }else {
            // Any status other than 0 or 1, including unexpected values, lands in this branch.
            textView.setText("已完成");
            textView.setTextColor(ResCompat.getColor(R.color.teal_200));
            textView.setBackgroungColor(ResCompat.getColor(R.color.c_FFF3EC));
        }
    }
}
