/*
 * Forwards Aria download-task callbacks to one GameDownloadActivity, one handler call per event.
 */
package com.prisatra.game.activity.game;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * Bridges AptNormalTaskListener callbacks to the package-private handlers on GameDownloadActivity,
 * which is why it lives in the same package.
 */
public final class GameDownloadActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    /**
     * Set only by setListener, and every callback dereferences it, so setListener must run before
     * any task event arrives or the call throws NullPointerException.
     */
    private GameDownloadActivity activity;

    @Override
    public void onTaskRunning(DownloadTask task) {
    this.activity.running(task);
  }

    @Override
    public void onTaskStart(DownloadTask task) {
    this.activity.taskStart(task);
  }

    @Override
    public void onTaskStop(DownloadTask task) {
    this.activity.taskStop(task);
  }

    @Override
    public void onTaskCancel(DownloadTask task) {
    this.activity.taskCancel(task);
  }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
    // The exception is not passed on; the handler receives only the task.
    this.activity.taskFail(task);
  }

    @Override
    public void onPre(DownloadTask task) {
    this.activity.onPre(task);
  }

    @Override
    public void onTaskComplete(DownloadTask task) {
    this.activity.taskComplete(task);
  }

    @Override
    public void setListener(Object listener) {
    // The cast throws ClassCastException if any other listener type is passed.
    this.activity = ((GameDownloadActivity) listener);
  }
}
