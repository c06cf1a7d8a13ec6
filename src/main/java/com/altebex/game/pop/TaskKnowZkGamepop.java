/*
 * A centered popup that explains discount games in the shared pop_tip layout. Its confirm button
 * marks the task as done by calling the listener.
 */
package com.altebex.game.pop;

import android.app.Activity;
import android.widget.TextView;

import com.altebex.game.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * The "get to know 折扣游戏" task: confirming that it was read finishes the task.
 */
public class TaskKnowZkGamepop extends CenterPopupView {
    private final OnCommunityFinishedTaskListener listener;

    public interface OnCommunityFinishedTaskListener {
        void onCommunityFinishedTask();
    }

    public TaskKnowZkGamepop(Activity activity, OnCommunityFinishedTaskListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_tip;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText("了解折扣游戏");
        ((TextView) findViewById(R.id.tv_content)).setText("折扣游戏指以折扣价充值的游戏，充值同样的金额可获得更多游戏币。");
        ((TextView) findViewById(R.id.tv_confirm)).setText("我已了解");
        // Of the handlers set here, only confirm calls the listener. It dismisses first and then
        // reports the task finished.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            listener.onCommunityFinishedTask();
        });
    }
}
