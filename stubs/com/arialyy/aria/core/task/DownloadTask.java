package com.arialyy.aria.core.task;

import com.arialyy.aria.core.download.DownloadEntity;

/** Stand-in for Aria's DownloadTask: what a listener callback receives, the task's entity. */
public class DownloadTask {
    private final DownloadEntity entity;

    public DownloadTask(DownloadEntity entity) {
        this.entity = entity;
    }

    public DownloadEntity getEntity() {
        return entity;
    }

    public DownloadEntity getDownloadEntity() {
        return entity;
    }
}
