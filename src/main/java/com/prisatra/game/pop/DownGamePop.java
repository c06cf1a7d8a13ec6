/*
 * Bottom sheet that lists a game's client builds in a two-column grid and starts or installs the
 * download for the one tapped. onDownLoad checks the download task for the item's URL. With no
 * task or a cancelled one, it packs the game and platform data as JSON into the task and starts
 * it. When the task is complete, it reads that JSON back to find the apk and install it. The host
 * calls initDownView on download events to refresh only matching rows, and onResume to redraw
 * every row.
 */
package com.prisatra.game.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.garrario.library.utils.AppUtils;
import com.garrario.library.utils.PathUtil;
import com.garrario.library.view.RecyclerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.prisatra.game.R;
import com.prisatra.game.adapter.DownGameClientAdapter;
import com.prisatra.game.bean.GameDetailsBean;
import com.prisatra.game.bean.GameDownBean;
import com.prisatra.game.help.DownHelp;

import java.io.File;
import java.util.List;

public class DownGamePop extends BottomPopupView {
    private List<GameDetailsBean.GameclientslistBean> list;
    private GameDetailsBean.BaseBean gameData;
    private RecyclerView recyclerView;
    private TextView tvState;
    private DownGameClientAdapter clientAdapter;
    private OnDownLoadListener onDownLoadListener;

    public DownGamePop(Context context, List<GameDetailsBean.GameclientslistBean> list, GameDetailsBean.BaseBean gameData) {
        super(context);
        this.list = list;
        this.gameData = gameData;
    }

    /**
     * Redraws every row so the adapter shows download states that changed while the screen was
     * away. It does nothing before onCreate has built the adapter.
     */
    public void onResume() {
        if (clientAdapter != null) {
            clientAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        tvState = findViewById(R.id.tv_state);
        clientAdapter = new DownGameClientAdapter(R.layout.item_down_game_client);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(clientAdapter);
        clientAdapter.setList(list);
        clientAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                onDownLoad(position);
            }
        });

        // Opens a separate explanatory popup on top of this sheet.
        findViewById(R.id.tv_client_explain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(getContext())
                        .asCustom(new GameClientExplainPop(getContext())).toggle();
            }
        });
    }

    /**
     * A task in any other state, such as running, matches neither branch, so tapping an item whose
     * download is in progress does nothing.
     */
    private void onDownLoad(int position) {
        GameDetailsBean.GameclientslistBean bean = list.get(position);
        DownloadEntity downloadEntity = DownHelp.getTaskForUrl(getContext(), bean.getDownload_url());
        // no task for this url yet, or a cancelled one: start downloading
        if (downloadEntity == null || downloadEntity.getState() == IEntity.STATE_CANCEL) {
            GameDownBean gameDownBean = new GameDownBean();
            gameDownBean.setGameId(String.valueOf(gameData.getGameid()));
            gameDownBean.setGame_name(gameData.getGamename());
            gameDownBean.setGame_icon(gameData.getGameicon());
            gameDownBean.setDownload_url(bean.getDownload_url());
            gameDownBean.setPlatname(bean.getPlatname());
            // The JSON is stored with the task so the completed branch can later rebuild the game
            // name and platform name used in the apk path.
            String str = new Gson().toJson(gameDownBean);

            DownHelp.startDownload(getContext(),
                    bean.getDownload_url(),
                    gameData.getGamename() + bean.getPlatname(),
                    str);
            if (onDownLoadListener != null) {
                onDownLoadListener.onDownLoad();
            }
        } else if (downloadEntity.getState() == IEntity.STATE_COMPLETE) {
            // finished download: install the apk
            String downStr = downloadEntity.getStr();
            if (!TextUtils.isEmpty(downStr)) {
                GameDownBean gameDownBean = new Gson().fromJson(downStr, GameDownBean.class);
                // The path is the apk directory plus game name and platform name, with no
                // separator or extension added. Installation is skipped when the stored JSON is
                // empty.
                File file = new File(PathUtil.getApkDirectorPath() + gameDownBean.getGame_name() + gameDownBean.getPlatname());
                AppUtils.installApp(file);
            }
        }
    }

    /**
     * Looks up the task for each list URL and compares its id with the entity from the download
     * event, so only matching rows are rebound. Each call does one lookup per list item.
     */
    public void initDownView(DownloadEntity downloadEntity) {
        for (int i = 0; i < list.size(); i++) {
            DownloadEntity task = DownHelp.getTaskForUrl(getContext(), list.get(i).getDownload_url());
            if (task != null && task.getId() == downloadEntity.getId()) {
                clientAdapter.notifyItemChanged(i);
            }
        }
    }

    public void setOnDownLoadListener(DownGamePop.OnDownLoadListener onDownLoadListener) {
        this.onDownLoadListener = onDownLoadListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_down_game;
    }

    public interface OnDownLoadListener {
        void onDownLoad();
    }

}
