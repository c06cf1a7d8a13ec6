/*
 * Shows the app's Aria download tasks in a list, lets the user pause, resume, cancel or install
 * each one, and keeps each row in step with task events. initView loads the tasks through
 * DownHelp, drops completed entries whose APK is gone, fills the adapter and registers with Aria.
 * From then on the proxy calls the package-private handlers, and each passes the task's entity to
 * the adapter. onDestroy unregisters, so events stop reaching the activity once it is gone.
 */
package com.prisatra.game.activity.game;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.google.gson.Gson;
import com.garrario.library.base.BaseTitleActivity;
import com.garrario.library.lifecycle.BasePresenter;
import com.garrario.library.utils.AppUtils;
import com.garrario.library.utils.ILog;
import com.garrario.library.utils.PathUtil;
import com.garrario.library.view.RecyclerView;
import com.prisatra.game.R;
import com.prisatra.game.adapter.GameDownLoadAdapter;
import com.prisatra.game.bean.GameDownBean;
import com.prisatra.game.help.DownHelp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GameDownloadActivity extends BaseTitleActivity {
    private RecyclerView mRecyclerView;
    private GameDownLoadAdapter downLoadAdapter;

    @Override
    public int getContentView() {
        return R.layout.activity_game_down_load;
    }

    @Override
    public BasePresenter getPersenter() {
        return null;
    }

    @Override
    public String getTitleName() {
        return "下载";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        downLoadAdapter = new GameDownLoadAdapter(R.layout.item_game_down_load);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(downLoadAdapter);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null);
        ((TextView)emptyView.findViewById(R.id.tv_empty_message)).setText("暂无下载任务");
        downLoadAdapter.setEmptyView(emptyView);
        // The field is declared further down, and screenData removes entries from this same list
        // rather than a copy.
        tasks = DownHelp.getTaskList(this);
        downLoadAdapter.setList(screenData(tasks));
        downLoadAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DownloadEntity entity = (DownloadEntity) adapter.getItem(position);
            if (view.getId() == R.id.iv_pause) {
                // STOP and FAIL resume. WAIT, RUNNING, PRE and POST_PRE stop. Any other state,
                // such as COMPLETE, does nothing on this button.
                if (entity.getState() == IEntity.STATE_STOP){
                    DownHelp.resumeDownload(mContext, entity.getId());
                }else if (entity.getState() != IEntity.STATE_WAIT && entity.getState() != IEntity.STATE_RUNNING && entity.getState() != IEntity.STATE_PRE && entity.getState() != IEntity.STATE_POST_PRE){
                    if (entity.getState() == IEntity.STATE_FAIL){
                        DownHelp.resumeDownload(mContext, entity.getId());
                    }
                }else {
                    DownHelp.stopDownload(mContext, entity.getId());
                }
            } else if (view.getId() == R.id.iv_close) {
                DownHelp.cancel(mContext, entity.getId(), true);
            }else if (view.getId() == R.id.tv_install){
                String str = entity.getStr();
                // An entity without the JSON extra is ignored here, as in screenData.
                if (TextUtils.isEmpty(str)){
                    return;
                }
                GameDownBean gameDownBean= new Gson().fromJson(str, GameDownBean.class);
                // The path is the APK directory, then the game name, then platname, with no
                // separator. screenData builds the same path, so the two must change together.
                String local = PathUtil.getApkDirectorPath() + gameDownBean.getGame_name() + gameDownBean.getPlatname();
                AppUtils.installApp(new File(local));
            }
        });

        // Registered only after the adapter exists, because every callback ends in
        // downLoadAdapter.updateState.
        DownHelp.registerAria(this);
    }

    private List<DownloadEntity> tasks ;

    /**
     * 去除已经卸载安装文件的下载
     * @param data
     */
    private List<DownloadEntity> screenData (List<DownloadEntity> data){
        if (data == null){
            // A null list from DownHelp becomes an empty one, so the adapter shows the empty view.
            return new ArrayList<>();
        }

        // After a removal, i is stepped back so the element that shifts into that index is still
        // checked. With three entries and a removal at index 1, i drops to 0 and the loop moves it
        // to 1, which now holds the old third entry.
        for (int i = 0; i < data.size(); i++) {
            DownloadEntity downloadEntity = data.get(i);
            ILog.d("download", downloadEntity.getUrl());
            // Only completed entities are checked. A completed task whose APK file is gone is
            // cancelled and removed from the list.
            if (downloadEntity.getState() == IEntity.STATE_COMPLETE){
                String str = downloadEntity.getStr();
                // Without the JSON extra the task can be neither shown nor installed, so it is
                // left out of the list, as the install click ignores it.
                if (TextUtils.isEmpty(str)){
                    data.remove(downloadEntity);
                    i--;
                    continue;
                }
                GameDownBean gameDownBean= new Gson().fromJson(str, GameDownBean.class);
                String local = PathUtil.getApkDirectorPath() + gameDownBean.getGame_name() + gameDownBean.getPlatname();
                if (!fileIsExists(local)){
                    // Besides leaving the list, the task itself is cancelled through DownHelp with
                    // the same arguments the close button uses.
                    DownHelp.cancel(mContext, downloadEntity.getId(), true);
                    data.remove(downloadEntity);
                    i--;
                }
            }
        }
        return data;
    }

    /**
     * Returns false when the file is missing or when File.exists throws, for example a
     * SecurityException, and true otherwise.
     */
    public boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {
        // Nothing is fetched here, since the list comes from DownHelp in initView, so the page is
        // marked loaded at once.
        loadSuccess();
    }

    /**
     * These package-private handlers are called by GameDownloadActivity$$DownloadListenerProxy.
     * Each logs the event and hands the task's current entity to the adapter.
     */
    void taskStart(DownloadTask task) {
        ILog.d("DownloadTask", "开始");
        notifData(task.getEntity());
    }

    void onPre(DownloadTask task) {
        ILog.d("DownloadTask", "预处理");
        notifData(task.getEntity());
    }

    void running(DownloadTask task) {
        ILog.d("DownloadTask", "执行中...");
        notifData(task.getEntity());
    }

    void taskStop(DownloadTask task) {
        ILog.d("DownloadTask", "停止");
        notifData(task.getEntity());
    }

    void taskFail(DownloadTask task) {
        ILog.d("DownloadTask", "失败");
        notifData(task.getEntity());
    }

    void taskComplete(DownloadTask task) {
        ILog.d("DownloadTask", "完成");
        notifData(task.getEntity());
    }

    void taskCancel(DownloadTask task) {
        ILog.d("DownloadTask", "删除");
        notifData(task.getEntity());
    }

    /**
     * All seven handlers end here with the entity taken from the task.
     */
    private void notifData(DownloadEntity entity){
        downLoadAdapter.updateState(entity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerAria in initView, so Aria stops calling this activity after it is
        // destroyed.
        DownHelp.unRegister(this);
    }
}
