package com.arialyy.aria.core.scheduler;

/**
 * Stand-in for Aria's task listener, the base of the generated $$DownloadListenerProxy classes:
 * Aria makes one per registered object, hands it the object through setListener, then calls it
 * on the main thread as a task moves.
 */
public abstract class NormalTaskListener<TASK> {
    public void onPre(TASK task) {
    }

    public void onTaskStart(TASK task) {
    }

    public void onTaskRunning(TASK task) {
    }

    public void onTaskStop(TASK task) {
    }

    public void onTaskCancel(TASK task) {
    }

    public void onTaskFail(TASK task, Exception e) {
    }

    public void onTaskComplete(TASK task) {
    }

    public abstract void setListener(Object obj);
}
