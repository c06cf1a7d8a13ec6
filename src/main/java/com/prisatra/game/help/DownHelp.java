package com.prisatra.game.help;

import android.content.Context;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.garrario.library.utils.PathUtil;

import java.util.List;

/**
 * Static wrappers around the Aria download API; callers receive download events only between
 * registerAria and unRegister on the same object.
 */
public class DownHelp {

    /***
     * 注册下载相关组件，可以接受下载消息
     * @param obj
     */
    public static void registerAria(Object obj) {
        Aria.download(obj).register();
    }

    /**
     * 取消下载相关组件，不能接受下载消息
     * @param obj
     */
    public static void unRegister(Object obj) {
        Aria.download(obj).unRegister();
    }

    /**
     * 开启下载
     *
     * @param context
     * @param url
     * @param extend
     * @return 任务ID
     */
    public static long startDownload(Context context, String url, String fileName, String extend) {
        // The save path is the APK directory path joined directly to the file name, so that path
        // must end with a separator.
        long taskId = Aria.download(context)
                .load(url)     //读取下载地址
                .setFilePath(PathUtil.getApkDirectorPath() + fileName) //设置文件保存的完整路径
                .setExtendField(extend)//扩展字段
                .create();   //启动下载

        return taskId;
    }

    /**
     * 停止下载
     *
     * @param context
     * @param taskId
     */
    public static void stopDownload(Context context, long taskId) {
        Aria.download(context)
                .load(taskId)     //读取下载任务
                .stop();   //停止下载
    }

    /**
     * 恢复下载
     *
     * @param context
     * @param taskId
     */
    public static void resumeDownload(Context context, long taskId) {
        Aria.download(context)
                .load(taskId)     //读取下载任务
                .resume();   //恢复下载
    }

    /**
     * 通过url 获取下载任务
     *
     * @param context
     * @param url
     * @return
     */
    public static DownloadEntity getTaskForUrl(Context context, String url) {
        // Returns the first entity recorded for this URL, which may be null if it was never
        // downloaded.
        return Aria.download(context)
                .getFirstDownloadEntity(url);
    }

    /**
     * 获取所有任务
     *
     * @param context
     * @return
     */
    public static List<DownloadEntity> getTaskList(Context context) {
        return Aria.download(context)
                .getTaskList();
    }

    /**
     * 删除下载任务
     *
     * @param context
     * @param taskId
     */
    public static void cancel(Context context, long taskId, boolean isDeleteFile) {
        // Removes the task; the file on disk is deleted only when isDeleteFile is true.
        Aria.download(context)
                .load(taskId)     //读取下载任务
                .cancel(isDeleteFile);   //删除下载
    }
}
