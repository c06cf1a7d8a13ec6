/*
 * A centered popup that explains BT games in the shared pop_tip layout. Its confirm button marks
 * the task as done by calling the listener.
 */
package com.altebex.game.pop;

import android.app.Activity;
import android.widget.TextView;

import com.altebex.game.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * The "get to know BT游戏" task: confirming that it was read finishes the task.
 */
public class TaskKnowBtGamepop extends CenterPopupView {
    private final OnCommunityFinishedTaskListener listener;

    public interface OnCommunityFinishedTaskListener {
        void onCommunityFinishedTask();
    }

    public TaskKnowBtGamepop(Activity activity, OnCommunityFinishedTaskListener listener) {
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
        ((TextView) findViewById(R.id.tv_title)).setText("了解BT游戏");
        ((TextView) findViewById(R.id.tv_content)).setText("BT游戏指变态版游戏，上线即送VIP和大量资源，成长更快。");
        ((TextView) findViewById(R.id.tv_confirm)).setText("我已了解");
        // Of the handlers set here, only confirm calls the listener. It dismisses first and then
        // reports the task finished.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            listener.onCommunityFinishedTask();
        });
    }
}
