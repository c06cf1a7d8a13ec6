/*
 * Relays each Aria download-task callback to the matching package-private method on
 * GameDetailsActivity. setListener must run before any callback, because obj is null until then.
 * The failure callback drops the exception and passes only the task.
 */
package com.prisatra.game.activity.game;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class GameDetailsActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {

    private GameDetailsActivity obj;

    @Override public void onTaskRunning(DownloadTask task) {
        obj.running(task);
    }

    @Override public void onTaskStart(DownloadTask task) {
        obj.taskStart(task);
    }

    @Override public void onTaskStop(DownloadTask task) {
        obj.taskStop(task);
    }

    @Override public void onTaskFail(DownloadTask task, Exception e) {
        obj.taskFail(task);
    }

    @Override public void onPre(DownloadTask task) {
        obj.onPre(task);
    }

    @Override public void onTaskComplete(DownloadTask task) {
        obj.taskComplete(task);
    }

    @Override public void setListener(Object obj) {
        this.obj = (GameDetailsActivity) obj;
    }
}
