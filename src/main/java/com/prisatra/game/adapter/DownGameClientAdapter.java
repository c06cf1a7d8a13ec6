/*
 * Lists a game's download clients with name and icon. Each row's download state is looked up from
 * DownHelp by the client's download URL and shown as a download icon, a progress bar or a
 * completed icon.
 */
package com.prisatra.game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.GlideUtils;
import com.prisatra.game.R;
import com.prisatra.game.bean.GameDetailsBean;
import com.prisatra.game.help.DownHelp;

public class DownGameClientAdapter extends BaseQuickAdapter<GameDetailsBean.GameclientslistBean, BaseViewHolder> {

    public DownGameClientAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, GameDetailsBean.GameclientslistBean gameclientslistBean) {
        holder.setText(R.id.tv_name,gameclientslistBean.getPlatname());
        ImageView img = holder.getView(R.id.iv_ico);
        GlideUtils.loadImg(gameclientslistBean.getPlat_icon(), img,R.drawable.ic_place_holder_game);
        ProgressBar ppg_download = holder.getView(R.id.progress);
        ImageView iv_state = holder.getView(R.id.iv_state);
        // The task is looked up again on every bind, so a row shows the state as of its latest
        // bind.
        DownloadEntity task = DownHelp.getTaskForUrl(getContext(), gameclientslistBean.getDownload_url());
        // With no task yet, or a cancelled one, the download icon is shown.
        if (task==null||task.getState()==IEntity.STATE_CANCEL){
            ppg_download.setVisibility(View.GONE);
            iv_state.setVisibility(View.VISIBLE);
            iv_state.setImageResource(R.mipmap.icon_pop_down_game);
        }else if (task.getState()==IEntity.STATE_FAIL||task.getState()==IEntity.STATE_STOP||task.getState()==IEntity.STATE_WAIT||task.getState()==IEntity.STATE_RUNNING||task.getState()==IEntity.STATE_PRE||task.getState()==IEntity.STATE_POST_PRE){
            ppg_download.setVisibility(View.VISIBLE);
            ppg_download.setProgress(task.getPercent());
            iv_state.setVisibility(View.GONE);
        }else if (task.getState()==IEntity.STATE_COMPLETE){
            ppg_download.setVisibility(View.GONE);
            iv_state.setVisibility(View.VISIBLE);
            iv_state.setImageResource(R.mipmap.icon_pop_down_game_complete);
        }

    }
}
