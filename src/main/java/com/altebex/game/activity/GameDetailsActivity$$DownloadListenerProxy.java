/*
 * Relays Aria download events to GameDetailsActivity: each task callback calls the activity method
 * of matching purpose on the object given to setListener, and a failure reaches taskFail without
 * its exception.
 */
package com.altebex.game.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class GameDetailsActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {

  private GameDetailsActivity obj;

  public void onTaskCancel(DownloadTask task) {
    obj.taskCancel(task);
  }

  public void onPre(DownloadTask task) {
    obj.onPre(task);
  }

  public void onTaskRunning(DownloadTask task) {
    obj.running(task);
  }

  public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  public void onTaskStart(DownloadTask task) {
    obj.taskStart(task);
  }

  public void onTaskStop(DownloadTask task) {
    obj.taskStop(task);
  }

  public void onTaskFail(DownloadTask task, Exception e) {
    obj.taskFail(task);
  }

  /**
   * The object must be a GameDetailsActivity and be set before the first callback, since every
   * forwarder dereferences it.
   */
  public void setListener(Object obj) {
    this.obj = ((GameDetailsActivity) obj);
  }
}
