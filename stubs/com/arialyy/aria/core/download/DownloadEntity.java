package com.arialyy.aria.core.download;

/**
 * Stand-in for Aria's DownloadEntity: one download task's record. States as Aria numbers them:
 * 0 failed, 1 complete, 2 stopped, 3 waiting, 4 running, 5 pre, 6 post-pre, 7 cancelled.
 */
public class DownloadEntity {
    long id;
    String url;
    String filePath;
    String str;
    int state = 3;
    long currentProgress;
    long fileSize;

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    /** The extend field given with setExtendField. */
    public String getStr() {
        return str;
    }

    public int getState() {
        return state;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getPercent() {
        return fileSize > 0 ? (int) (currentProgress * 100 / fileSize) : 0;
    }

    DownloadEntity copy() {
        DownloadEntity c = new DownloadEntity();
        c.id = id;
        c.url = url;
        c.filePath = filePath;
        c.str = str;
        c.state = state;
        c.currentProgress = currentProgress;
        c.fileSize = fileSize;
        return c;
    }
}
